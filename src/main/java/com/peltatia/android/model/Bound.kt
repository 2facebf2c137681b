/*
 * One flight direction made of ordered segments. Its endpoints, times and origin-destination pair
 * are worked out from the first and last segment each time they are read.
 */
package com.peltatia.android.model

import com.peltatia.android.common.formatDateEnglishWithYear
import java.time.ZonedDateTime

data class Bound(
    val id: String,
    val segments: List<Segment>,
    val availableProduct: List<AvailableProductPerPassenger>,
    val boundProducts: List<ProductPerPassenger>,
) {
    /**
     * segments.first() throws NoSuchElementException on an empty list, so every endpoint and time
     * getter needs at least one segment.
     */
    val origin: SegmentPoint
        get() = segments.first().originInfo

    val destination: SegmentPoint
        get() = segments.last().destinationInfo

    val departureTime: ZonedDateTime
        get() = origin.zoneDateTime

    val arrivalTime: ZonedDateTime
        get() = destination.zoneDateTime

    /**
     * Only the endpoints are kept: for segments ARN→LHR and LHR→JFK, ond is (ARN, JFK).
     */
    val ond: BoundOnD
        get() = BoundOnD(origin.airportCode, destination.airportCode)

    val departureDateFormattedWithYear: CharSequence
        get() = departureTime.formatDateEnglishWithYear

    /**
     * The baggage held per traveler on this bound.
     */
    val productsPerPassenger: List<ProductPerPassenger>
        get() = boundProducts

    /**
     * Checked baggage is held on this bound, so a second bag can be added.
     */
    val hasPurchasedCheckedBaggage: Boolean
        get() = boundProducts.any { it.product.productCode == "BAGGAGE" }

    /**
     * An index outside segments gives null instead of throwing.
     */
    operator fun get(segmentIndex: Int): Segment? = segments.getOrNull(segmentIndex)

    /**
     * Joins the statuses of each segment in segment order, so the result can hold several entries
     * per segment.
     */
    fun calculateAllCheckinStatuses(boardingPassMetadata: BoardingPassMetadata): List<ProviderCheckinStatus> =
        segments.flatMap { it.calculateAllCheckinStatuses(boardingPassMetadata) }
}
