/*
 * Builds Booking values from short helpers: points, segments, and an order with one passenger and
 * a CHECK_IN trip product. It checks the status flags, the product lookups from the shop and
 * ancillary replies, and the database row and converter round trip. It also checks the search for
 * the upcoming segment across bookings and the airport summary of a trip. Segment times lie far in
 * the past or far in the future, so departure checks do not depend on the day of the run.
 */
package com.peltatia.android.model

import com.peltatia.android.db.converters.BookingDatabaseConverters
import com.peltatia.android.graphql.BookingStatus
import com.peltatia.android.graphql.OrderStatus
import com.peltatia.android.graphql.toAncillaryInformation
import com.peltatia.android.graphql.toAvailableExtraProducts
import com.peltatia.android.graphql.type.AgeType
import com.peltatia.android.graphql.type.PartOfExternalFlights
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZonedDateTime

class BookingTest {

    /**
     * Uses the airport code for several fields and the given time twice, all in the
     * Europe/Stockholm zone.
     */
    private fun point(code: String, time: String) =
        SegmentPoint(code, code, "City $code", code, time, time, "Europe/Stockholm", null, "Airport $code", true)

    /**
     * Only the endpoints and their times vary; every other field is fixed, including an event
     * segment with no types.
     */
    private fun segment(from: String, to: String, departure: String, arrival: String) = Segment(
        "S$from", point(from, departure), point(to, arrival), "AB123", null, "AB", "Air", null, null, 60, null,
        EventSegment(emptyList(), 0), 0, "", "", "", emptyList(), null, "", null, null, emptyList(),
    )

    /**
     * Makes one bound per vararg list, with the bound's index as its id, one passenger P1, and a
     * CHECK_IN product for the trip. The products and ancillary JSON may be null; they pass
     * through toAvailableExtraProducts and toAncillaryInformation, which the tests also call with
     * null.
     */
    private fun booking(
        orderNumber: String,
        vararg bounds: List<Segment>,
        bookingStatus: BookingStatus = BookingStatus.UNCHANGED,
        orderStatus: OrderStatus = OrderStatus.CONFIRMED,
        products: String? = null,
        ancillaryInformation: String? = null,
    ) = Booking(
        OrderNumber(orderNumber), Email("a@b.c"), null, products.toAvailableExtraProducts(), null, null,
        CheckinStatus.UNKNOWN,
        OrderDetails(
            orderNumber, "", "", "", "Brand", "site", Trip(
                "T1",
                bounds.mapIndexed { i, segments -> Bound("$i", segments, emptyList(), emptyList()) },
                listOf(Passenger("P1", "Ann", "Berg", AgeType.ADT, null, null, null)),
                emptyList(),
                listOf(ProductPerPassenger(null, Product.SimpleProduct("CHECK_IN", "Check-in"))),
            ), null, bookingStatus, orderStatus, emptyList(), PartOfExternalFlights.UNKNOWN__, "", ""
        ),
        false, ancillaryInformation.toAncillaryInformation(),
    )

    /**
     * past lies well before any run and future well after, so hasDeparted and isFinished give
     * fixed answers.
     */
    private val past = listOf(segment("ARN", "CPH", "2020-05-01T08:00:00", "2020-05-01T09:10:00"))
    private val future = listOf(
        segment("ARN", "CPH", "2999-05-01T08:00:00", "2999-05-01T09:10:00"),
        segment("CPH", "LHR", "2999-05-01T11:00:00", "2999-05-01T12:00:00"),
    )

    @Test
    fun statusRulesFollowTheOrder() {
        val canceled = booking("C1", future, bookingStatus = BookingStatus.CANCELED)
        assertTrue(canceled.isCanceled)
        assertFalse(canceled.isChanged)
        assertTrue(booking("C2", future, bookingStatus = BookingStatus.CHANGED).isChanged)
        assertTrue(booking("P1", future, orderStatus = OrderStatus.PROCESSING_PAYMENT).isOrderStatusPending)
        assertFalse(booking("P2", future).isOrderStatusPending)
        assertTrue(booking("D1", past).hasDeparted)
        assertFalse(booking("D2", future).hasDeparted)
        assertEquals("Ann Berg", booking("N1", future).getPassengerName("P1"))
        // An order not booked yet has no bounds; it still loads and is not finished.
        assertFalse(booking("E1").isFinished)
        assertTrue(booking("F1", past).isFinished)
    }

