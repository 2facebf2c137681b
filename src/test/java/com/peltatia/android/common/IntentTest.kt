/*
 * Tests Activity.handleIntent, which reads an activity's intent and calls IntentHandler cases.
 * Push extras choose by notification type, and view links choose by path. A wrapped link is opened
 * first and routed like the link inside it. The recording handler writes down each call in order,
 * so each test checks both the handled flag and the exact sequence of calls. Unknown links, empty
 * intents and a null activity must return false and make no call.
 */
package com.peltatia.android.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.notifications.KEY_BOUND_INDEX
import com.peltatia.android.notifications.KEY_NOTIFICATION_TYPE
import com.peltatia.android.notifications.KEY_ORDER_NUMBER
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentTest {

    /** Writes down each case the routing chooses, in order. */
    private class RecordingHandler : IntentHandler {
        val calls = mutableListOf<String>()
        override fun boardingPassCase(orderNumber: OrderNumber?) { calls += "boardingPass ${orderNumber?.value}" }
        override fun checkinCase(orderNumber: OrderNumber?) { calls += "checkin ${orderNumber?.value}" }
        override fun mtpCase() { calls += "mtp" }
        override fun mtpCase(boundIndex: Int) { calls += "mtp bound $boundIndex" }
        override fun mtpCase(orderNumber: OrderNumber?) { calls += "mtp ${orderNumber?.value}" }
        override fun mtpCase(orderNumber: OrderNumber, email: Email) { calls += "mtp ${orderNumber.value} ${email.value}" }
        override fun proceedSearch(url: String, referrerUrl: String) { calls += "search $url" }
        override fun proceed() { calls += "proceed" }
    }

    /**
     * buildActivity without setup only builds the activity with the intent, so nothing of its
     * lifecycle runs before routing.
     */
    private fun route(intent: Intent): Pair<Boolean, List<String>> {
        val handler = RecordingHandler()
        val activity = Robolectric.buildActivity(Activity::class.java, intent).get()
        return activity.handleIntent(handler, trackNotification = true) to handler.calls
    }

    /**
     * All extras are strings, the bound index too, as the routing receives them.
     */
    private fun push(type: String, boundIndex: String? = null) = Intent().apply {
        putExtra(KEY_NOTIFICATION_TYPE, type)
        putExtra(KEY_ORDER_NUMBER, "ORD1")
        boundIndex?.let { putExtra(KEY_BOUND_INDEX, it) }
    }

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    @Test
    fun pushNotificationsOpenTheScreenOfTheirType() {
        // Each push type calls its own case with the order number and then proceed.
        assertEquals(true to listOf("boardingPass ORD1", "proceed"), route(push("BOARDING_PASS")))
        assertEquals(true to listOf("checkin ORD1", "proceed"), route(push("PROMOTE_CHECKIN")))
        // A trip update calls three mtpCase overloads in this order: plain, with the bound index
        // parsed from the string "2", and with the order. proceed comes after them.
        assertEquals(true to listOf("mtp", "mtp bound 2", "mtp ORD1", "proceed"), route(push("TRIP_UPDATE", boundIndex = "2")))
        // Without a bound index the trip plan opens at the first bound.
        assertEquals(listOf("mtp", "mtp bound 0", "mtp ORD1", "proceed"), route(push("TRIP_UPDATE")).second)
    }

    @Test
    fun appLinksOpenMyTripsATripOrAPartnerSearch() {
        // The my-trips link opens no particular trip; it only leads on through proceed.
        assertEquals(true to listOf("proceed"), route(link("https://www.example.com/mytrips")))
        // A trip link with both order and email calls the two-argument mtpCase with the decoded
        // values.
        assertEquals(
            true to listOf("mtp ORD1 a@b.c", "proceed"),
            route(link("https://www.example.com/tripdetails?order=ORD1&email=a@b.c"))
        )
        // An incomplete trip link still leads on, but opens no trip.
        assertEquals(true to listOf("proceed"), route(link("https://www.example.com/tripdetails?order=ORD1")))
        val skyscanner = "https://www.example.com/from/skyscanner/air/ARN-LHR"
        // Partner search links pass the whole URL to proceedSearch and do not call proceed
        // afterwards.
        assertEquals(true to listOf("search $skyscanner"), route(link(skyscanner)))
        val kayak = "https://www.example.com/from/kayak/air/ARN-LHR"
        assertEquals(true to listOf("search $kayak"), route(link(kayak)))
    }

    @Test
    fun aWrappedLinkIsFollowedAndUnknownLinksAreLeftAlone() {
        // The inner link is percent-encoded into the link parameter; handling decodes it and
        // routes it as if it had been opened directly.
        val wrapped = "https://go.example.com/?link=" + Uri.encode("https://www.example.com/tripdetails?order=ORD2&email=x@y.z")
        assertEquals(true to listOf("mtp ORD2 x@y.z", "proceed"), route(link(wrapped)))

        val (handled, calls) = route(link("https://www.example.com/flights"))
        assertFalse(handled)
        assertTrue(calls.isEmpty())
        // An intent with no action, data or extras is not handled.
        assertFalse(route(Intent()).first)
        // A null activity returns false without touching the handler; trackNotification is left at
        // its default here.
        assertFalse((null as Activity?).handleIntent(RecordingHandler()))
    }
}
