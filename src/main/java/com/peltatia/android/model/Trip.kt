package com.peltatia.android.model

import com.peltatia.android.common.formatZoneDMaYd
import com.peltatia.android.common.formatZoneYear
import com.peltatia.android.common.fullReadableDate
import java.time.ZonedDateTime

private val noPoint = SegmentPoint("", null, "", "", "1970-01-01T00:00", "1970-01-01T00:00", "UTC", null, "", null)

enum class TripType {
    ONE_WAY,
    RETURN_TRIP,
    MULTI_CITY,
}

/**
 * One booked trip: its bounds (outbound, return, further legs), travelers, the products that can
 * still be bought for the whole trip, and the products bought for the whole trip.
 */
data class Trip(
    val id: String,
    val bounds: List<Bound>,
    val passengers: List<Passenger>,
    val availableProduct: List<AvailableProductPerPassenger>,
    val otherProducts: List<ProductPerPassenger>,
) {
    /**
     * One bound is one way; two bounds where the second ends in the city the first left from are
     * a return trip; anything else is multi-city.
     */
    val tripType: TripType
        get() = when {
            bounds.size <= 1 -> TripType.ONE_WAY
            bounds.size == 2 && bounds[1].destination.cityCode == bounds[0].origin.cityCode -> TripType.RETURN_TRIP
            else -> TripType.MULTI_CITY
        }

    /**
     * A trip without bounds (an order that is not booked yet) starts and ends nowhere, at the
     * epoch, so that its order can still be shown.
     */
    val origin: SegmentPoint
        get() = bounds.firstOrNull()?.origin ?: noPoint

    /**
     * Where the trip ends: the last bound's arrival.
     */
    val destination: SegmentPoint
        get() = bounds.lastOrNull()?.destination ?: noPoint

    /**
     * The cities visited in order; a return trip names only its two ends.
     */
    private val cityPoints: List<SegmentPoint>
        get() = if (tripType == TripType.RETURN_TRIP) {
            listOf(origin, bounds.first().destination)
        } else {
            listOf(origin) + bounds.map { it.destination }
        }

    private val lastDeparture: ZonedDateTime
        get() = bounds.lastOrNull()?.departureTime ?: origin.zoneDateTime

    fun summaryCities(isRtl: Boolean): String =
        cityPoints.map { it.localizedCityName }.joinToString(if (isRtl) " ← " else " → ")

    fun summaryCitiesAndAirportCodes(isRtl: Boolean): String =
        cityPoints.map { "${it.localizedCityName} (${it.airportCode})" }.joinToString(if (isRtl) " ← " else " → ")

    fun summaryAirportCodes(isRtl: Boolean): String =
        cityPoints.joinToString(if (isRtl) " ← " else " → ") { it.airportCode }

    fun summaryAirportNames(isRtl: Boolean): String =
        cityPoints.joinToString(if (isRtl) " ← " else " → ") { it.localizedAirportName }

    val summaryDates: String
        get() = (origin.zoneDateTime to lastDeparture).formatZoneDMaYd

    val summaryDatesWithYear: String
        get() = (origin.zoneDateTime to lastDeparture).formatZoneYear

    val accessibilitySummaryDates: String
        get() = if (bounds.size <= 1) origin.zoneDateTime.fullReadableDate
        else "${origin.zoneDateTime.fullReadableDate} - ${lastDeparture.fullReadableDate}"
}
