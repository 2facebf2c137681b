/*
 * Checks the demo order against the assets shipped with the app. The order number is recognised
 * exactly as written, in upper case only. The parsed order details must come back as an unfinished
 * return trip with two passengers and BCN as the first bound's destination region. Every other
 * demo answer must parse to a non-null value, and the trip-plan flight data must equal the order's
 * trip.
 */
package com.peltatia.android.demo

import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.TripType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The demo order DORDA1V has no server: DemoOrderHelper reads its answers from assets/demo, each
 * in its operation's own form, and the order maps to the demo trip.
 */
@RunWith(RobolectricTestRunner::class)
class DemoOrderAssetsTest {

    @Test
    fun demoOrderAnswersComeFromTheShippedAssets() {
        val helper = DemoOrderHelper(RuntimeEnvironment.getApplication())
        assertTrue(OrderNumber(DemoOrderHelper.DEMO_ORDER_NUMBER).isDemoOrder())
        // The lower-case form is not a demo order, so the check is case-sensitive.
        assertFalse(OrderNumber("dorda1v").isDemoOrder())

        // The !! fails the test if the order-details asset is missing or does not parse.
        val order = helper.fetchOrderDetails()!!
        assertEquals(DemoOrderHelper.DEMO_ORDER_NUMBER, order.orderNumber)
        assertEquals(TripType.RETURN_TRIP, order.trip.tripType)
        assertEquals(2, order.passengers.size)
        assertEquals("BCN", order.bounds.first().destination.regionCode)
        assertFalse(order.isFinished())

        // Each call reads its own asset; non-null shows that the asset exists and parses in the
        // form its operation expects.
        assertNotNull(helper.fetchAvailableExtraProducts())
        assertNotNull(helper.getBookingConfirmationInfoFor())
        assertNotNull(helper.getPaymentData().paymentData)
        assertNotNull(helper.getCancellationOptions())
        assertNotNull(helper.fetchAncillaryInformation()?.ancillaryInformation)
        assertNotNull(helper.fetchAncillaryInformationPasses()?.ancillaryInformation)
        // The boarding-pass metadata has two legs.
        assertEquals(2, helper.getBoardingPassMetadata().legs.size)
        assertEquals("demoWalletToken", helper.getWalletToken().token)
        // The trip-plan flight segments must be the same trip as in the order details, so both
        // assets describe one journey.
        assertEquals(order.trip, helper.getMTPFlightData().flightDataSegments)
    }
}
