package com.peltatia.android

import android.net.ConnectivityManager
import android.os.Looper
import androidx.navigation.findNavController
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.peltatia.android.common.dp
import com.peltatia.android.screen.MainContainerScreen
import com.peltatia.android.screen.MoreContainerScreen
import com.peltatia.android.screen.MoreScreen
import com.peltatia.android.screen.SearchContainerScreen
import com.peltatia.android.screen.home.HomeContainerScreen
import com.peltatia.android.screen.myTrips.MyTripsScreen
import com.peltatia.android.standin.StandInBackEnd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration

// Native graphics: the legacy shadows draw Material shapes' outlines very slowly.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigationActivityTest {

    /**
     * One back end obtained from StandInBackEnd.shared(); every test launches against it and stop
     * closes it afterwards.
     */
    private val backEnd = StandInBackEnd.shared()

    @After
    fun stop() = backEnd.close()

    /**
     * The cast makes a test fail with a ClassCastException if the launcher intent lands on any
     * activity other than NavigationActivity.
     */
    private fun launch() = launchOnStandIn(backEnd) as NavigationActivity

    /**
     * Finds the nav host, then its primary navigation fragment, which is the current destination.
     * The !! and the cast fail the test if the host is missing or another screen is on top.
     */
    private val NavigationActivity.mainContainer: MainContainerScreen
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainContainerScreen

    @Test
    fun startsFromTheLauncherIntentOnTheMainContainerWithFourTabs() {
        val activity = launch()
        assertTrue(activity.application is EtgApplication)
        // Offline, Remote Config answers with the in-app defaults.
        assertEquals(305L, Firebase.remoteConfig.getLong("VersionMinimumAndroid"))
        // The nav graph's current destination must be the main container itself, not one of its
        // tab pages.
        assertEquals(R.id.MainContainerScreen, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val tabs = activity.binding.bottomNavView
        assertTrue(tabs.isShown)
        // The menu items are read by index, so this checks the tab order as well as which tabs
        // there are.
        assertEquals(
            listOf(R.id.homeScreen, R.id.myBookingsScreen, R.id.searchFlightScreen, R.id.moreScreen),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId },
        )
    }

    @Test
    fun eachTabShowsItsPage() {
        val main = launch().mainContainer
        val pages = listOf(
            R.id.homeScreen to HomeContainerScreen::class,
            R.id.myBookingsScreen to MyTripsScreen::class,
            R.id.searchFlightScreen to SearchContainerScreen::class,
            R.id.moreScreen to MoreContainerScreen::class,
        )
        for ((tab, page) in pages) {
            // Under Robolectric the bar has no listener (MainContainerScreen), so the tab is chosen
            // the way the listener and the intents choose it.
            main.switchItem(tab)
            // Fragment transactions from switchItem are posted to the main looper; idling runs
            // them before the fragments are inspected.
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one fragment may be resumed, and it must be the tab's page; other pages may
            // stay in the manager as long as they are not resumed.
            assertEquals(listOf(page), main.childFragmentManager.fragments.filter { it.isResumed }.map { it::class })
        }
        // The More page holds MoreScreen.
        assertTrue(main.childFragmentManager.fragments.single { it is MoreContainerScreen }.childFragmentManager.fragments.single() is MoreScreen)
    }

    @Test
    fun theBannerShowsWhileTheNetworkIsLost() {
        val activity = launch()
        // These are all the callbacks the activity registered with the shadow ConnectivityManager;
        // each one gets the same events.
        val callbacks = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        // One Network instance, id 1, is used for both the loss and the return so the callbacks
        // see the same network.
        val network = ShadowNetwork.newInstance(1)

        callbacks.forEach { it.onLost(network) }
        // The loss has to last 300 ms before the banner shows; the last block checks that a
        // shorter loss leaves nothing behind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(activity.binding.connectivityView.isShown)
        // While the banner is shown, the content keeps 45 dp of bottom padding for it.
        assertEquals(45.dp, activity.binding.content.paddingBottom)

        callbacks.forEach { it.onAvailable(network) }
        // Plain idle() without moving the clock is enough here: on return, the banner hides and
        // the padding drops to 0 at once.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.binding.connectivityView.isShown)
        assertEquals(0, activity.binding.content.paddingBottom)

        // Back within the 300 ms, the network leaves no space for the hidden banner.
        callbacks.forEach { it.onLost(network) }
        // idle() runs the loss handling without advancing time, so the delayed show is still
        // pending when the network comes back.
        shadowOf(Looper.getMainLooper()).idle()
        callbacks.forEach { it.onAvailable(network) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(0, activity.binding.content.paddingBottom)
    }
}
