/*
 * Robolectric tests of flight search run against the StandInBackEnd through TripsTestApp. Most
 * tests begin with searchTab, which makes WebView available, sets a device-like fingerprint and
 * opens the Search tab on its return-trip form. From there the tests fill forms through the
 * airport sheet (pickAirport), the calendar sheet (pickDay) and the passenger sheet. The first
 * test covers a return search through to the site's results web view, the back-confirmation dialog
 * and the recent searches on the next start. The others cover the missing-destination error, dates
 * shared between the tabs and a partner's app link. Each test wraps the shared back end in use, so
 * it is closed when the test ends.
 */
package com.peltatia.android.screen.search

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.screen.MainContainerScreen
import com.peltatia.android.screen.SearchResultScreen
import com.peltatia.android.screen.airportSelection.AirportSelectionScreen
import com.peltatia.android.screen.booking.CancelBookingScreen
import com.peltatia.android.screen.calendarPicker.CalendarPickerScreen
import com.peltatia.android.screen.home.HomeScreen
import com.peltatia.android.screen.myTrips.TripsTestApp
import com.peltatia.android.screen.passengerSelection.PassengerSelectionScreen
import com.peltatia.android.screen.searchFlights.MultiStopTripScreen
import com.peltatia.android.screen.searchFlights.ReturnTripScreen
import com.peltatia.android.screen.SearchFlightScreen
import com.peltatia.android.common.getToReadableFormat
import com.peltatia.android.NavigationActivity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import org.robolectric.Robolectric
import java.time.Duration
import com.peltatia.android.standin.StandInBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowWebView
import java.net.URL
import java.time.LocalDate
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
class SearchFlightsTest {

    /** The app from its launcher intent, on its Search tab. */
    private fun searchTab(backEnd: StandInBackEnd): TripsTestApp {
        val app = TripsTestApp(backEnd)
        // Declares the WebView system feature and a current WebView package, so the app finds a
        // WebView provider and can show the results page.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.software.webview", true)
        ShadowWebView.setCurrentWebViewPackage(PackageInfo())
        // On Robolectric's own fingerprint the Search tab leaves its forms out; a device's shows them.
        ShadowBuild.setFingerprint("device")
        // The main container has to exist before it can switch tabs, and the return-trip form is
        // what the Search tab shows first.
        app.waitUntil { app.screen<MainContainerScreen>() != null }
        app.screen<MainContainerScreen>()!!.switchItem(R.id.searchFlightScreen)
        app.waitUntil { app.screen<ReturnTripScreen>() != null }
        return app
    }

    /** Types [text] into the airport sheet's field and picks the first airport the site finds. */
    private fun TripsTestApp.pickAirport(field: TextView, text: String) {
        // The same sheet holds both the origin and destination inputs, so it is looked up once and
        // used for whichever field is given.
        val sheet = screen<AirportSelectionScreen>()!!
        field.text = text
        // Typing starts the airport search, and rows appear only once the back end answers; the
        // first row is the best match.
        waitUntil { sheet.binding.airportsList.childCount > 0 }
        click(sheet.binding.airportsList.getChildAt(0))
    }

    /**
     * Unlike PaymentTest's texts, this returns the TextView objects themselves, hidden ones
     * included, so callers can match on id and text.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Taps a day of the calendar sheet's month [month]. */
    private fun TripsTestApp.pickDay(date: LocalDate) {
        val calendar = screen<CalendarPickerScreen>()!!.requireView().findViewById<RecyclerView>(R.id.calendar_view)
        // The calendar has one item per month, counting from the current month. For example, a
        // date in March of next year seen in November gives 1*12 + 3 - 11 = 4.
        val index = YearMonth.from(date).let { (it.year - YearMonth.now().year) * 12 + it.monthValue - YearMonth.now().monthValue }
        calendar.scrollToPosition(index)
        // Scrolling only asks for the month to be laid out, so the view holder is waited for
        // before it is read.
        waitUntil { calendar.findViewHolderForAdapterPosition(index) != null }
        // first throws if no day text in that month carries the date's day number.
        val day = calendar.findViewHolderForAdapterPosition(index)!!.itemView.texts()
            .first { it.id == R.id.calendar_day_text && it.text == date.dayOfMonth.toString() }
        // The tap goes to the day text's parent, which is the calendar cell.
        click(day.parent as View)
    }