    @Test
    fun productsComeFromTheShopAndTheSegmentsAncillaryInformation() {
        val products = """{"data":{"orderNew":{"__typename":"OrderNew","trips":[{"__typename":"Trip","availableExtraProducts":[
            {"__typename":"ExtraProductNew","code":"LOUNGE","name":"Lounge pass","sellSpecification":{"__typename":"Other"}},
            {"__typename":"ExtraProductNew","code":"SECOND_BAG","name":"Bag","sellSpecification":{"__typename":"Other"}}]}]}}}"""
        val ancillaries = """{"data":{"AncillaryInformation":{"__typename":"AncillaryInformation","bounds":[
            {"__typename":"AncillaryBound","customerBoundIndex0Based":0,"segments":[
              {"__typename":"AncillarySegment","customerSegmentIndex0Based":1,"ancillaryProducts":[
                {"__typename":"AncillaryProduct","ancillaryStatus":"PENDING","code":"LOUNGE","ancillaryBarcodes":null,
                 "productInfo":{"__typename":"LoungeInfo","closeAt":"22:00","openAt":"06:00","terminal":"T2",
                   "loungeName":"Sky Lounge","amenities":[],"conditions":[]}}]}]}]}}}"""
        val booking = booking("L1", future, products = products, ancillaryInformation = ancillaries)

        // The shop offers LOUNGE and SECOND_BAG, so the lounge product is found and fast track is
        // not; baggage counts as available and seats do not.
        assertEquals("Lounge pass", booking.availableLoungeProduct?.name)
        assertNull(booking.availableFastTrackProduct)
        assertEquals("Bag", booking.getAvailableProductName("SECOND_BAG"))
        assertTrue(booking.ancillaryStoreBaggageAvailability())
        assertFalse(booking.ancillaryStoreSeatAvailability())

        // The pending lounge product sits on bound 0, segment 1, so only that pair gives true; a
        // booking without an ancillary reply gives null rather than false.
        assertEquals(true, booking.getLoungeAvailabilityPerSegment(0, 1))
        assertEquals(false, booking.getLoungeAvailabilityPerSegment(0, 0))
        assertEquals(false, booking.getFastTrackAvailabilityPerSegment(0, 1))
        assertEquals("Sky Lounge", booking.getLoungeInfo(0, 1)?.loungeName)
        assertNull(booking("L2", future).getLoungeAvailabilityPerSegment(0, 1))

        val passes = booking.ancillaryInformation.toAncillaryPassesProducts()
        assertEquals("T2", passes.findLoungeAncillaryProduct(0, 1).loungeInfo?.terminal)
        // With no lounge product on segment 0 the lookup still returns an entry, with status
        // NOT_AVAILABLE.
        assertEquals("NOT_AVAILABLE", passes.findLoungeAncillaryProduct(0, 0).status.name)

        // Check-in bought for the trip wins over the shop's offer.
        booking.generateCheckinStatus()
        assertEquals(CheckinStatus.PURCHASED, booking.checkinAvailabilityStatus)
    }

    @Test
    fun theStoredRowKeepsAncillaryInformationRefundStatusAndProducts() {
        val booking = booking(
            "R1", future,
            ancillaryInformation = """{"data":{"AncillaryInformation":{"__typename":"AncillaryInformation","bounds":[]}}}""",
        ).copy(refundStatus = RefundStatus(listOf(RefundCase.Linked(null, "REF", "Refunded", null)), "Refunded", null, null, "Brand"))
        // toBookingInDB keeps the ancillary information unchanged, and toBooking reads the refund
        // status back from the row.
        val row = booking.toBookingInDB()
        assertEquals(booking.ancillaryInformation, row.ancillaryInformation)
        assertEquals("Refunded", row.toBooking()?.refundStatus?.title)

        // The database keeps the order and the refund status as JSON, sealed products and cases included.
        val converters = BookingDatabaseConverters()
        // A Baggage product is put among the trip's other products, so the converter has to write
        // and read a Product subclass.
        val order = booking.orderDetails.copy(
            trip = booking.orderDetails.trip.copy(
                otherProducts = listOf(ProductPerPassenger("P1", Product.Baggage("BAGGAGE", "Bag", "ADDED", 2, 23, "KG", null)))
            )
        )
        assertEquals(order, converters.toOrderDetails(converters.fromOrderDetails(order)))
        val case = converters.toRefundStatus(converters.fromRefundStatus(booking.refundStatus))?.cases?.single()
        assertEquals("REF", (case as RefundCase.Linked).reference)
    }

    @Test
    fun theUpcomingSegmentIsTheFirstNotLandedAcrossBookings() {
        // now is 10:00 local time on the day the future legs fly; B2's leg flies the next day.
        val now = ZonedDateTime.parse("2999-05-01T10:00:00+02:00[Europe/Stockholm]")
        val later = listOf(segment("OSL", "BER", "2999-05-02T07:00:00", "2999-05-02T09:00:00"))
        // B1 has its past bound at index 0 and its future bound at index 1; B2 is listed first, so
        // the list order does not decide the result.
        val upcoming = listOf(booking("B2", later), booking("B1", past, future)).findUpcomingSegment(now)!!
        // ARN-CPH of B1 has landed at 09:10, so its next leg, CPH-LHR at 11:00, comes before B2.
        assertEquals(OrderNumber("B1"), upcoming.orderNumber)
        assertEquals(1 to 1, upcoming.boundIndex to upcoming.segmentIndex)
        assertFalse(upcoming.landed)
        // A booking whose only segment has landed gives no upcoming segment.
        assertNull(listOf(booking("B3", past)).findUpcomingSegment(now))
    }

    @Test
    fun withoutCityCodesOnlyABoundBackToTheFirstAirportMakesAReturnTrip() {
        // Each leg has regionIata cleared on both ends, so only the airport codes are left for the
        // summary.
        fun leg(from: String, to: String) = segment(from, to, "2999-05-01T08:00:00", "2999-05-01T09:10:00")
            .run { copy(originInfo = originInfo.copy(regionIata = null), destinationInfo = destinationInfo.copy(regionIata = null)) }
        // A return bound to the first airport lists only the origin and the turn point, while a
        // bound ending elsewhere lists all three airports.
        assertEquals("ARN → CPH", booking("R1", listOf(leg("ARN", "CPH")), listOf(leg("CPH", "ARN"))).orderDetails.trip.summaryAirportCodes(false))
        assertEquals("ARN → CPH → GOT", booking("R2", listOf(leg("ARN", "CPH")), listOf(leg("CPH", "GOT"))).orderDetails.trip.summaryAirportCodes(false))
    }
}
