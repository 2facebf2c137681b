/*
 * Derives display and booking values from a Trip and its passengers, mostly recomputed on each
 * access. Segments of all bounds are flattened in bound order, which getSegmentFlatIndex mirrors.
 * Hotel and car eligibility scan consecutive bound pairs against the current clock, so their
 * results change as time passes.
 */
package com.peltatia.android.model

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

data class FlightData(
    override val flightDataSegments: Trip,
    override val products: List<Product>? = null,
    override val passengers: List<Passenger>,
    override val brandName: String,
    override val domain: String? = null,
    override val purchaseDate: LocalDate? = null,
    internal val ancillaryStoreUrl: String = "",
) : IFlightData {

    override fun summaryCities(isRtl: Boolean): String {
        return flightDataSegments.summaryCities(isRtl)
    }

    override val summaryDates: String
        get() = flightDataSegments.summaryDates

    override val departureTime: String
        get() = flightDataSegments.origin.dateTime

    override val uniquePNRs: List<CharSequence>
        get() = segments.map { "" }.distinct()

    override val segments: List<Segment>
        get() = flightDataSegments.bounds.map { it.segments }.flatten()

    /**
     * A given partnerId replaces every occurrence of the fixed token in the stored URL, and null
     * returns the URL unchanged.
     */
    override fun getAncillaryStoreUrl(partnerId: String?) = partnerId?.let {
        ancillaryStoreUrl.replace("app-mtp-android", it)
    } ?: ancillaryStoreUrl

    /**
     * Counts the segments of earlier bounds, then adds the position inside the target bound.
     * Example: with bound sizes [2, 3], boundIndex 1 and segmentIndex 0, cnt goes -1+2=1, then
     * 1+1=2. A bound index past the last bound yields -1.
     */
    override fun getSegmentFlatIndex(boundIndex: Int, segmentIndex: Int): Int {
        if (boundIndex < 0) return -1

        return try {
            var cnt = -1
            for (b in flightDataSegments.bounds.indices) {
                cnt += flightDataSegments.bounds[b].segments.size.let {
                    if (b == boundIndex) {
                        // A segment index outside the bound counts as not found
                        if (segmentIndex >= it) throw IndexOutOfBoundsException()
                        segmentIndex + 1
                    } else it
                }
                if (b == boundIndex) return cnt
            }
            -1
        } catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    override val isEligibleForHotel: Boolean
        get() = flightDataSegments.bounds.size > 1 && getEligibleForHotelBoundsPair() != null

    /**
     * Only whole days count: arriving at 10:00 and departing at 09:00 the next day gives 0, so
     * that pair does not qualify.
     */
    override fun getEligibleForHotelBoundsPair(): Pair<Bound, Bound>? {
        return flightDataSegments.bounds.zipWithNext().firstOrNull { pair ->
            val arrivalTime = pair.first.arrivalTime
            arrivalTime.isAfter(ZonedDateTime.now())
                    && arrivalTime.until(pair.second.departureTime, ChronoUnit.DAYS) >= 1
        }
    }

    override val isEligibleForCar: Boolean
        get() = flightDataSegments.bounds.size > 1 && getEligibleForCarBoundsPair() != null

    /**
     * Takes the first consecutive pair whose first bound has not yet arrived, with no minimum gap
     * before the next departure.
     */
    override fun getEligibleForCarBoundsPair(): Pair<Bound, Bound>? {
        return flightDataSegments.bounds.zipWithNext().firstOrNull {
            it.first.arrivalTime.isAfter(ZonedDateTime.now())
        }
    }
}