    @Test
    fun aReturnTripForTwoAdultsOpensTheSitesResultsForItsFlights() = StandInBackEnd.shared().use { backEnd ->
        val app = searchTab(backEnd)
        val form = app.screen<ReturnTripScreen>()!!
        app.click(form.binding.fromField)
        app.waitUntil { app.screen<AirportSelectionScreen>() != null }
        // Picking the origin leaves the sheet open on the destination input, and picking the
        // destination closes it, as the next wait checks.
        app.pickAirport(app.screen<AirportSelectionScreen>()!!.binding.airportFromInput, "arlanda")
        app.pickAirport(app.screen<AirportSelectionScreen>()!!.binding.airportToInput, "heathrow")
        app.waitUntil { app.screen<AirportSelectionScreen>() == null }
        assertEquals("Arlanda (ARN), Sweden", form.binding.fromField.value.text.toString())

        // Departure is the 10th of next month and the return is a week later, so both days fall in
        // the same calendar month.
        val (departure, back) = LocalDate.now().plusMonths(1).withDayOfMonth(10).let { it to it.plusDays(7) }
        app.click(form.binding.datesField)
        app.waitUntil { app.screen<CalendarPickerScreen>() != null }
        app.pickDay(departure)
        app.pickDay(back)
        app.click(app.screen<CalendarPickerScreen>()!!.requireView().findViewById(R.id.done_button))
        app.click(form.binding.passengersField)
        app.waitUntil { app.screen<PassengerSelectionScreen>() != null }
        // One adult, one child and two infants are added. The field then shows 5 and the URL
        // carries adults=2, so the form starts with one adult.
        for (plus in listOf(R.id.adults_plus, R.id.children_plus, R.id.infants_plus, R.id.infants_plus)) {
            app.click(app.screen<PassengerSelectionScreen>()!!.requireView().findViewById(plus))
        }
        app.click(app.screen<PassengerSelectionScreen>()!!.requireView().findViewById(R.id.done_button))
        assertEquals("5", form.binding.passengersField.value.text.toString())
        app.click(form.binding.searchButton)
        // Waits until the results screen's web view has been asked to load a URL, not just until
        // the screen exists.
        app.waitUntil { app.screen<SearchResultScreen>()?.view?.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = shadowOf(app.screen<SearchResultScreen>()!!.requireView().findViewById<WebView>(R.id.web_view))
        val url = webView.lastLoadedUrl
        // Only the start of the URL is fixed: both legs with their dates, then the traveller
        // counts. Any further parameters may follow.
        assertTrue(url, url.startsWith(backEnd.url("site/flights/results?route=ARN-LHR-$departure&route=LHR-ARN-$back&adults=2&children=1&infants=2")))
        assertEquals(SearchResultScreen.REFERRER, webView.lastAdditionalHttpHeaders["referer"])
        // The page is fetched directly from the back end to check that it renders both legs, the
        // flights and the defaults sent.
        val page = URL(url).readText()
        assertTrue(page, "ARN &rarr; LHR on $departure: SK1, BA777" in page && "adults: 2" in page && "cabinClass: ECONOMY" in page)

        // Closing the results asks first; leaving goes back to the search form.
        app.activity.onBackPressedDispatcher.onBackPressed()
        // A height above zero means the dialog has been laid out, so its cancel button can take
        // the tap.
        app.waitUntil { (app.screen<CancelBookingScreen>()?.view?.height ?: 0) > 0 }
        app.click(app.screen<CancelBookingScreen>()!!.requireView().findViewById(R.id.cancel_button))
        app.waitUntil { app.currentDestination == R.id.MainContainerScreen && app.screen<CancelBookingScreen>() == null }

        // On the next start, the search is on Home's recent searches; tapping it opens the form with it.
        val again = TripsTestApp(backEnd)
        again.waitUntil { again.screen<MainContainerScreen>() != null }
        again.screen<MainContainerScreen>()!!.switchItem(R.id.homeScreen)
        again.waitUntil { (again.screen<HomeScreen>()?.binding?.recentSearchesList?.childCount ?: 0) > 0 }
        again.click(again.screen<HomeScreen>()!!.binding.recentSearchesList.getChildAt(0))
        // Tapping a recent search fills the return form; the wait ends only when the destination
        // has arrived in it.
        again.waitUntil { again.screen<ReturnTripScreen>()?.binding?.toField?.value?.text?.toString() == "Heathrow (LHR), United Kingdom" }
        assertEquals("Arlanda (ARN), Sweden", again.screen<ReturnTripScreen>()!!.binding.fromField.value.text.toString())
    }

    @Test
    fun aFormWithoutDestinationSaysSoAndDoesNotSearch() = StandInBackEnd.shared().use { backEnd ->
        val app = searchTab(backEnd)
        val form = app.screen<ReturnTripScreen>()!!
        app.click(form.binding.fromField)
        app.waitUntil { app.screen<AirportSelectionScreen>() != null }
        app.pickAirport(app.screen<AirportSelectionScreen>()!!.binding.airportFromInput, "ARN")
        // Only the origin is chosen, and the sheet is closed by hand, so the form has no
        // destination.
        app.screen<AirportSelectionScreen>()!!.dismiss()
        app.waitUntil { app.screen<AirportSelectionScreen>() == null }

        // The tap stays on the form: the error text is set and shown, and the destination does not
        // change.
        app.click(form.binding.searchButton)
        assertEquals(app.activity.getString(R.string.search_form_missing_destination), form.binding.errorMessage.text.toString())
        assertEquals(View.VISIBLE, form.binding.errorMessage.visibility)
        assertEquals(R.id.MainContainerScreen, app.currentDestination)
    }

    @Test
    fun theMultiStopFormShowsItsDepartureDateAndTheReturnFormKeepsItsReturnDate() = StandInBackEnd.shared().use { backEnd ->
        val app = searchTab(backEnd)
        // Uses the same dates as the first test: the 10th of next month and one week later.
        val (departure, back) = LocalDate.now().plusMonths(1).withDayOfMonth(10).let { it to it.plusDays(7) }
        app.click(app.screen<ReturnTripScreen>()!!.binding.datesField)
        app.waitUntil { app.screen<CalendarPickerScreen>() != null }
        app.pickDay(departure)
        app.pickDay(back)
        app.click(app.screen<CalendarPickerScreen>()!!.requireView().findViewById(R.id.done_button))

        val tabs = app.screen<SearchFlightScreen>()!!.binding.searchTabs
        // Tab 2 is the multi-stop form and tab 0 is the return form; each is awaited until resumed
        // before it is read.
        tabs.getTabAt(2)!!.select()
        app.waitUntil { app.screen<MultiStopTripScreen>()?.isResumed == true }
        val multiStop = app.screen<MultiStopTripScreen>()!!
        app.click(multiStop.binding.datesField)
        app.waitUntil { app.screen<CalendarPickerScreen>() != null }
        app.pickDay(departure.plusDays(1))
        app.click(app.screen<CalendarPickerScreen>()!!.requireView().findViewById(R.id.done_button))
        // Formats the date as it appears in the forms' date fields, taken from the start of that
        // day.
        fun shown(date: LocalDate) = date.atStartOfDay().getToReadableFormat()
        assertEquals(shown(departure.plusDays(1)), multiStop.binding.datesField.value.text.toString())
        tabs.getTabAt(0)!!.select()
        app.waitUntil { app.screen<ReturnTripScreen>()?.isResumed == true }
        // The departure picked on the multi-stop form carries over to the return form, while the
        // return date chosen there stays.
        assertEquals(shown(departure.plusDays(1)) + " - " + shown(back), app.screen<ReturnTripScreen>()!!.binding.datesField.value.text.toString())
    }

    @Test
    fun aPartnersAppLinkOpensItsSearchOnTheSiteWithItsReferrer() = StandInBackEnd.shared().use { backEnd ->
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature("android.software.webview", true)
        ShadowWebView.setCurrentWebViewPackage(PackageInfo())
        ShadowBuild.setFingerprint("device")
        val link = backEnd.url("from/skyscanner/air/ARN-LHR/2027-03-01?adults=2")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, NavigationActivity::class.java)
            .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.partner"))
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, intent).create()
        // The remote config is pointed at the back end after create and before start; the
        // lifecycle then goes on to resume and visible.
        backEnd.pointRemoteConfigHere()
        val activity = controller.start().postCreate(null).resume().visible().get()
        fun webView() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .fragments.filterIsInstance<SearchResultScreen>().firstOrNull()?.view?.findViewById<WebView>(R.id.web_view)
        // A hand-made wait of up to 15 seconds that moves the looper forward in 100 ms steps; if
        // nothing loads in time, the !! on webView() fails.
        val end = System.currentTimeMillis() + 15_000
        while (webView()?.let { shadowOf(it).lastLoadedUrl } == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val loaded = shadowOf(webView()!!)
        // The results screen loads the link itself, unchanged.
        assertEquals(link, loaded.lastLoadedUrl)
        assertEquals("android-app://com.example.partner", loaded.lastAdditionalHttpHeaders["referer"])
        assertTrue(URL(link).readText().contains("skyscanner/air/ARN-LHR/2027-03-01"))
    }
}
