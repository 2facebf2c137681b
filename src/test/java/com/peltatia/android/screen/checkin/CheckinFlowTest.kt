/*
 * Runs the check-in flow in Robolectric against the shared StandInBackEnd. openCheckin launches
 * the activity, loads a different order and its extra-product offer through the activity's
 * BookingViewModel, then loads the target order. After that it navigates the main host to the
 * check-in loading screen with the arguments Home passes. screen() looks inside the check-in
 * container's own NavHostFragment, so tests see the flow's inner page rather than the container.
 * Tests poll with waitFor and read the shown texts to check the cart total, back navigation and
 * the product-not-available error.
 */
package com.peltatia.android.screen.checkin

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.PARTNER_ID
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.emailVerificationFlow
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerId
import com.peltatia.android.launchOnStandIn
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingViewModel
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The check-in flow, opened for a stored trip as the Home check-in button opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CheckinFlowTest {

    /**
     * The second test edits this object's order data before launch. The app sees the change
     * because the same object is handed to launchOnStandIn.
     */
    private val backEnd = StandInBackEnd.shared()
    /**
     * Set only by openCheckin, so each test must call it before mainHost or screen() are read.
     */
    private lateinit var activity: NavigationActivity

    /**
     * Takes the last child fragment as the page on top; null while the host holds none.
     */
    private fun NavHostFragment.screen(): Fragment? = childFragmentManager.fragments.lastOrNull()

    /**
     * A getter, so it is looked up again on every access; the cast throws if the id does not hold
     * a NavHostFragment.
     */
    private val mainHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The screen on top: inside the check-in container's own host while it is open. */
    private fun screen(): Fragment? = mainHost.screen().let { top ->
        (top as? CheckinFlowContainerScreen)?.let { (it.childFragmentManager.findFragmentById(R.id.checkin_container) as NavHostFragment).screen() } ?: top
    }

    /**
     * Adds the current top screen to the shared waitFor's failure message, so a timeout shows
     * where the flow stopped.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = com.peltatia.android.waitFor(what, { "at ${screen()}" }, condition)

    /**
     * Walks the view tree depth first and keeps only non-blank text of shown TextViews, so hidden
     * or empty labels never match; a null view gives an empty list.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openCheckin(orderNumber: String, email: String) {
        activity = launchOnStandIn(backEnd) as NavigationActivity
        // Activity-scoped view model, so the searches below fill the booking state held for this
        // activity.
        val bookings = ViewModelProvider(activity)[BookingViewModel::class.java]
        // Another order's offer (no check-in), asked for first as its trip plan does, is not this check-in's answer.
        bookings.searchBooking(OrderNumber("CONF01"), Email("anna.berg@example.com"), PARTNER_ID, false)
        // bookingAdded is read with !! on the next line, so it must be non-null first.
        waitFor("the other order") { bookings.bookingAdded != null }
        bookings.getAvailableExtraProducts(bookings.bookingAdded!!, PARTNER_ID)
        // Waits until some booking in the list carries offer data, so the first order's offer has
        // arrived before the target order is searched.
        waitFor("its offer") { bookings.getCurrentList().any { it.availableExtraProductsData != null } }
        bookings.searchBooking(OrderNumber(orderNumber), Email(email), PARTNER_ID, false)
        // bookingAdded is already set by the first order, so a null check would pass at once;
        // comparing order numbers waits for this order.
        waitFor("the order") { bookings.bookingAdded?.orderNumber == OrderNumber(orderNumber) }
        // Not awaited: the loading screen opens while this offer request may still be running.
        bookings.getAvailableExtraProducts(bookings.bookingAdded!!, PARTNER_ID)
        // The bundle setters are the common extension properties; these are the values Home's
        // check-in button passes.
        mainHost.navController.navigate(R.id.CheckinFlowLoadingScreen, Bundle().apply {
            this.orderNumber = OrderNumber(orderNumber)
            isArchiveSelected = false
            passengerId = "-1"
            isFromHome = true
            boundIndex = 0
            emailVerificationFlow = "Other"
        })
    }

    @Test
    fun theCheckinOfTheTravellersGoesToTheCartSummary() {
        openCheckin("CHKI06", "finn.ek@example.com")
        // A fragment can be on top before its view exists, so both the type and the view are
        // waited for.
        waitFor("the check-in flow") { screen() is CheckinOverviewScreen && screen()?.view != null }
        val overview = screen() as CheckinOverviewScreen
        // Both travellers must appear in a single text, not merely somewhere on the page.
        waitFor("the travellers") { texts(overview.view).any { "Finn Ek" in it && "Ada Lind" in it } }
        // Idles two seconds so the click below is not dropped as a repeat within a second of an
        // earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        overview.binding.addToCartButton.performClick()
        // Same two-part wait as for the overview: the summary screen and its view.
        waitFor("the cart summary") { screen() is CheckinCartSummaryScreen && screen()?.view != null }
        // The check-in for both travellers: 99 SEK each.
        assertTrue(texts(screen()!!.view).toString(), texts(screen()!!.view).any { "Check-in (2 travellers)" in it && "198" in it })
        // Back goes to the check-in page, and from there leaves the flow to where it was opened.
        activity.onBackPressedDispatcher.onBackPressed()
        // The first back returns from the summary to the overview inside the container's host.
        waitFor("the check-in page") { screen() is CheckinOverviewScreen }
        activity.onBackPressedDispatcher.onBackPressed()
        // The second back leaves the whole flow. isFinishing rules out the case where back closed
        // the activity instead of popping to the main container.
        waitFor("the main container") { mainHost.navController.currentDestination?.id == R.id.MainContainerScreen && !activity.isFinishing }
    }

    @Test
    fun anOrderThatNoLongerOffersExtraProductsSaysSo() {
        ((backEnd.order("CHKI06")["orderNew"] as Map<*, *>)["trips"] as List<*>).forEach { (it as MutableMap<String, Any?>)["availableExtraProducts"] = emptyList<Any>() }
        openCheckin("CHKI06", "finn.ek@example.com")
        // Read from resources so the check follows the string resource rather than a fixed text.
        val text = activity.getString(R.string.error_product_not_available)
        // contains needs a shown text equal to the whole message, not one that merely includes it.
        waitFor("the product-not-available error") { texts(screen()?.view).contains(text) }
    }
}
