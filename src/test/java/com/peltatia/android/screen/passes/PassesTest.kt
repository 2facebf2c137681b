package com.peltatia.android.screen.passes

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.android.R
import com.peltatia.android.common.PARTNER_ID
import com.peltatia.android.common.orderNumber
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.baseUrlSetting
import com.peltatia.android.screen.ErrorScreen
import com.peltatia.android.screen.boardingPasses.AddToWalletScreen
import com.peltatia.android.screen.boardingPasses.AirobotBoardingPassScreen
import com.peltatia.android.screen.boardingPasses.BoardingPassSingleViewScreen
import com.peltatia.android.screen.boardingPasses.BoardingPassesViewPagerScreen
import com.peltatia.android.screen.home.HomeViewModel
import com.peltatia.android.screen.home.defaultHomeViewModelFactory
import com.peltatia.android.screen.itinerary.TripOverviewScreen
import com.peltatia.android.screen.loungePasses.LoungeDetailsScreen
import com.peltatia.android.screen.loungePasses.LoungePassSingleViewScreen
import com.peltatia.android.screen.loungePasses.LoungePassesListViewScreen
import com.peltatia.android.screen.myTrips.TripsTestApp
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingRepository
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.defaultConfigViewModelFactory
import com.rajat.pdfviewer.PdfRendererView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Lounge and boarding passes of the stand-in's orders, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PassesTest {

    /**
     * JUnit makes a new instance of the test class for each test, so this runs once per test.
     * Unlike in the other test classes, it is not closed by use.
     */
    private val backEnd = StandInBackEnd.shared()

    /**
     * This waits only until the plan screen exists, not until its actions are shown.
     */
    private fun openTrip(orderNumber: String, email: String) = TripsTestApp(backEnd).apply {
        addTripFromMyTrips(orderNumber, email)
        waitUntil { screen<TripOverviewScreen>() != null }
    }

    /**
     * Scoped to the activity, this is the same view model the app's screens share.
     */
    private val TripsTestApp.bookings get() = ViewModelProvider(activity)[BookingViewModel::class.java]

    /** The boarding-pass metadata of the stored trips, synced as the start page syncs it. */
    private fun TripsTestApp.syncBoardingPasses() {
        // Both view models are taken from the activity scope with their default factories.
        // loadStartPage gets the site's base-URL setting, the partner id and the config's
        // boarding-pass auth parameters as a function reference.
        val config = ViewModelProvider(activity, defaultConfigViewModelFactory())[ConfigViewModel::class.java]
        ViewModelProvider(activity, defaultHomeViewModelFactory(activity))[HomeViewModel::class.java]
            .loadStartPage(baseUrlSetting(BookingRepository.SITE_BASE_URL_KEY), PARTNER_ID, config::getBoardingPassAuthParams)
    }

    /**
     * Unlike the helper in CancelTripTest, this takes no null and keeps blank texts as entries.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aLoungePassPageShowsTheQrOfTheStoredPass() {
        val app = openTrip("LOUN06", "lina.ek@example.com")
        // As the start page's lounge button does.
        val booking = app.bookings.getCurrentList().single { it.orderNumber.value == "LOUN06" }
        // The lounge information is requested before navigating, so the loading screen can find
        // it.
        app.bookings.getLoungePassesInformation(booking, PARTNER_ID)
        (app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(R.id.loungePassesLoadingScreen, Bundle().apply { orderNumber = booking.orderNumber })
        // Two children: the departure bound and the return bound.
        app.waitUntil { app.screen<LoungePassesListViewScreen>()?.binding?.loungePassesBounds?.childCount == 2 }
        val list = app.screen<LoungePassesListViewScreen>()!!
        // One row per segment of each bound, as its pass stands: confirmed, pending, cancelled, none.
        val shown = texts(list.binding.loungePassesBounds)
        listOf("Departure", "Return", "Pier Lounge", app.activity.getString(R.string.lounge_pending), app.activity.getString(R.string.lounge_failed),
            app.activity.getString(R.string.lounge_not_available)).forEach { assertTrue("$it in $shown", it in shown) }
        // findViewById taps the first lounge's details.
        app.click(list.requireView().findViewById(R.id.lounge_details_layout))
        // Four rows of details, shown under the lounge's name as the title.
        app.waitUntil { app.screen<LoungeDetailsScreen>()?.binding?.contentContainer?.childCount == 4 }
        assertEquals("Pier Lounge", app.screen<LoungeDetailsScreen>()!!.binding.modalTitle.text.toString())
        // The details are a dialog, so the test dismisses it and waits until it is gone before
        // tapping the list again.
        app.screen<LoungeDetailsScreen>()!!.dismiss()
        app.waitUntil { app.screen<LoungeDetailsScreen>() == null }

        app.click(list.requireView().findViewById(R.id.lounge_passes_action))
        // A non-null drawable means the QR image has been loaded.
        app.waitUntil { app.screen<LoungePassSingleViewScreen>()?.binding?.qrCode?.drawable != null }
        val page = app.screen<LoungePassSingleViewScreen>()!!
        assertEquals(listOf("Lina Ek", "Pier Lounge"), listOf(page.binding.passengerName.text.toString(), page.binding.loungeName.text.toString()))
        // The stored pass file is read back and decoded, and it must be 216 pixels wide.
        val pass = app.bookings.getLoungePassFile(OrderNumber("LOUN06"), "1", 0, 0)
        assertEquals(216, BitmapFactory.decodeByteArray(pass.readBytes(), 0, pass.length().toInt()).width)
        assertTrue(page.binding.qrCode.isVisible)
    }

    /**
     * LOUN06's boarding passes open as pages: the first shows the pass image, the second the
     * check-in error.
     */
    @Test
    fun pnfBoardingPassesOpenAsPagesWithThePassImageOrTheCheckinError() {
        val app = openTrip("LOUN06", "lina.ek@example.com")
        // Without this sync, the plan would show no boarding-pass action.
        app.syncBoardingPasses()
        // The action is looked up again on each call, as the plan's view may be a new one after
        // going back.
        val action = { app.screen<TripOverviewScreen>()?.view?.findViewById<View>(R.id.boarding_pass_action) }
        app.waitUntil { action()?.isShown == true }
        // A download that fails (the order's folder is a file here) shows the boarding passes' own error.
        val folder = app.bookings.getBoardingPassFile(app.bookings.getCurrentList().single { it.orderNumber.value == "LOUN06" }, "6-1").parentFile!!
            .apply { deleteRecursively(); createNewFile() }
        app.click(action()!!)
        app.waitUntil { app.screen<ErrorScreen>()?.view?.let(::texts)?.contains(app.activity.getString(R.string.could_not_load_boarding_passes)) == true }
        // Removing the blocking file lets the retry create the folder and store the passes.
        folder.delete()
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { action()?.isShown == true }
        app.click(action()!!)
        app.waitUntil { app.screen<BoardingPassSingleViewScreen>()?.binding?.qrCode?.drawable != null }
        assertEquals("Lina Ek", app.screen<BoardingPassSingleViewScreen>()!!.binding.passengerName.text.toString())
        // Turning the pager to the second passenger's page.
        app.screen<BoardingPassesViewPagerScreen>()!!.binding.boardingPassViewPager.currentItem = 1
        // The wait ends when the shown page has the second passenger's name.
        app.waitUntil { app.screen<BoardingPassSingleViewScreen>()?.binding?.passengerName?.text.toString() == "Olof Ek" }
        val denied = app.screen<BoardingPassSingleViewScreen>()!!.binding
        // The denied pass shows the check-in error instead of a QR code.
        assertTrue(denied.checkinErrorMessageView.root.isVisible && !denied.qrCode.isVisible)
        assertEquals(app.activity.getString(R.string.single_boarding_pass_denied_title), denied.checkinErrorMessageView.notificationTitle.text.toString())
    }

    @Test
    fun airobotBoardingPassesOpenAsPdfs() {
        val app = openTrip("AIRO07", "nils.holm@example.com")
        app.syncBoardingPasses()
        val action = { app.screen<TripOverviewScreen>()?.view?.findViewById<View>(R.id.boarding_pass_action) }
        app.waitUntil { action()?.isShown == true }
        app.click(action()!!)
        // The screen shows the downloaded passes with the PDF viewer, which Robolectric can't render.
        app.waitUntil { app.screen<AirobotBoardingPassScreen>()?.binding?.pdfContainer?.getChildAt(0) is PdfRendererView }
        val booking = app.bookings.getCurrentList().single { it.orderNumber.value == "AIRO07" }
        listOf("7-1", "7-2").forEach { leg ->
            val pass = app.bookings.getBoardingPassFile(booking, leg).readText(Charsets.ISO_8859_1)
            // Each leg's file must start with the PDF header and contain the order number.
            assertTrue(pass, pass.startsWith("%PDF") && "AIRO07" in pass)
        }
    }

    @Test
    fun theWalletActionGivesALinkPerPassenger() {
        val app = openTrip("LOUN06", "lina.ek@example.com")
        app.syncBoardingPasses()
        val action = { app.screen<TripOverviewScreen>()?.view?.findViewById<View>(R.id.wallet_pass_action) }
        app.waitUntil { action()?.isShown == true }
        app.click(action()!!)
        // One row for each passenger.
        app.waitUntil { app.screen<AddToWalletScreen>()?.binding?.passengersWalletList?.childCount == 2 }
        val rows = app.screen<AddToWalletScreen>()!!.binding.passengersWalletList
        val lina = rows.getChildAt(0)
        // The first passenger gets the add action, and the second has no wallet pass.
        assertTrue(lina.findViewById<View>(R.id.add_to_wallet).isVisible && rows.getChildAt(1).findViewById<View>(R.id.wallet_not_available).isVisible)
        app.click(lina.findViewById(R.id.add_to_wallet))
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(backEnd.url("wallet/pass/LOUN06/6-1"), opened.dataString)
        // The booking stored again draws the rows anew, still one a passenger.
        app.bookings.storeBooking(app.bookings.getCurrentList().single { it.orderNumber.value == "LOUN06" })
        // The wait ends when the row count changes or the first row is a new view object, compared
        // by identity.
        app.waitUntil { rows.childCount != 2 || rows.getChildAt(0) !== lina }
        // After the redraw there must still be one row for each passenger.
        assertEquals(2, rows.childCount)
    }
}
