/*
 * Launches the app on the shared StandInBackEnd, switches the main container to its More tab and
 * inspects the MoreScreen nested inside MoreContainerScreen. It checks that six entries show,
 * matched by their string resources. Tapping Terms, Hotels and Cars must each reach its graph
 * destination, and popping must return. With no WebView package, the hotel card must start the
 * store page instead of navigating. The helpers find a card by its visible text and drive the
 * paused main looper by hand.
 */
package com.peltatia.android.screen

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.launchOnStandIn
import com.peltatia.android.R
import com.peltatia.android.standin.StandInBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MoreScreenTest {

    /**
     * Collects every TextView under this view, depth first; other leaf views add nothing.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    /** Taps the card that holds the given text, past the safe-click interval. */
    private fun View.tapCard(text: String) {
        // first throws NoSuchElementException when no TextView shows the text.
        var view: View = textViews().first { it.text == text }
        // Climbs from the text to its nearest ancestor with a click listener; reaching a parent
        // that is not a View throws a ClassCastException.
        while (!view.hasOnClickListeners()) view = view.parent as View
        // The clock moves one second before the click so the tap is not dropped as too soon after
        // the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        // Runs what the click posted to the main looper, such as the navigation, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMoreTabListsItsEntriesAndOpensTermsHotelsAndCars() {
        val app = RuntimeEnvironment.getApplication()
        // The webview feature and a WebView package are declared so the hotel card can open its
        // page; the package is cleared again before the last check.
        shadowOf(app.packageManager).setSystemFeature("android.software.webview", true)
        ShadowWebView.setCurrentWebViewPackage(PackageInfo())
        val activity = launchOnStandIn(StandInBackEnd.shared()) as NavigationActivity
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainContainerScreen
        main.switchItem(R.id.moreScreen)
        shadowOf(Looper.getMainLooper()).idle()

        val more = main.childFragmentManager.fragments.filterIsInstance<MoreContainerScreen>().single()
            .childFragmentManager.fragments.filterIsInstance<MoreScreen>().single()
        val texts = more.requireView().textViews().map { it.text.toString() }
        for (entry in listOf(R.string.settings, R.string.contact_us_title, R.string.updates_title,
            R.string.terms_and_conditions_title, R.string.hotel_rooms, R.string.car_rental)) {
            assertTrue(app.getString(entry), app.getString(entry) in texts)
        }

        val navController = activity.findNavController(R.id.nav_host_fragment)
        for ((entry, destination) in listOf(
            R.string.terms_and_conditions_title to R.id.TermsAndConditionsScreen,
            R.string.hotel_rooms to R.id.HotelsScreen,
            R.string.car_rental to R.id.CarsScreen,
        )) {
            more.requireView().tapCard(app.getString(entry))
            assertEquals(destination, navController.currentDestination?.id)
            // Popping and idling return to MainContainerScreen, so the next card is tapped on the
            // same MoreScreen view.
            navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // With the webview feature declared but no usable WebView package, the hotel card opens
        // the store page of the system WebView instead of the hotel page.
        ShadowWebView.setCurrentWebViewPackage(null)
        more.requireView().tapCard(app.getString(R.string.hotel_rooms))
        assertEquals(R.id.MainContainerScreen, navController.currentDestination?.id)
        assertEquals("market://details?id=com.google.android.webview", shadowOf(activity).nextStartedActivity?.dataString)
    }
}
