package com.peltatia.android.screen.booking

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkManagerImpl
import com.peltatia.android.R
import com.peltatia.android.common.PARTNER_ID
import com.peltatia.android.launchOnStandIn
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingViewModel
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

    init {
        // The database instance an earlier test of this JVM opened is dropped: each test stores its own trips.
        Class.forName("com.peltatia.android.db.BookingDatabaseKt").getDeclaredField("bookingDatabase")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The WorkManager the pending screen started on demand is dropped, as the app process would be. */
    @After
    fun dropWorkManager() = listOf("sDefaultInstance", "sDelegatedInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    init {
        // The database instance an earlier test of this JVM opened is dropped: each test stores its own trips.
        Class.forName("com.peltatia.android.db.BookingDatabaseKt").getDeclaredField("bookingDatabase")
            .apply { isAccessible = true }.set(null, null)
    }

    private fun FragmentActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun FragmentActivity.fragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    private inline fun <reified T : Fragment> FragmentActivity.screen(): T? = fragments().filterIsInstance<T>().lastOrNull { it.view != null }

    private fun waitFor(what: String, state: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what (${state()})" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().trim()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Books the flight with the result page's form, as a traveller does; the site answers with its page for the booking. */
    private fun bookOnTheResultPage(name: String, email: String): Uri {
        val connection = URL(backEnd.url("site/flights/book")).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("origin=ARN&destination=LHR&date=2027-03-01&flight=SK1&name=$name&email=$email".toByteArray()) }
        check(connection.responseCode == 303) { "booking refused: ${connection.responseCode}" }
        return Uri.parse(connection.getHeaderField("Location"))
    }

    /** The app takes the booking over from the site's page and opens it as pending. */
    private fun FragmentActivity.openPendingBooking(page: Uri): BookingConfirmationPendingScreen {
        val orderNumber = OrderNumber(page.getQueryParameter("orderNumber")!!)
        val email = Email(page.getQueryParameter("email")!!)
        val bookings = ViewModelProvider(this)[BookingViewModel::class.java]
        bookings.searchBooking(orderNumber, email, PARTNER_ID, false)
        waitFor("the order stored") { bookings.bookingAdded != null }
        navHost().navController.navigate(R.id.bookingConfirmationPendingScreen, bundleOf("orderNumber" to orderNumber, "email" to email))
        waitFor("the pending booking", { texts(screen<BookingConfirmationPendingScreen>()?.view) }) {
            orderNumber.value in texts(screen<BookingConfirmationPendingScreen>()?.view)
        }
        return screen<BookingConfirmationPendingScreen>()!!
    }

    @Test
    fun aBookedFlightIsConfirmedAndShowsItsFareRules() {
        val activity = launchOnStandIn(backEnd) as FragmentActivity
        val page = bookOnTheResultPage("Ivar+Lund", "ivar.lund@example.com")
        activity.openPendingBooking(page)
        // The pending screen asks for the order's status every 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor("the confirmation", { activity.navHost().navController.currentDestination }) { activity.screen<BookingConfirmationScreen>() != null }
        val confirmation = activity.screen<BookingConfirmationScreen>()!!
        val orderNumber = page.getQueryParameter("orderNumber")!!
        waitFor("the order and its extra products", { texts(confirmation.view) }) {
            texts(confirmation.view).containsAll(listOf(orderNumber, "ivar.lund@example.com", "Baggage", "Seats"))
        }
        assertTrue(texts(confirmation.view).toString(), texts(confirmation.view).any { "Stockholm" in it && "London" in it })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        confirmation.requireView().findViewById<View>(R.id.fare_rules_action).performClick()
        val rules = JSONObject(File("stubs/backend/fare_rules.json").readText()).getJSONObject("SK1").getJSONObject("en")
        val expected = listOf(rules.getString("description")) + (0 until rules.getJSONArray("rules").length())
            .flatMap { rules.getJSONArray("rules").getJSONObject(it).let { rule -> listOf(rule.getString("header"), rule.getString("content")) } }
        waitFor("the fare rules", { texts(activity.screen<FareRulesScreen>()?.view) }) {
            texts(activity.screen<FareRulesScreen>()?.view).containsAll(expected)
        }
    }

    @Test
    fun aBookingWhosePaymentFailsShowsTheFailedScreen() {
        val activity = launchOnStandIn(backEnd) as FragmentActivity
        val page = bookOnTheResultPage("Pia+Dahl", "declined.card@example.com")
        activity.openPendingBooking(page)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor("the failed screen", { activity.navHost().navController.currentDestination }) { activity.screen<BookingConfirmationFailedScreen>() != null }
        val failed = activity.screen<BookingConfirmationFailedScreen>()!!
        val bookings = ViewModelProvider(activity)[BookingViewModel::class.java]
        waitFor("the failed booking deleted") { bookings.getCurrentList().none { it.orderNumber.value == page.getQueryParameter("orderNumber") } }
        val bookAgain = failed.requireView().findViewById<View>(R.id.book_again_button)
        waitFor("book again") { bookAgain.isEnabled }
    }
}
