package com.peltatia.android.demo

import com.peltatia.android.graphql.toAncillaryInformation
import com.peltatia.android.graphql.toAvailableExtraProducts
import com.peltatia.android.graphql.toBookingConfirmationInfo
import com.peltatia.android.graphql.toCancellationOptions
import com.peltatia.android.graphql.toOrderDetails
import com.peltatia.android.model.TripType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The demo order DORDA1V has no server: the app reads its answers from assets/demo. Each shipped
 * answer must parse with its operation's own mapper, and the order must map to the demo trip.
 */
@RunWith(RobolectricTestRunner::class)
class DemoOrderAssetsTest {

    private fun asset(name: String): String =
        RuntimeEnvironment.getApplication().assets.open("demo/$name")
            .bufferedReader().use { it.readText() }

    @Test
    fun demoOrderAssetsGiveTheDemoTrip() {
        val order = asset("order_details.json").toOrderDetails()!!.toOrderDetails()
        assertEquals("DORDA1V", order.orderNumber)
        assertEquals(TripType.RETURN_TRIP, order.trip.tripType)
        assertEquals(2, order.passengers.size)
        assertEquals("BCN", order.bounds.first().destination.regionCode)
        assertFalse(order.isFinished())

        assertNotNull(asset("available_extra_products.json").toAvailableExtraProducts())
        assertNotNull(asset("booking_confirmation_info.json").toBookingConfirmationInfo())
        assertNotNull(asset("cancellation_options.json").toCancellationOptions()?.cancellationOptions)
        assertNotNull(asset("ancillary_information.json").toAncillaryInformation()?.ancillaryInformation)
    }
}
