package com.peltatia.android.screen.myTrips

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.demo.DemoOrderHelper
import com.peltatia.android.screen.GetBookingProgressScreen
import com.peltatia.android.screen.addTrip.AddTripScreen
import com.peltatia.android.screen.secureLogin.EmailVerificationActionScreen
import com.peltatia.android.screen.secureLogin.EmailVerificationScreen
import com.peltatia.android.standin.StandInBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding a trip from My trips: the stand-in's order, a wrong email, and the email check. */
@RunWith(RobolectricTestRunner::class)
class AddTripTest {

    /**
     * A known order and its own email lead to exactly one trip row.
     */
    @Test
    fun standInOrderIsAddedToMyTrips() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        app.addTripFromMyTrips("CONF01", "anna.berg@example.com")
        // The added trip opens itself, so the test goes back to My trips before counting the rows.
        app.backFromTheOpenedTrip()
        app.waitUntil { app.tripTitles().isNotEmpty() }
        assertEquals(1, app.tripTitles().size)
    }

    @Test
    fun wrongEmailComesBackWithTheAddTripError() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        // a malformed email is refused at the field, without a search
        app.addTripFromMyTrips("CONF01", "anna.berg")
        val sheet = app.screen<AddTripScreen>()!!
        // The email field carries an error, and no progress screen has opened.
        assertNotNull(sheet.binding.email.input.error)
        assertNull(app.screen<GetBookingProgressScreen>())

        // A well-formed address that is not the order's address does run the search, which finds
        // no match.
        sheet.binding.email.text = "someone@example.com"
        app.click(sheet.binding.addTrip)
        app.waitUntil { app.screen<AddTripScreen>()?.binding?.errorBooking?.visibility == View.VISIBLE }
        val again = app.screen<AddTripScreen>()!!
        assertEquals(app.activity.getString(R.string.no_matching_order), again.binding.errorBooking.text.toString())
        // The sheet stays open with the order number still filled in.
        assertEquals("CONF01", again.binding.orderNumber.text)
        // No trip was added.
        assertTrue(app.tripTitles().isEmpty())
    }

    @Test
    fun unverifiedEmailIsCheckedByCodeBeforeTheTripIsAdded() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        // VERI05's email needs a code check before the trip is added.
        app.addTripFromMyTrips("VERI05", "eva.nord@example.com")
        app.waitUntil { app.screen<EmailVerificationScreen>() != null }
        app.click(app.screen<EmailVerificationScreen>()!!.binding.emailVerificationAskCodeAction)
        app.waitUntil { app.screen<EmailVerificationActionScreen>() != null }

        val codeSheet = app.screen<EmailVerificationActionScreen>()!!
        codeSheet.binding.emailVerificationInput.setText(backEnd.verificationCode("eva.nord@example.com"))
        app.click(codeSheet.binding.emailVerificationPrimaryButton)
        // Confirming the code opens the trip, and backFromTheOpenedTrip waits for that before
        // going back.
        app.backFromTheOpenedTrip()
        app.waitUntil { app.tripTitles().isNotEmpty() }
        assertEquals(1, app.tripTitles().size)
    }

    @Test
    fun demoOrderIsAddedWithoutAServer() {
        // No back end at all.
        val app = TripsTestApp(backEnd = null)
        app.addTripFromMyTrips(DemoOrderHelper.DEMO_ORDER_NUMBER, "demo@peltatia.com")
        app.backFromTheOpenedTrip()
        app.waitUntil { app.tripTitles().isNotEmpty() }
        // The demo trip's title is checked exactly.
        assertEquals(listOf("Stockholm (ARN) → Barcelona (BCN)"), app.tripTitles())
    }
}
