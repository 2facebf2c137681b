/*
 * Turns a stored booking into the values a new search is prefilled with. The two airports come
 * from the first bound, the traveller counts from the passengers' age types, and each bound gives
 * one TripDetails with its departure time. The bounds must not be empty, since first() throws on
 * an empty list.
 */
package com.peltatia.android.viewmodel

import com.peltatia.android.graphql.type.AgeType
import com.peltatia.android.model.Airport
import com.peltatia.android.model.AirportType
import com.peltatia.android.model.Booking
import com.peltatia.android.model.SegmentPoint
import com.peltatia.android.model.TripDetails
import com.peltatia.android.model.TripType

/**
 * The search form values that "book again" fills from an earlier booking: its airports, its
 * travellers by age and, for a multi-stop trip, one leg per bound.
 */
data class BookAgainOrder(
    val airports: List<Airport>,
    val adults: Int,
    val children: Int,
    val infants: Int,
    val totalPassengers: Int,
    val tripType: TripType,
    val tripDetailsList: MutableList<TripDetails>,
)

/**
 * Fills the fields a segment point has and sets the rest to empty strings, with multipleAirports
 * false. cityCode falls back to regionCode when regionIata is null.
 */
private fun SegmentPoint.toAirport() = Airport(
    iataCode = regionCode,
    type = AirportType.AIRPORT,
    name = airportName,
    city = regionCity,
    cityCode = regionIata ?: regionCode,
    country = countryName.orEmpty(),
    countryCode = "",
    continent = "",
    continentCode = "",
    state = "",
    multipleAirports = false
)

fun Booking.toBookAgainOrder(): BookAgainOrder {
    val trip = orderDetails.trip
    val passengers = trip.passengers
    val adults = passengers.count { it.ageType == AgeType.ADT }
    val children = passengers.count { it.ageType == AgeType.CNN }
    /**
     * Infants are every passenger who is neither ADT nor CNN. For example, 5 passengers with 2 ADT
     * and 1 CNN give infants = 5 - 2 - 1 = 2.
     */
    return BookAgainOrder(
        airports = listOf(trip.bounds.first().origin.toAirport(), trip.bounds.first().destination.toAirport()),
        adults = adults,
        children = children,
        infants = passengers.size - adults - children,
        totalPassengers = passengers.size,
        tripType = trip.tripType,
        tripDetailsList = trip.bounds.map {
            // Each bound becomes one leg, so a trip with three bounds gives three TripDetails in
            // the bounds' order.
            TripDetails(it.origin.toAirport(), it.destination.toAirport(), it.departureTime.toLocalDateTime())
        }.toMutableList()
    )
}
