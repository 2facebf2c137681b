package com.peltatia.android.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltatia.android.model.AirportType

/**
 * A recently chosen airport. updateDate is UTC epoch seconds; visible = false hides the row from
 * the recent list without deleting it.
 */
@Entity
data class AirportInDB(
    @PrimaryKey val iataCode: String,
    val type: AirportType,
    val name: String,
    val city: String,
    val cityCode: String,
    val country: String,
    val countryCode: String,
    val continent: String,
    val continentCode: String,
    val state: String,
    val multipleAirports: Boolean,
    val updateDate: Long,
    val visible: Boolean,
)
