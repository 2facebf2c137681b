package com.peltatia.android.model

import android.os.Parcel
import android.os.Parcelable
import com.peltatia.android.db.entities.RecentSearchAirportCrossRef
import com.peltatia.android.db.entities.RecentSearchInDB
import com.peltatia.android.db.entities.RecentSearchWithAirportsInDb
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * One leg of a flight search. The legs are edited in place while the form changes.
 */
data class TripDetails(
    var fromCity: Airport?,
    var toCity: Airport?,
    var departureDate: LocalDateTime?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Airport::class.java.classLoader),
        parcel.readParcelable(Airport::class.java.classLoader),
        parcel.readString()?.let { LocalDateTime.parse(it) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fromCity, flags)
        parcel.writeParcelable(toCity, flags)
        parcel.writeString(departureDate?.toString())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TripDetails> {
        override fun createFromParcel(parcel: Parcel) = TripDetails(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TripDetails?>(size)
    }
}

/**
 * What the search form sends: the legs, the cabin class name, the numbers of adults, children and
 * infants and whether only direct flights are wanted.
 */
data class SearchFormData(
    val tripDetails: List<TripDetails>,
    val cabinClass: String,
    val adults: Int,
    val children: Int,
    val infants: Int,
    val directFlights: Boolean,
)

/**
 * A search as it is remembered: one date and one "FROM,TO" airport pair per leg.
 */
data class RecentSearch(
    val dates: List<LocalDate>,
    val flights: List<String>,
    val searchType: RecentSearchType,
    val cityCodeImageUrl: String,
)

data class RecentSearchWithAirports(
    val recentSearch: RecentSearch,
    val airports: List<Airport>,
)

/**
 * One leg is one way; two legs where the second flies the first back are a return trip; anything
 * else is multi-stop. Legs without a date are left out of the dates.
 */
fun List<TripDetails>.toRecentSearch(): RecentSearch {
    val type = when {
        size == 1 -> RecentSearchType.OneWayTrip
        size == 2 && this[0].fromCity?.iataCode == this[1].toCity?.iataCode &&
            this[0].toCity?.iataCode == this[1].fromCity?.iataCode -> RecentSearchType.ReturnTrip
        else -> RecentSearchType.MultiStopTrip
    }
    return RecentSearch(
        mapNotNull { it.departureDate?.toLocalDate() },
        map { "${it.fromCity?.iataCode.orEmpty()},${it.toCity?.iataCode.orEmpty()}" },
        type,
        "",
    )
}

/**
 * Links the stored search to every airport of its legs, each once.
 */
fun List<TripDetails>.toRecentSearchCrossRef(searchId: Long): List<RecentSearchAirportCrossRef> =
    flatMap { listOfNotNull(it.fromCity?.iataCode, it.toCity?.iataCode) }
        .distinct()
        .map { RecentSearchAirportCrossRef(searchId, it) }

/**
 * A new row: the database gives its id; it is visible and dated now.
 */
fun RecentSearch.toRecentSearchInDb() = RecentSearchInDB(
    0,
    dates,
    flights,
    LocalDateTime.now().toEpochSecond(ZoneOffset.UTC),
    true,
    searchType,
    cityCodeImageUrl,
)

fun RecentSearchInDB.toRecentSearch() = RecentSearch(dates, flights, searchType, cityCodeImageUrl)

fun RecentSearchWithAirportsInDb.toRecentSearchWithAirports() = RecentSearchWithAirports(
    recentSearch.toRecentSearch(),
    airports.map { it.toAirport() },
)

/**
 * The remembered legs, with their airports looked up by code and each leg leaving at the start of
 * its date.
 */
fun RecentSearchWithAirports.toTripDetailsList(): MutableList<TripDetails> =
    recentSearch.flights.mapIndexed { index, flight ->
        val codes = flight.split(",")
        TripDetails(
            airports.find { it.iataCode == codes.getOrNull(0) },
            airports.find { it.iataCode == codes.getOrNull(1) },
            recentSearch.dates.getOrNull(index)?.atStartOfDay(),
        )
    }.toMutableList()
