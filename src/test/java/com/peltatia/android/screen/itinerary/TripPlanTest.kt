/*
 * Launches NavigationActivity through an ActivityController on the StandInBackEnd, with an
 * optional link as the launch data, and closes the back end after each test. addTrip repeats what
 * the add-trip sheet does through BookingViewModel. The main container then opens a destination
 * chosen by the order's state, and openTrip waits for it. Tests check the itinerary against the
 * order read from orders.json, the pending, failed and cancelled screens, and a Korean-market
 * refund disclaimer set through Firebase Remote Config. They also open the trip-details link both
 * on launch and as a later intent. The texts helpers keep only shown, non-blank TextViews.
 */
package com.peltatia.android.screen.itinerary

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.PARTNER_ID
import com.peltatia.android.createOnStandIn
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.ViewPagerItems
import com.peltatia.android.screen.myTrips.BookingFailedScreen
import com.peltatia.android.screen.myTrips.BookingPendingScreen
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.waitFor
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The trip plan from the app's start: the app is launched, the stand-in's order is added and the
 * app opens it as it does after adding a trip.
 */
@RunWith(RobolectricTestRunner::class)
class TripPlanTest {

    /**
     * Closed in stop after each test, so every test gets one fresh instance through its own
     * launch.
     */
    private val backEnd = StandInBackEnd.shared()

    @After
    fun stop() = backEnd.close()

    /**
     * Kept after launch so the link test can later pause the activity and deliver a new intent.
     */
    private lateinit var controller: ActivityController<FragmentActivity>

    /**
     * Runs the lifecycle through start, postCreate, resume and visible. Without a link it also
     * waits for the main container. With one, each test waits for its own destination, since the
     * link decides where the app goes.
     */
    private fun launch(data: Uri? = null): NavigationActivity {
        controller = createOnStandIn(backEnd, data)
        return (controller.start().postCreate(null).resume().visible().get() as NavigationActivity)
            .also { if (data == null) waitFor("main container") { it.currentDestination() == R.id.MainContainerScreen } }
    }

    private fun NavigationActivity.navHost() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Null while the nav controller has no destination yet.
     */
    private fun NavigationActivity.currentDestination() = navHost().navController.currentDestination?.id

    /**
     * The last child fragment of the nav host is taken as the page on top.
     */
    private fun NavigationActivity.screen(): Fragment? = navHost().childFragmentManager.fragments.lastOrNull()

    /**
     * Adds the trip as the add-trip sheet and its progress screen do (search the order, mark the
     * trip added, back to the main container), and the main container then opens it.
     */
    private fun NavigationActivity.addTrip(orderNumber: String, email: String) {
        // Activity-scoped, the same view model the main container reads the added trip from.
        val bookingViewModel = ViewModelProvider(this)[BookingViewModel::class.java]
        bookingViewModel.searchBooking(OrderNumber(orderNumber), Email(email), PARTNER_ID, false)
        // A fresh activity starts with no added booking, so non-null means this order's search has
        // answered.
        waitFor("the order $orderNumber") { bookingViewModel.bookingAdded != null }
        // The main container opens the trip only when this flag is set and it becomes the current
        // destination.
        bookingViewModel.tripAdded = true
        navHost().navController.navigate(R.id.action_back_to_MainContainerScreen)
    }

