/*
 * Tests the Home tab for a trip added from My trips, using TripsTestApp on the shared back end,
 * which `use` closes at the end of each test. homeWithTrip adds the trip, leaves it, switches to
 * Home and waits for the upcoming-flight route text before returning the HomeScreen. Tests check
 * the card texts and the boarding time, the hotel banner and trip card navigation, the check-in
 * card and the Boarding button's error, and the countdown pill for a bound already under way.
 * push() calls the activity's protected onNewIntent by reflection and then raises the main
 * container's lifecycle to started and then resumed.
 */
package com.peltatia.android.screen.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import com.peltatia.android.R
import com.peltatia.android.common.orderNumber
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.ErrorScreen
import com.peltatia.android.screen.MainContainerScreen
import com.peltatia.android.screen.boardingPasses.BoardingPassSingleViewScreen
import com.peltatia.android.screen.myTrips.TripsTestApp
import com.peltatia.android.standin.StandInBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** The Home tab's start page for an added trip, its card actions and the check-in and boarding-pass pushes. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * Keeps every TextView's text, including hidden and blank ones, depth first in layout order.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The route text must match one text exactly; it also shows that Home's components have
     * loaded.
     */
    private fun TripsTestApp.homeWithTrip(order: String = "CONF01", email: String = "anna.berg@example.com", upcoming: String = "Stockholm (ARN) to London (LHR)"): HomeScreen {
        addTripFromMyTrips(order, email)
        backFromTheOpenedTrip()
        // Home is switched to only after the trip exists, so its first load already includes the
        // trip.
        screen<MainContainerScreen>()!!.switchItem(R.id.homeScreen)
        waitUntil { screen<HomeScreen>()?.binding?.componentsContainer?.texts()?.contains(upcoming) == true }
        return screen<HomeScreen>()!!
    }

    @Test
    fun anAddedTripShowsItsUpcomingFlightCardAndTheTripCardOpensTheTrip() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        val home = app.homeWithTrip()
        val texts = home.binding.componentsContainer.texts()
        // Both card titles must be whole texts in the components container.
        assertTrue(texts.toString(), "Flight to London" in texts && "Stockholm to London" in texts)
        // boarding starts 40 minutes before the 08:00 departure, as the order's boarding-pass data (synced meanwhile) tells
        app.waitUntil { "07:20" in home.binding.componentsContainer.texts() }

        // the hotel banner opens the hotels of the card's own order
        app.click(home.requireView().findViewById(R.id.banner_card))
        // The hotels destination's arguments carry the card's order number.
        assertEquals(OrderNumber("CONF01"), app.activity.findNavController(R.id.nav_host_fragment).currentBackStackEntry?.arguments?.orderNumber)
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Home's view can be rebuilt after going back, so the trip card is looked up again rather
        // than reused.
        app.waitUntil { app.screen<HomeScreen>()?.view?.findViewById<View>(R.id.trip_card) != null }
        app.click(app.screen<HomeScreen>()!!.requireView().findViewById(R.id.trip_card))
        app.waitUntil { app.currentDestination == R.id.tripInfoContainerScreen }
    }

    @Test
    fun aTripThatOffersCheckinShowsTheCheckinCard() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        val home = app.homeWithTrip("CHKI06", "finn.ek@example.com")
        // The check-in card appears only after the order's offer has loaded.
        app.waitUntil { home.view?.findViewById<View>(R.id.checkin_product_button) != null }
        // The card is the button's parent. Asserting the whole list checks the texts' order and
        // that nothing else is shown.
        val card = home.requireView().findViewById<View>(R.id.checkin_product_button).parent as View
        val texts = listOf(R.string.checkin_product_title, R.string.checkin_product_description, R.string.check_in).map { app.activity.getString(it) }
        assertEquals(texts, card.texts())
        // the order has no boarding passes yet: its Boarding button says so
        app.click(home.requireView().findViewById(R.id.boarding_pass_button))
        // With no boarding passes the app opens the error screen with this message.
        app.waitUntil { app.screen<ErrorScreen>()?.view?.texts()?.contains(app.activity.getString(R.string.could_not_load_boarding_passes)) == true }
    }

    @Test
    fun aBoundThatLeftYesterdayShowsNoDayCountdown() = StandInBackEnd.shared().use { backEnd ->
        // an overnight connection: the bound's first flight left yesterday, its second leaves in five hours
        val segments = (((backEnd.order("LOUN06")["orderNew"] as Map<String, Any?>)["trips"] as List<Map<String, Any?>>)[0]["bounds"] as List<Map<String, Any?>>)[0]["segments"] as List<MutableMap<String, Any?>>
        // Yesterday's date in the default zone; both times of the first flight fall on that day.
        val yesterday = LocalDate.now().minusDays(1)
        segments[0].putAll(mapOf("departuredAt" to "${yesterday}T07:00", "arrivedAt" to "${yesterday}T08:10"))
        // Five hours ahead in that zone, cut to whole minutes; at 10:37:12 this gives 15:37.
        val next = LocalDateTime.now(ZoneId.of("Europe/Copenhagen")).plusHours(5).truncatedTo(ChronoUnit.MINUTES)
        // The second flight lasts an hour from that time.
        segments[1].putAll(mapOf("departuredAt" to "$next", "arrivedAt" to "${next.plusHours(1)}"))
        val home = TripsTestApp(backEnd).homeWithTrip("LOUN06", "lina.ek@example.com", "Copenhagen (CPH) to London (LHR)")
        val pill = home.requireView().findViewById<TextView>(R.id.count_down_pill)
        // The pill's text is the failure message, so a wrong countdown shows what it said.
        assertEquals(pill.text.toString(), View.GONE, pill.visibility)
    }

    @Test
    fun aCheckinPushForAStoredTripOpensItsCheckinFlow() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        // the trip is added on My trips and Home never opens, so no sync has fetched its boarding-pass data
        app.addTripFromMyTrips("CONF01", "anna.berg@example.com")
        app.backFromTheOpenedTrip()
        // Records every destination with its arguments, so the push's route can be checked after
        // it has moved on to the error screen.
        val opened = mutableListOf<Pair<Int, Bundle?>>()
        app.activity.findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener { _, destination, args ->
            opened += destination.id to args
        }
        // No sync has run, so the check-in flow for this push has only the stored order.
        app.push("PROMOTE_CHECKIN")
        // the order offers no check-in, so its flow ends on the error screen, which stays until closed
        app.waitUntil { app.screen<ErrorScreen>()?.view?.texts()?.contains(app.activity.getString(R.string.checkin_no_longer_available)) == true }
        // The first visit to the check-in loading screen got the pushed order's number.
        assertEquals(OrderNumber("CONF01"), opened.first { it.first == R.id.CheckinFlowLoadingScreen }.second?.orderNumber)
        // The error screen stays until closed, so it is dismissed before the second push.
        app.screen<ErrorScreen>()!!.dismiss()
        app.push("BOARDING_PASS")
        // toString turns a missing view or text into "null", so the wait keeps polling until the
        // pass is shown.
        app.waitUntil { app.screen<BoardingPassSingleViewScreen>()?.binding?.passengerName?.text.toString() == "Anna Berg" }
    }

    /** A tapped notification about the stored order reaches the running activity, and its screen as it resumes. */
    private fun TripsTestApp.push(type: String) {
        // Both extras name the notification type and the stored order.
        val push = Intent().putExtra("notification_type", type).putExtra("order_number", "CONF01")
        // onNewIntent is protected in Activity, so reflection is needed to call it on the running
        // instance.
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(activity, push)
        val main = screen<MainContainerScreen>()!!
        // Raises the main container's maximum lifecycle to started and then resumed, committed at
        // once, as when the app comes back to the front.
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) {
            main.parentFragmentManager.beginTransaction().setMaxLifecycle(main, state).commitNow()
        }
    }
}
