/*
 * Robolectric tests that pay an add-on cart from start to finish against the StandInBackEnd. Both
 * tests begin with openPaymentScreen, which launches the activity, adds order CONF01 through
 * BookingViewModel and puts the shop's fast track into AddonCartViewModel. It then navigates from
 * the cart-creation progress screen through the cart summary to PaymentScreen. Card details go in
 * through fillIn, and every tap goes through click, which first moves the main looper two seconds
 * ahead. The tests check the visible strings gathered by texts and the order that the back end
 * stores.
 */
package com.peltatia.android.screen.payment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.PARTNER_ID
import com.peltatia.android.common.orderNumber
import com.peltatia.android.graphql.fastTrack
import com.peltatia.android.launchOnStandIn
import com.peltatia.android.model.Email
import com.peltatia.android.model.FastTrackAddonCartItem
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.checkin.CheckinCartSummaryScreen
import com.peltatia.android.screen.ErrorScreen
import com.peltatia.android.screen.itinerary.TripOverviewScreen
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.view.InputField
import com.peltatia.android.viewmodel.AddonCartViewModel
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.defaultAddonCartViewModelFactory
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Paying an add-on cart from the cart summary: the stand-in's order CONF01 is added, a fast track
 * put in its cart as the ancillary store does, and the cart is paid by card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PaymentTest {

    /**
     * One back end serves the whole class, and each test's last assertion reads order CONF01 back
     * from it.
     */
    private val backEnd = StandInBackEnd.shared()
    private lateinit var activity: NavigationActivity

    /**
     * This is a getter rather than a stored value because openPaymentScreen sets activity again in
     * each test, and it works only after that happens.
     */
    private val navController get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * The current screen is taken to be the last fragment in the nav host's child manager, and it
     * is null while none is attached.
     */
    private fun screen(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.lastOrNull()

    /**
     * The timeout message is built only on failure and names the current destination and screen,
     * so a stalled wait shows where the app stopped.
     */
    private fun waitFor(what: String, condition: () -> Boolean) =
        com.peltatia.android.waitFor(what, { "at ${navController.currentDestination} ${screen()}" }, condition)

    /**
     * Works depth-first in child order, so results keep on-screen order; blank texts and views
     * that are not shown are dropped, so assertions match only what a person could read.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks as a person would, not within a second of the last click (the app ignores such repeats). */
    private fun click(view: View) {
        // Moves the main looper's clock forward and runs everything queued until then, so each tap
        // falls well outside the one-second repeat window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
    }

    /** Starts the app with CONF01 added and a fast track in its cart, and goes on to the payment screen. */
    private fun openPaymentScreen(): PaymentScreen {
        activity = launchOnStandIn(backEnd) as NavigationActivity
        val bookings = ViewModelProvider(activity)[BookingViewModel::class.java]
        // The search stores the order; bookingAdded becomes non-null once that is done, and the
        // next line waits for it.
        bookings.searchBooking(OrderNumber("CONF01"), Email("anna.berg@example.com"), PARTNER_ID, false)
        waitFor("the order") { bookings.bookingAdded != null }
        bookings.getAvailableExtraProducts(bookings.bookingAdded!!, PARTNER_ID)
        // Starts as the added booking and is replaced by each value the stored booking's LiveData
        // delivers, until a copy carrying the shop's products arrives.
        var booking = bookings.bookingAdded!!
        waitFor("the shop's products") {
            bookings.localBooking(OrderNumber("CONF01")).observeForever { booking = it }
            booking.availableExtraProductsData != null
        }
        val cart = ViewModelProvider(activity, defaultAddonCartViewModelFactory(activity))[AddonCartViewModel::class.java]
        // The !! makes the test fail here if the back end's products for CONF01 have no fast
        // track.
        cart.putToCart(FastTrackAddonCartItem(booking.availableExtraProductsData.fastTrack!!))
        cart.createAddonCart(booking, PARTNER_ID)
        // The progress screen reads the order number from its arguments, so the Bundle carries
        // CONF01.
        navController.navigate(R.id.createAddonCartProgressScreen, Bundle().apply { orderNumber = OrderNumber("CONF01") })
        waitFor("the cart summary") { screen() is CheckinCartSummaryScreen && screen()?.view != null }
        // Any single text must contain both the product name and its price, and the failure
        // message lists every text shown.
        assertTrue(texts(screen()!!.view).toString(), texts(screen()!!.view).any { "Fast track" in it && "149" in it })
        click(screen()!!.requireView().findViewById(R.id.continue_button))
        waitFor("the payment screen") { screen() is PaymentScreen && screen()?.view != null }
        return screen() as PaymentScreen
    }

    /**
     * All three fields are set before the single tap on pay, so validation sees them together.
     */
    private fun PaymentScreen.fillIn(number: String, expiry: String, cvc: String) {
        binding.cardNumber.text = number
        binding.cardExpiry.text = expiry
        binding.cardCvc.text = cvc
        click(binding.payButton)
    }

    /**
     * Null when the field shows no error, which keeps comparisons with expected strings simple.
     */
    private val InputField.error get() = input.error?.toString()

    @Test
    fun aCardPaysTheCartThrough3DSecureAndTheTripPlanShowsTheProduct() {
        val payment = openPaymentScreen()
        // The site takes Visa and Mastercard; Google Pay answers "not ready" here, so it stays hidden.
        assertEquals(2, payment.binding.supportedCards.adapter?.itemCount)
        assertEquals(View.GONE, payment.binding.googlePayButton.visibility)
        payment.fillIn("4111 1111 1111 1111", "12/39", "123")
        waitFor("the bank's page") { screen() is Payment3DSecureScreen && screen()?.view != null }
        val threeDSecure = screen() as Payment3DSecureScreen
        val webView = threeDSecure.binding.webView
        // The 3-D Secure screen loads the bank page into its web view, and the shadow records that
        // URL.
        val page = shadowOf(webView).lastLoadedUrl
        // The page, fetched directly, echoes the last digits of the card that was entered.
        assertTrue(URL(page).readText().contains("1111"))
        // The holder confirms on the bank's page, which goes on to the completion page.
        val confirm = (URL(page).openConnection() as HttpURLConnection).apply {
            // Redirects stay off so that the completion address can be read from the Location
            // header instead of being followed.
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("result=AUTHORISED".toByteArray()) }
        }
        val completion = confirm.getHeaderField("Location")
        // Tells the screen's web view client that the completion page has started, as a real
        // WebView would; the test expects this to lead to the trip plan.
        shadowOf(webView).webViewClient.onPageStarted(webView, completion, null)
        waitFor("the trip plan") { navController.currentDestination?.id == R.id.tripItineraryScreen && screen()?.view != null }
        // The trip plan, fetched again, lists the fast track among the extra services, once for each traveller.
        waitFor("the fast track in the trip plan") {
            // The count is two because the fast track appears once for each traveller on CONF01.
            texts((screen() as TripOverviewScreen).binding.itineraryEntireTripExtraServicesView.root).count { it == "Fast track" } == 2
        }
        // The offer is asked again: "Add to your trip" offers the seats, no longer the fast track.
        waitFor("the offer without the fast track") { texts((screen() as TripOverviewScreen).binding.extraServicesList) == listOf("Seats") }
        // The back end stores one entry for each paid add-on, so exactly one FAST_TRACK shows that
        // the cart was paid once.
        assertEquals(listOf("FAST_TRACK"), (backEnd.order("CONF01")["paidAddons"] as List<*>).map { (it as Map<*, *>)["productId"] })
    }

    @Test
    fun wrongFieldsShowTheirErrorsAndARefusedCardIsNotPaid() {
        val payment = openPaymentScreen()
        payment.fillIn("", "", "")
        val required = activity.getString(R.string.field_required)
        // With all three fields empty, each one shows the same required-field error.
        assertEquals(listOf(required, required, required), listOf(payment.binding.cardNumber.error, payment.binding.cardExpiry.error, payment.binding.cardCvc.error))
        // The number is rejected, month 13 cannot be an expiry, and the CVC has only two digits,
        // so each field gets its own invalid error.
        payment.fillIn("4111 1111 1111 1112", "13/39", "12")
        assertEquals(
            listOf(R.string.card_number_invalid, R.string.card_expiry_invalid, R.string.card_cvc_invalid).map { activity.getString(it) },
            listOf(payment.binding.cardNumber.error, payment.binding.cardExpiry.error, payment.binding.cardCvc.error),
        )
        // A number that is well formed but belongs to an unsupported card flags only the number
        // field and keeps the payment screen open.
        payment.fillIn("3714 4963 5398 431", "12/39", "1234")
        assertEquals(activity.getString(R.string.card_not_supported), payment.binding.cardNumber.error)
        assertTrue(screen() is PaymentScreen)

        // The test expects this card to be refused, which leads to ErrorScreen and leaves no paid
        // add-ons on the order.
        payment.fillIn("4000 0000 0000 0002", "12/39", "123")
        waitFor("the error") { screen() is ErrorScreen && screen()?.view != null }
        assertTrue(texts(screen()!!.view).toString(), activity.getString(R.string.payment_declined) in texts(screen()!!.view))
        assertEquals(null, backEnd.order("CONF01")["paidAddons"])
    }
}
