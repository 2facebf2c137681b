/*
 * Declares what the trip screens read: the trip, its passengers and products, text derived from
 * them and eligibility checks. It has no behavior of its own.
 */
package com.peltatia.android.model

import java.time.LocalDate

/**
 * A trip's flight data as the trip screens read it; FlightData is the implementation.
 */
interface IFlightData {
    val flightDataSegments: Trip
    val products: List<Product>?
    val passengers: List<Passenger>
    val brandName: String
    val domain: String?
    val purchaseDate: LocalDate?
    val summaryDates: String
    val departureTime: String
    val uniquePNRs: List<CharSequence>
    val segments: List<Segment>
    val isEligibleForHotel: Boolean
    val isEligibleForCar: Boolean

    /**
     * Takes the layout direction so the implementation can order the city names for right-to-left
     * text.
     */
    fun summaryCities(isRtl: Boolean): String

    fun getAncillaryStoreUrl(partnerId: String?): String

    /**
     * Turns a bound and segment pair into one position across all segments; the numbering is up to
     * the implementation.
     */
    fun getSegmentFlatIndex(boundIndex: Int, segmentIndex: Int): Int

    /**
     * Null means that no pair of bounds qualifies.
     */
    fun getEligibleForHotelBoundsPair(): Pair<Bound, Bound>?

    fun getEligibleForCarBoundsPair(): Pair<Bound, Bound>?
}
