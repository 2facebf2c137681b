/*
 * Wraps a booked trip with order data and exposes views derived from it: flattened segments,
 * passenger counts, status checks and hotel or car eligibility. Most getters delegate to Trip and
 * are recomputed on each access. The hotel and car checks compare bound times with the current
 * clock, so their results change as time passes.
 */
package com.peltatia.android.model

import com.peltatia.android.graphql.BookingStatus
import com.peltatia.android.graphql.OrderStatus
import com.peltatia.android.graphql.type.AgeType
import com.peltatia.android.graphql.type.PartOfExternalFlights
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

data class OrderDetails constructor(
    val orderNumber: String,
    val oldOrderNumber: String,
    val purchaseDate: String,
    var postBookingLink: String,
    val brandName: String,
    val domain: String,
    val trip: Trip,
    val nationality: String?,
    val bookingStatus: BookingStatus?,
    val orderStatus: OrderStatus?,
    val airlineInformation: List<AirlineInformation>,
    val partOfExternalFlights: PartOfExternalFlights,
    val phone: String,
    val customerName: String,
) {
    /**
     * Unlike the getters below, these two are read once when the object is built.
     */
    val departureTime = trip.origin.zoneDateTime
    val arrivalTime = trip.destination.zoneDateTime

    val summaryDates: String
        get() = trip.summaryDates

    val bounds: List<Bound>
        get() = trip.bounds

    val segments: List<Segment>
        get() = arrayListOf<Segment>().apply {
            trip.bounds.map {
                addAll(it.segments)
            }
        }

    val passengers: List<Passenger>
        get() = trip.passengers

    val passengersForSingleServiceProduct: Int
        get() = trip.passengers.count { it.ageType == AgeType.ADT || it.ageType == AgeType.CNN }

    val isEligibleForHotel: Boolean
        get() = trip.bounds.size > 1 && eligibleForHotelBoundsPair != null

    val isEligibleForCar: Boolean
        get() = trip.bounds.size > 1 && eligibleForCarBoundsPair != null

    // First pair of consecutive bounds with an upcoming arrival and at least one day before the next departure
    val eligibleForHotelBoundsPair: Pair<Bound, Bound>?
        get() {
            return trip.bounds.zipWithNext().find {
                // until with DAYS counts whole days only: arrival at 10:00 and the next departure
                // at 09:00 the following day gives 0, so that pair does not qualify.
                it.first.arrivalTime.isAfter(ZonedDateTime.now()) &&
                    it.first.arrivalTime.until(it.second.departureTime, ChronoUnit.DAYS) >= 1
            }
        }

    // First pair of consecutive bounds whose first bound has not arrived yet
    val eligibleForCarBoundsPair: Pair<Bound, Bound>?
        get() {
            return trip.bounds.zipWithNext().find {
                it.first.arrivalTime.isAfter(ZonedDateTime.now())
            }
        }

    // Swaps the default partner id in the post-booking link for the given one
    fun getAncillaryStoreUrl(partnerId: String?): String {
        // A null partner id returns the link unchanged, and replace substitutes every occurrence.
        return partnerId?.let { id ->
            postBookingLink.replace("app-mtp-android", id)
        } ?: postBookingLink
    }

    val summaryDatesWithYear: String
        get() = trip.summaryDatesWithYear

    fun summaryCities(isRtl: Boolean): String {
        return trip.summaryCities(isRtl)
    }

    fun summaryCitiesAndAirportCodes(isRtl: Boolean): String {
        return trip.summaryCitiesAndAirportCodes(isRtl)
    }

    /**
     * Checks only the last segment and is false when the trip has no segments.
     */
    fun isFinished(): Boolean = segments.lastOrNull()?.isFinished() == true

    fun isCanceled() = bookingStatus == BookingStatus.CANCELED

    fun isChanged() = bookingStatus == BookingStatus.CHANGED

    /**
     * Returns null instead of throwing when either index is out of range.
     */
    fun get(boundIndex: Int, segmentIndex: Int): Segment? {
        return trip.bounds.getOrNull(boundIndex)?.segments?.getOrNull(segmentIndex)
    }

    fun get(boundIndex: Int): Bound? {
        return trip.bounds.getOrNull(boundIndex)
    }
}