    /** Clicks as a person would, not within a second of the last click (the app ignores such repeats). */
    private fun click(view: View) {
        // Two seconds of idle time put the click past the one-second window for repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only the top page's texts, not those of screens below it.
     */
    private fun NavigationActivity.screenTexts(): List<String> = texts(screen()?.view)

    private fun NavigationActivity.openTrip(orderNumber: String, email: String, destination: Int) {
        addTrip(orderNumber, email)
        // The timeout message names the current destination and screen. The wait also needs the
        // view, since the destination changes before the fragment's view exists.
        waitFor("destination ${resources.getResourceEntryName(destination)}", { "at ${currentDestination()?.let { resources.getResourceEntryName(it) }}: ${screen()}" }) {
            currentDestination() == destination && screen()?.view != null
        }
    }

    @Test
    fun aConfirmedTripShowsItsBoundsSegmentsAndPassengers() {
        val activity = launch()
        activity.openTrip("CONF01", "anna.berg@example.com", R.id.tripItineraryScreen)
        // What the stand-in gives for the order: its own trip's bounds and flight segments, and
        // the customer.
        val order = JSONObject(File("stubs/backend/orders.json").readText()).getJSONArray("orders").objects()
            .single { it.getString("orderNumber") == "CONF01" }
        // Only the first trip of the order is checked.
        val trip = order.getJSONObject("orderNew").getJSONArray("trips").getJSONObject(0)
        val customer = backEnd.order("CONF01")["customerName"] as String
        waitFor("the order") { customer in activity.screenTexts() && "CONF01" in activity.screenTexts() }
        val texts = activity.screenTexts()
        // For each bound, only TripSegment entries count as flights. The route text runs from the
        // first flight's origin city to the last flight's destination city, joined by an en dash.
        trip.getJSONArray("bounds").objects().forEach { bound ->
            val flights = bound.getJSONArray("segments").objects().filter { it.getString("__typename") == "TripSegment" }
            val origin = flights.first().getJSONObject("origin").getString("cityName")
            val destination = flights.last().getJSONObject("destination").getString("cityName")
            assertTrue(texts.toString(), texts.any { it.startsWith("$origin – $destination") })
            flights.forEach { flight ->
                val line = listOf(flight.getString("flightNumber"), flight.getJSONObject("origin").getString("code"),
                    flight.getJSONObject("destination").getString("code"))
                // Each flight's number and both airport codes must appear together in one text.
                assertTrue("$line in $texts", texts.any { text -> line.all { it in text } })
            }
        }
        assertTrue(texts.toString(), customer in texts && "CONF01" in texts && "anna.berg@example.com" in texts)
    }

    /**
     * Turns a JSONArray into a list of its objects for the Kotlin collection calls above.
     */
    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    @Test
    fun aProcessingOrderShowsThePendingScreen() {
        val activity = launch()
        activity.openTrip("PROC02", "bo.lind@example.com", R.id.bookingPendingScreen)
        // The destination alone could hold another fragment, so the screen's type is checked too.
        assertTrue(activity.screen() is BookingPendingScreen)
        waitFor("the order number") { "PROC02" in activity.screenTexts() }
    }

    @Test
    fun aFailedOrderShowsTheFailedScreenAndBooksAgain() {
        val activity = launch()
        activity.openTrip("FAIL03", "cai.ek@example.com", R.id.bookingFailedScreen)
        val screen = activity.screen() as BookingFailedScreen
        val bookings = ViewModelProvider(activity)[BookingViewModel::class.java]
        // The failed booking is removed from the view model's list once its screen has opened.
        waitFor("the failed booking deleted") { bookings.getCurrentList().none { it.orderNumber.value == "FAIL03" } }
        val bookAgain = screen.requireView().findViewById<View>(R.id.book_again_button)
        // The button starts disabled, so a click before this would do nothing.
        waitFor("book again") { bookAgain.isEnabled }
        click(bookAgain)
        // Two waits: first the main container must be back, then its pager must reach the search
        // page.
        waitFor("the search tab") { activity.currentDestination() == R.id.MainContainerScreen }
        waitFor("the search tab") {
            activity.findViewById<ViewPager2>(R.id.main_screen_view_pager)?.currentItem == ViewPagerItems.SearchFlights.item
        }
    }

    @Test
    fun aCancelledOrderShowsItsRefundStatusAndPayoutBreakdown() {
        val activity = launch()
        activity.openTrip("CANC04", "dana.holm@example.com", R.id.tripItineraryScreen)
        waitFor("the refund status") { "Your refund is on its way" in activity.screenTexts() }
        // The refund amount may sit inside a longer text, while the date must be a whole text.
        assertTrue(activity.screenTexts().toString(), activity.screenTexts().any { "450" in it } && "Tue, 01 Dec 2026" in activity.screenTexts())
        click(activity.screen()!!.requireView().findViewById(R.id.view_price_breakdown))
        waitFor("the payout breakdown") { activity.screen() is PayoutBreakdownScreen }
        // The breakdown is checked only as a DialogFragment from here on.
        val breakdown = activity.screen() as DialogFragment
        // The payout list fills after the dialog opens; its texts are the timeout message.
        waitFor("the payouts", { texts(breakdown.view) }) { texts(breakdown.view).any { it.contains("450") } }
        // The card's sections stand one above the other, down to its total.
        assertEquals(android.widget.LinearLayout.VERTICAL, breakdown.requireView().findViewById<android.widget.LinearLayout>(R.id.payout_items_list).orientation)
        // getGlobalVisibleRect is true only if some of the total is visible, so the sections above
        // it do not push it off screen.
        assertTrue(breakdown.requireView().findViewById<View>(R.id.total_payout_price).getGlobalVisibleRect(android.graphics.Rect()))
    }

    @Test
    fun aKoreanMarketRefundShowsTheDisclaimerWithTheBrandAndBothFees() {
        val activity = launch()
        // The stand-in's site is made a Korean-market one; CANC04's refund keeps a handling fee.
        val sites = "[{\"country\":\"Korea\",\"domains\":[\"${backEnd.baseUrl.removeSuffix("/")}\"]}]"
        // Sets the defaults to all current values as strings plus SpecialPaymentSites, so setting
        // defaults drops none of the other keys.
        val set = Firebase.remoteConfig.setDefaultsAsync(Firebase.remoteConfig.all.mapValues { it.value.asString() } + ("SpecialPaymentSites" to sites))
        // setDefaultsAsync returns a task; the trip is opened only after it completes, so the
        // refund screen sees the Korean market.
        waitFor("the Korean market") { set.isComplete }
        activity.openTrip("CANC04", "dana.holm@example.com", R.id.tripItineraryScreen)
        waitFor("the refund status") { "Your refund is on its way" in activity.screenTexts() }
        click(activity.screen()!!.requireView().findViewById(R.id.view_price_breakdown))
        waitFor("the payout breakdown") { activity.screen() is PayoutBreakdownScreen }
        val breakdown = activity.screen() as DialogFragment
        // The disclaimer appears after the payouts load, so it is waited for before its text is
        // compared.
        waitFor("the disclaimer", { texts(breakdown.view) }) { texts(breakdown.view).any { "charges a handling fee" in it } }
        // The full sentence must match exactly: the brand and both fees, each with its own amount.
        assertEquals("Peltatia charges a handling fee for this refund. Of it, Peltatia keeps a ticketing fee of €100.00 and Peltatia keeps a special market fee of €110.00.",
            texts(breakdown.view).single { "charges a handling fee" in it })
    }

    @Test
    fun theTripDetailsLinkAddsAndOpensItsTrip() {
        val link = Uri.parse("https://www.peltatia.example/tripdetails?order=CONF01&email=anna.berg@example.com")
        // Launched with the link as the launch data, so launch does not wait for the main
        // container.
        val activity = launch(link)
        // The timeout message gives the current destination's resource name.
        waitFor("the trip plan", { activity.currentDestination()?.let { activity.resources.getResourceEntryName(it) } }) {
            activity.currentDestination() == R.id.tripItineraryScreen && activity.screenTexts().contains("CONF01")
        }
        // The link is acted on once: it is cleared when the trip opens.
        assertEquals(null, activity.intent)
        // Delivered again while the app runs, it is acted on once more and opens the trip.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back leaves the trip for the main container before the link comes again.
        waitFor("main container") { activity.currentDestination() == R.id.MainContainerScreen }
        // Pause, then hand over the link as a new intent, then resume, as Android delivers a link
        // to a running activity.
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, link)).resume()
        waitFor("the trip plan again") { activity.currentDestination() == R.id.tripItineraryScreen && activity.screenTexts().contains("CONF01") }
    }

    @Test
    fun aTripDetailsLinkWithAWrongEmailShowsTheAddTripError() {
        val activity = launch(Uri.parse("https://www.peltatia.example/tripdetails?order=CONF01&email=someone.else@example.com"))
        // The error destination is reached before its view exists, so both are waited for.
        waitFor("the error") { activity.currentDestination() == R.id.errorScreen && activity.screen()?.view != null }
        // The page shows the no-matching-order message, read from resources.
        assertTrue(activity.screenTexts().toString(), activity.getString(R.string.no_matching_order) in activity.screenTexts())
    }
}
