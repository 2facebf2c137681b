/*
 * Converts airport data between three forms: a Parcel for passing between Android components, the
 * local database entity, and display text built from string resources. The parcel constructor must
 * read the fields in exactly the order writeToParcel writes them. The database conversion also
 * adds a timestamp and a flag, which converting back drops.
 */
package com.peltatia.android.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.peltatia.android.R
import com.peltatia.android.db.entities.AirportInDB
import java.time.LocalDateTime
import java.time.ZoneOffset

data class Airport(
    val iataCode: String,
    val type: AirportType,
    val name: String,
    val city: String,
    val cityCode: String,
    val country: String,
    val countryCode: String,
    val continent: String,
    val continentCode: String,
    val state: String,
    val multipleAirports: Boolean
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. A null string or an unknown type
     * name throws instead of building a partial Airport.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        AirportType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iataCode)
        // The enum is stored by name and read back with valueOf, so the text must match a constant
        // of AirportType.
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeString(city)
        parcel.writeString(cityCode)
        parcel.writeString(country)
        parcel.writeString(countryCode)
        parcel.writeString(continent)
        parcel.writeString(continentCode)
        parcel.writeString(state)
        // The Boolean is stored as an Int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (multipleAirports) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * With state "CA" this gives "name, country, CA". With an empty state the trailing part is
     * left out.
     */
    val description: String
        get() = if (state.isNotEmpty())
            "$name, $country, $state"
        else
            "$name, $country"

    companion object CREATOR : Parcelable.Creator<Airport> {
        override fun createFromParcel(parcel: Parcel) = Airport(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Airport?>(size)
    }

}

// To Use in Local DB
fun AirportInDB.toAirport() =
    Airport(
        iataCode,
        type,
        name,
        city,
        cityCode,
        country,
        countryCode,
        continent,
        continentCode,
        state,
        multipleAirports
    )

/**
 * Stamps the current time as UTC epoch seconds and sets the final flag to true. Calling toAirport
 * on the result discards both values.
 */
fun Airport.toAirportInDb() =
    AirportInDB(
        iataCode,
        type,
        name,
        city,
        cityCode,
        country,
        countryCode,
        continent,
        continentCode,
        state,
        multipleAirports,
        LocalDateTime.now().toEpochSecond(ZoneOffset.UTC),
        true
    )

fun Airport.getReadableAirport(context: Context) =
    if (state.isNotEmpty())
        /**
         * The resource format strings must accept the arguments in this order.
         */
        context.getString(R.string.airport_state_title, iataCode, name, country, state)
    else
        context.getString(R.string.airport_title, iataCode, name, country)
