/*
 * Tests the Contact us path opened from the More tab, using TripsTestApp to add trips and drive
 * screens. The helpers open the More card and get past the email check. They either tap "Send
 * code" for an email that needs no code or type the code the back end issued, then check the call
 * button's dial intent. Tests cover no trips (the no-order page and its web page), one trip, a
 * repeated tap, an unverified email, chat consent with a chat link coming back, and two trips,
 * where the tapped row decides which order is contacted. Each test builds its own TripsTestApp
 * from StandInBackEnd.shared().
 */
package com.peltatia.android.screen.contactUs

import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.peltatia.android.R
import com.peltatia.android.db.getBookingDatabase
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.toBooking
import com.peltatia.android.screen.MainContainerScreen
import com.peltatia.android.screen.MoreScreen
import com.peltatia.android.screen.myTrips.TripsTestApp
import com.peltatia.android.screen.secureLogin.EmailVerificationActionScreen
import com.peltatia.android.screen.secureLogin.EmailVerificationScreen
import com.peltatia.android.standin.StandInBackEnd
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zendesk.messaging.android.MessagingActivity
import org.robolectric.Shadows.shadowOf

/** Contact us from More with 0, 1 and 2 trips, and the call-us number of each trip's market. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {

    private fun TripsTestApp.openContactUsFromMore() {
        // The bottom item can only be switched once the main container is on screen.
        waitUntil { screen<MainContainerScreen>() != null }
        screen<MainContainerScreen>()!!.switchItem(R.id.moreScreen)
        waitUntil { screen<MoreScreen>() != null }
        // Finds the TextView whose text equals the Contact us title; first throws if the More page
        // shows none.
        var card: View = texts(screen<MoreScreen>()!!.requireView()).first { it.text == activity.getString(R.string.contact_us_title) }
        // The title label itself has no click listener, so this climbs parents until it reaches
        // the view that has one, which is the card.
        while (!card.hasOnClickListeners()) card = card.parent as View
        click(card)
    }

    /**
     * Unlike the other files' helpers, this one returns the views themselves and keeps hidden and
     * blank ones; the chat test needs the view to get its spans.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The email needs no code: "Send code" goes on to contact, whose call button dials the market's number. */
    private fun TripsTestApp.sendCodeAndCall(phoneNumber: String) {
        // Precondition: More was opened for a single trip or a trip row was tapped, so the email
        // check is coming.
        waitUntil { screen<EmailVerificationScreen>() != null }
        click(screen<EmailVerificationScreen>()!!.binding.emailVerificationAskCodeAction)
        // An empty call button means the contact page has not loaded its market yet; waiting on
        // its text covers both the navigation and the data.
        waitUntil { screen<ContactUsScreen>()?.binding?.contactUsContainer?.buttonCallUs?.text?.isNotEmpty() == true }
        val contact = screen<ContactUsScreen>()!!.binding
        // For a verified trip the no-order page stays hidden.
        assertEquals(View.GONE, contact.contactUsNoOrderContainer.root.visibility)
        assertEquals(phoneNumber, contact.contactUsContainer.buttonCallUs.text.toString())
        click(contact.contactUsContainer.buttonCallUs)
        // nextStartedActivity takes the next intent the activity started. A dial intent carries
        // the number as the data's scheme-specific part, the text after the "tel:" scheme.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(phoneNumber, dial.data!!.schemeSpecificPart)
    }

    /**
     * Precondition: the email check is on screen. The typed code is the one the back end holds for
     * this email, so the primary button submits a correct code.
     */
    private fun TripsTestApp.verifyByCode(backEnd: StandInBackEnd, email: String) {
        click(screen<EmailVerificationScreen>()!!.binding.emailVerificationAskCodeAction)
        waitUntil { screen<EmailVerificationActionScreen>() != null }
        val codeSheet = screen<EmailVerificationActionScreen>()!!
        codeSheet.binding.emailVerificationInput.setText(backEnd.verificationCode(email))
        click(codeSheet.binding.emailVerificationPrimaryButton)
    }

    @Test
    fun withoutTripsContactShowsTheNoOrderPage() = StandInBackEnd.shared().let { backEnd ->
        val app = TripsTestApp(backEnd)
        app.openContactUsFromMore()
        app.waitUntil { app.screen<ContactUsScreen>() != null }
        val contact = app.screen<ContactUsScreen>()!!.binding
        assertEquals(View.VISIBLE, contact.contactUsNoOrderContainer.root.visibility)
        // With no trips the booking details card is hidden as well.
        assertEquals(View.GONE, contact.bookingDetailsCard.visibility)
        // Questions and answers: the site's pre-booking page, with nothing to verify
        app.click(contact.faqCard)
        // Local helper: the last URL loaded into the result screen's web view, null until the
        // screen and its page exist.
        fun loaded() = app.screen<ContactUsResultScreen>()?.view?.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl }
        app.waitUntil { loaded() != null }
        // The FAQ card loads the back end's contact page with the pre-booking status.
        assertEquals(backEnd.url("site/US/en/contact-us?status=preBooking"), loaded())
    }

    @Test
    fun withOneTripContactOpensAfterTheEmailCheck() = StandInBackEnd.shared().let { backEnd ->
        val app = TripsTestApp(backEnd)
        app.addTripFromMyTrips("CONF01", "anna.berg@example.com")
        // Leaves the trip that adding opened, so More is reached from the main container.
        app.backFromTheOpenedTrip()
        app.openContactUsFromMore()
        // With one trip, More goes straight to that trip's email check rather than a trip list.
        app.sendCodeAndCall("+46 8 555 000 00")
        // The contact page shows the order it was opened for.
        assertEquals("CONF01", app.screen<ContactUsScreen>()!!.binding.orderNumberValue.text.toString())
    }

    @Test
    fun contactUsTappedAgainOpensTheEmailCheckOnce() = StandInBackEnd.shared().let { backEnd ->
        val app = TripsTestApp(backEnd)
        app.addTripFromMyTrips("CONF01", "anna.berg@example.com")
        app.backFromTheOpenedTrip()
        // Two rounds of opening Contact us and backing out of its email check.
        repeat(2) {
            app.openContactUsFromMore()
            app.waitUntil { app.screen<EmailVerificationScreen>() != null }
            app.activity.onBackPressedDispatcher.onBackPressed()
        }
        // Back from the second check closes it, and no other check that the first tap's handler opened stays.
        app.waitUntil { app.screen<EmailVerificationScreen>() == null }
        // Back from the second check lands on the main container, so no check opened by the first
        // tap's handler is left behind.
        assertEquals(R.id.MainContainerScreen, app.currentDestination)
    }

    @Test
    fun anUnverifiedEmailIsVerifiedByCodeBeforeContact() = StandInBackEnd.shared().let { backEnd ->
        val app = TripsTestApp(backEnd)
        // This email is unverified, so adding the trip itself opens the email check, which the
        // next line waits for.
        app.addTripFromMyTrips("VERI05", "eva.nord@example.com")
        app.waitUntil { app.screen<EmailVerificationScreen>() != null }
        app.verifyByCode(backEnd, "eva.nord@example.com")
        app.backFromTheOpenedTrip()
        // the verification is kept: contact opens straight away
        app.openContactUsFromMore()
        // No email screen is waited for here: the call button filling in shows contact opened
        // directly.
        app.waitUntil { app.screen<ContactUsScreen>()?.binding?.contactUsContainer?.buttonCallUs?.text?.isNotEmpty() == true }
        assertEquals("+358 9 555 0000", app.screen<ContactUsScreen>()!!.binding.contactUsContainer.buttonCallUs.text.toString())
    }

    @Test
    fun chatOpensAfterConsentAndALinkToTheBookingSiteComesBackToTheApp() = StandInBackEnd.shared().let { backEnd ->
        val app = TripsTestApp(backEnd)
        app.addTripFromMyTrips("CONF01", "anna.berg@example.com")
        app.backFromTheOpenedTrip()
        app.openContactUsFromMore()
        app.waitUntil { app.screen<EmailVerificationScreen>() != null }
        app.click(app.screen<EmailVerificationScreen>()!!.binding.emailVerificationAskCodeAction)
        // Waits for the screen's zendeskWasLaunched flag, so the chat button is tapped only once
        // the messaging side is set up.
        app.waitUntil { app.screen<ContactUsScreen>()?.zendeskWasLaunched == true }
        val chat = app.screen<ContactUsScreen>()!!.binding.contactUsContainer
        app.click(chat.buttonStartChat)
        // A tap without consent shows the warning and starts nothing.
        assertEquals(View.VISIBLE, chat.warningMessage.visibility)
        app.click(chat.consentCheckBox)
        app.click(chat.buttonStartChat)
        // After consent the same tap starts MessagingActivity.
        assertEquals(MessagingActivity::class.java.name, shadowOf(app.activity).nextStartedActivity.component!!.className)

        // a link to the booking's site, tapped in the chat, opens in the app's chat link page
        val conversation = Robolectric.buildActivity(MessagingActivity::class.java).setup().get()
        conversation.addMessage("Your booking: ${backEnd.url("trip/CONF01")}")
        // Takes the first view whose text holds the trip path of the link.
        val text = conversation.window.decorView.let { texts(it) }.first { it.text.contains("trip/CONF01") }
        (text.text as Spanned).getSpans(0, text.text.length, URLSpan::class.java).single().onClick(text)
        // Delivers that recorded intent to the app's activity the way a running app receives one:
        // pause, new intent, resume.
        app.controller.pause().newIntent(shadowOf(app.activity).nextStartedActivity).resume()
        fun loaded() = app.screen<ChatLinkScreen>()?.view?.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl }
        app.waitUntil { loaded() != null }
        // The chat link page loads a URL under the back end's "from/" path, not the trip URL as it
        // was tapped.
        assertTrue(loaded(), loaded()!!.startsWith(backEnd.url("from/")))
        // it authenticates once: the stored booking that the page observes is left as it was
        fun accessToken() = runBlocking { getBookingDatabase(app.activity).bookingDao.getBookingBy(OrderNumber("CONF01"))!!.toBooking()?.accessToken }
        // Token after the page has loaded, taken as the reference.
        val token = accessToken()
        // A second of real time plus one more wait gives a repeated authentication time to store a
        // new token before the second read.
        Thread.sleep(1_000)
        app.waitUntil { true }
        assertEquals(token, accessToken())
    }

    @Test
    fun withTwoTripsThePickedTripIsContacted() = StandInBackEnd.shared().let { backEnd ->
        val app = TripsTestApp(backEnd)
        app.addTripFromMyTrips("CONF01", "anna.berg@example.com")
        app.backFromTheOpenedTrip()
        app.addTripFromMyTrips("CANC04", "dana.holm@example.com")
        app.backFromTheOpenedTrip()
        app.openContactUsFromMore()
        // Waits until the list has laid out two rows, one per added trip.
        app.waitUntil { app.screen<ContactBookingListScreen>()?.binding?.bookingsList?.childCount == 2 }
        val list = app.screen<ContactBookingListScreen>()!!.binding.bookingsList
        // Picks the row whose state text equals the cancelled label, whatever order the rows come
        // in.
        val row = (0 until 2).map { list.getChildViewHolder(list.getChildAt(it)) as BookingContactUsViewHolder }
            .first { it.itemView.findViewById<TextView>(R.id.order_state_text).text == app.activity.getString(R.string.booking_canceled) }
        app.click(row.itemView.findViewById(R.id.trip_card))
        // The dialled number is that of the cancelled order's market.
        app.sendCodeAndCall("+45 70 555 000")
        assertEquals("CANC04", app.screen<ContactUsScreen>()!!.binding.orderNumberValue.text.toString())
    }

    @Test
    fun aTripTappedAfterLeavingAnotherTripsEmailCheckIsTheOneContacted() = StandInBackEnd.shared().let { backEnd ->
        val app = TripsTestApp(backEnd)
        app.addTripFromMyTrips("CONF01", "anna.berg@example.com")
        app.backFromTheOpenedTrip()
        app.addTripFromMyTrips("CANC04", "dana.holm@example.com")
        app.backFromTheOpenedTrip()
        app.openContactUsFromMore()
        app.waitUntil { app.screen<ContactBookingListScreen>()?.binding?.bookingsList?.childCount == 2 }
        val list = app.screen<ContactBookingListScreen>()!!.binding.bookingsList
        // Both rows are kept, so the cancelled one can still be tapped after backing out of the
        // other's check.
        val rows = (0 until 2).map { list.getChildViewHolder(list.getChildAt(it)) as BookingContactUsViewHolder }
        val canceled = rows.first { it.itemView.findViewById<TextView>(R.id.order_state_text).text == app.activity.getString(R.string.booking_canceled) }
        // Taps the trip that is not cancelled first and then backs out of its email check.
        app.click(rows.first { it != canceled }.itemView.findViewById(R.id.trip_card))
        app.waitUntil { app.screen<EmailVerificationScreen>() != null }
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.screen<EmailVerificationScreen>() == null }
        // Reuses the row found before the other trip was tapped; the order that finally opens must
        // be the one tapped last.
        app.click(canceled.itemView.findViewById(R.id.trip_card))
        app.sendCodeAndCall("+45 70 555 000")
        // Contact shows the cancelled order, not the one whose check was left.
        assertEquals("CANC04", app.screen<ContactUsScreen>()!!.binding.orderNumberValue.text.toString())
    }
}
