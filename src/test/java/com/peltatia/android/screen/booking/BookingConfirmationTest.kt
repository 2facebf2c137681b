/*
 * Starts the app on the shared StandInBackEnd, books a flight as the result page's web form would,
 * and follows the booking from the pending screen. bookOnTheResultPage loads the result page into
 * SearchResultScreen's web view and posts the form's fields with a name and email straight to the
 * site. It then passes the redirect the site answers with to the web view client, which opens the
 * pending screen. After the clock passes the pending screen's polling interval, one test reaches
 * the confirmation, its spotted-a-mistake sheet, the fare rules and the store. The other test's
 * payment fails, and it reaches the failed screen.
 */
package com.peltatia.android.screen.booking

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkManagerImpl
import com.peltatia.android.R
import com.peltatia.android.launchOnStandIn
import com.peltatia.android.screen.SearchResultScreen
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreScreen
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.waitFor
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Booking confirmation, pending and failed bookings and fare rules, from the app's start on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookingConfirmationTest {

    private val backEnd = StandInBackEnd.shared()

    /** The WorkManager the pending screen started on demand is dropped, as the app process would be. */
    @After
    fun dropWorkManager() = listOf("sDefaultInstance", "sDelegatedInstance").forEach {
        // Both static fields are made accessible and set to null, so the next test's first
        // WorkManager call builds a new instance instead of reusing this one.
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    private fun FragmentActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun FragmentActivity.fragments(): List<Fragment> {
        // Walks the whole fragment tree, parents before children, so screens nested inside the nav
        // host are found too.
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    /**
     * Picks the most recently added matching fragment that still has a view, skipping those whose
     * view is gone.
     */
    private inline fun <reified T : Fragment> FragmentActivity.screen(): T? = fragments().filterIsInstance<T>().lastOrNull { it.view != null }

    /**
     * Only shown, non-blank texts count, trimmed, so hidden rows and padding whitespace cannot
     * satisfy a containsAll.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().trim()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Books SK1 on the search result page: the traveller fills in the page's form, the site answers
     * its post with its page for the booking, which the result screen's web view is sent to.
     */
    private fun FragmentActivity.bookOnTheResultPage(name: String, email: String): Uri {
        // The webview feature is declared before the result screen opens, since its web view is
        // used below.
        shadowOf(application.packageManager).setSystemFeature("android.software.webview", true)
        navHost().navController.navigate(R.id.searchResultScreen, bundleOf("forwardUrl" to backEnd.url("site/flights/results?route=ARN-LHR-2027-03-01&adults=1")))
        fun webView() = screen<SearchResultScreen>()?.view?.findViewById<WebView>(R.id.web_view)
        // Robolectric's web view loads nothing, so lastLoadedUrl only shows the page was
        // requested; the test fetches the page itself below.
        waitFor("the result page") { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = webView()!!
        // Keeps only the text between the first <form and the next </form>.
        val form = URL(shadowOf(webView).lastLoadedUrl).readText().substringAfter("<form").substringBefore("</form>")
        // Only attributes written exactly as name="x" value="y" with word-character names match;
        // the pairs are joined as a form body without URL encoding.
        val fields = Regex("name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(form).joinToString("&") { "${it.groupValues[1]}=${it.groupValues[2]}" }
        val connection = URL(backEnd.url("site/flights/book")).openConnection() as HttpURLConnection
        // Redirects are not followed so the 303's Location header can be read and handed to the
        // web view client.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Values are written as given, so callers pass the name already form-encoded, with + for a
        // space.
        connection.outputStream.use { it.write("$fields&name=$name&email=$email".toByteArray()) }
        check(connection.responseCode == 303) { "booking refused: ${connection.responseCode}" }
        val page = Uri.parse(connection.getHeaderField("Location"))
        // A minimal WebResourceRequest carries the redirect target as a main-frame GET redirect
        // without a gesture, since Robolectric's web view will not follow it itself.
        val redirect = object : WebResourceRequest {
            override fun getUrl() = page
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client must claim the URL instead of letting the web view load it; the wait below
        // shows it opened the pending screen.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, redirect))
        // The order number from the redirect's query must show on the pending screen.
        waitFor("the pending booking", { texts(screen<BookingConfirmationPendingScreen>()?.view) }) {
            page.getQueryParameter("orderNumber") in texts(screen<BookingConfirmationPendingScreen>()?.view)
        }
        return page
    }

    @Test
    fun aBookedFlightIsConfirmedAndShowsItsFareRules() {
        val activity = launchOnStandIn(backEnd) as FragmentActivity
        val page = activity.bookOnTheResultPage("Ivar+Lund", "ivar.lund@example.com")
        // Spotted a mistake while pending: the row that shows takes the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val row = activity.screen<BookingConfirmationPendingScreen>()!!.requireView().findViewById<View>(R.id.spotted_a_mistake_layout)
        // The row itself may have no listener, so the tap goes to its nearest ancestor that has
        // one.
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor("spotted a mistake while pending") { activity.screen<SpottedAMistakeScreen>()?.view != null }
        activity.screen<SpottedAMistakeScreen>()!!.requireView().findViewById<View>(R.id.cancel).performClick()
        // The pending screen asks for the order's status every 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor("the confirmation", { activity.navHost().navController.currentDestination }) { activity.screen<BookingConfirmationScreen>() != null }
        val confirmation = activity.screen<BookingConfirmationScreen>()!!
        val orderNumber = page.getQueryParameter("orderNumber")!!
        waitFor("the order and its extra products", { texts(confirmation.view) }) {
            texts(confirmation.view).containsAll(listOf(orderNumber, "ivar.lund@example.com", "+46 8 555 100", "Baggage", "Seats"))
        }
        // The route is checked as one text holding both city names, whatever format the screen
        // joins them in.
        assertTrue(texts(confirmation.view).toString(), texts(confirmation.view).any { "Stockholm" in it && "London" in it })

        // Spotted a mistake: the order number to copy and the market's call-us card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        confirmation.requireView().findViewById<View>(R.id.spotted_a_mistake_layout).performClick()
        fun sheet() = activity.screen<SpottedAMistakeScreen>()?.view
        waitFor("spotted a mistake", { texts(sheet()) }) {
            sheet()?.findViewById<TextView>(R.id.order_number_value)?.text.toString() == orderNumber && sheet()?.findViewById<View>(R.id.call_us_card)?.isVisible == true
        }
        sheet()!!.findViewById<View>(R.id.cancel).performClick()
        // Waiting for the sheet's view to go keeps the fare rules tap below on the confirmation,
        // not on the sheet.
        waitFor("the sheet closed") { sheet() == null }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        confirmation.requireView().findViewById<View>(R.id.fare_rules_action).performClick()
        // The expected fare rules are read from the back end's JSON for SK1 in English: the
        // description, then each rule's header and content; containsAll ignores their order.
        val rules = JSONObject(File("stubs/backend/fare_rules.json").readText()).getJSONObject("SK1").getJSONObject("en")
        val expected = listOf(rules.getString("description")) + (0 until rules.getJSONArray("rules").length())
            .flatMap { rules.getJSONArray("rules").getJSONObject(it).let { rule -> listOf(rule.getString("header"), rule.getString("content")) } }
        waitFor("the fare rules", { texts(activity.screen<FareRulesScreen>()?.view) }) {
            texts(activity.screen<FareRulesScreen>()?.view).containsAll(expected)
        }

        // All the kinds of extra products the order offers are in the add-on store.
        activity.navHost().navController.popBackStack()
        // Leaving the fare rules must finish before the store link is tapped on the confirmation.
        waitFor("the confirmation again") { activity.screen<FareRulesScreen>() == null }
        activity.screen<BookingConfirmationScreen>()!!.requireView().findViewById<View>(R.id.all_products_layout).performClick()
        waitFor("the store", { texts(activity.screen<AncillaryStoreScreen>()?.view) }) { "Fast track" in texts(activity.screen<AncillaryStoreScreen>()?.view) }
    }

    @Test
    fun aBookingWhosePaymentFailsShowsTheFailedScreen() {
        val activity = launchOnStandIn(backEnd) as FragmentActivity
        val page = activity.bookOnTheResultPage("Pia+Dahl", "declined.card@example.com")
        // The clock passes the pending screen's polling interval so its status check runs and
        // finds the payment failed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor("the failed screen", { activity.navHost().navController.currentDestination }) { activity.screen<BookingConfirmationFailedScreen>() != null }
        val failed = activity.screen<BookingConfirmationFailedScreen>()!!
        val bookings = ViewModelProvider(activity)[BookingViewModel::class.java]
        // The failed order must be gone from the stored bookings, matched by the order number in
        // the booking page's query.
        waitFor("the failed booking deleted") { bookings.getCurrentList().none { it.orderNumber.value == page.getQueryParameter("orderNumber") } }
        val bookAgain = failed.requireView().findViewById<View>(R.id.book_again_button)
        // The click waits until the button is enabled, the state in which a user could tap it.
        waitFor("book again") { bookAgain.isEnabled }
        bookAgain.performClick()
        waitFor("the search form", { activity.navHost().navController.currentDestination }) {
            activity.navHost().navController.currentDestination?.id == R.id.searchFlightScreen
        }
    }
}
