/*
 * Drives More's Settings and About screens through TripsTestApp on the shared StandInBackEnd.
 * openFromMore waits for the main container, switches it to the More tab and finds a card by its
 * visible text. It then clicks the card's nearest clickable ancestor. The settings test sets a
 * favourite airport through the view model, leaves without saving via the bottom bar and confirms
 * the warning. It then reopens Settings, saves, and checks that a fresh TripsTestApp shows the
 * airport again. The About test checks the version text, and that back returns to More with its
 * bar item selected.
 */
package com.peltatia.android.screen

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.peltatia.android.BuildConfig
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.model.Airport
import com.peltatia.android.model.AirportType
import com.peltatia.android.screen.home.HomeContainerScreen
import com.peltatia.android.screen.myTrips.TripsTestApp
import com.peltatia.android.standin.StandInBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/** More's Settings (the home airport, kept across a restart) and About (the version). */
@RunWith(RobolectricTestRunner::class)
class SettingsAndAboutTest {

    private fun TripsTestApp.openFromMore(title: String) {
        // Each step waits for its screen first, because the fragments appear only after the app
        // has started and navigated.
        waitUntil { screen<MainContainerScreen>() != null }
        screen<MainContainerScreen>()!!.switchItem(R.id.moreScreen)
        waitUntil { screen<MoreScreen>() != null }
        var card: View = texts(screen<MoreScreen>()!!.requireView()).first { it.text == title }
        while (!card.hasOnClickListeners()) card = card.parent as View
        click(card)
    }

    /**
     * Lists every TextView under the view, depth first, so a card can be found by its title.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSavedHomeAirportShowsAgainAfterARestart() {
        // A device's fingerprint: on Robolectric's own, the bottom bar has no listener.
        ShadowBuild.setFingerprint("device")
        val app = TripsTestApp(StandInBackEnd.shared())
        app.openFromMore(app.activity.getString(R.string.settings))
        app.waitUntil { app.screen<SettingsScreen>() != null }
        val settings = app.screen<SettingsScreen>()!!
        // Before any change Save is disabled; setting the airport below enables it.
        assertFalse(settings.binding.saveButton.isEnabled)
        // what the airport selection does in favourite mode when Arlanda is picked
        settings.settingsViewModel.updateFavAirport(Airport("ARN", AirportType.AIRPORT, "Arlanda", "Stockholm", "STO",
            "Sweden", "SE", "Europe", "EU", "", false))
        // The shown value joins the airport's name, its code in brackets and its country.
        assertEquals("Arlanda (ARN), Sweden", settings.binding.favAirportValue.text.toString())
        assertTrue(settings.binding.saveButton.isEnabled)
        // Home in the bar before saving: the warning, then that tab of the main container.
        (app.activity as NavigationActivity).binding.bottomNavView.selectedItemId = R.id.homeScreen
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting until Home's container is resumed makes sure the tab switch after the dialog is
        // done before openFromMore switches tabs again.
        app.waitUntil { app.currentDestination == R.id.MainContainerScreen && app.screen<HomeContainerScreen>()?.isResumed == true }
        app.openFromMore(app.activity.getString(R.string.settings))
        app.waitUntil { app.screen<SettingsScreen>() != null }
        // The second TripsTestApp below shows the airport only if this save stored it.
        app.click(app.screen<SettingsScreen>()!!.binding.saveButton)

        val again = TripsTestApp(StandInBackEnd.shared())
        again.openFromMore(again.activity.getString(R.string.settings))
        again.waitUntil { again.screen<SettingsScreen>() != null }
        assertEquals("Arlanda (ARN), Sweden", again.screen<SettingsScreen>()!!.binding.favAirportValue.text.toString())
    }

    @Test
    fun aboutShowsTheVersion() {
        ShadowBuild.setFingerprint("device")
        val app = TripsTestApp(StandInBackEnd.shared())
        app.openFromMore(app.activity.getString(R.string.updates_title))
        app.waitUntil { app.screen<AboutScreen>() != null }
        // The expected text formats about_version with the build's version name and code, so it
        // follows any change to either.
        assertEquals(app.activity.getString(R.string.about_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE),
            app.screen<AboutScreen>()!!.binding.version.text.toString())
        // Back shows More again, and the bar lights More.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.screen<MoreScreen>()?.isResumed == true }
        assertEquals(R.id.moreScreen, (app.activity as NavigationActivity).binding.bottomNavView.selectedItemId)
    }
}
