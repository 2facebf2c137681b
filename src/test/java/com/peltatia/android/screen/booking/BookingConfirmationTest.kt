package com.peltatia.android.screen.booking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.android.R
import com.peltatia.android.common.PARTNER_ID
import com.peltatia.android.launchOnStandIn
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingViewModel
import java.io.File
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

    private val backEnd = StandInBackEnd()

    @After
    fun stop() = backEnd.close()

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

    @Test
    fun fareRulesShowTheRulesOfTheOrder() {
        val activity = launchOnStandIn(backEnd) as FragmentActivity
        val bookings = ViewModelProvider(activity)[BookingViewModel::class.java]
        bookings.searchBooking(OrderNumber("CONF01"), Email("anna.berg@example.com"), PARTNER_ID, false)
        waitFor("the order") { bookings.bookingAdded != null }
        bookings.getFareRulesDescription(bookings.bookingAdded!!, OrderNumber("CONF01"), Email("anna.berg@example.com"), PARTNER_ID)
        activity.navHost().navController.navigate(R.id.FareRulesScreen,
            bundleOf("orderNumber" to OrderNumber("CONF01"), "email" to Email("anna.berg@example.com")))
        val rules = JSONObject(File("stubs/backend/fare_rules.json").readText()).getJSONObject("CONF01").getJSONObject("en")
        val expected = listOf(rules.getString("description")) + (0 until rules.getJSONArray("rules").length())
            .flatMap { rules.getJSONArray("rules").getJSONObject(it).let { rule -> listOf(rule.getString("header"), rule.getString("content")) } }
        waitFor("the fare rules", { texts(activity.screen<FareRulesScreen>()?.view) }) { texts(activity.screen<FareRulesScreen>()?.view).containsAll(expected) }
    }
}
