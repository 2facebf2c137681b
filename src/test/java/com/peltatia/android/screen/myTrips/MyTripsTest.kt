package com.peltatia.android.screen.myTrips

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.peltatia.android.standin.StandInBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** My trips: an archived trip moves under the upcoming ones with "book again"; a swiped trip is deleted. */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest {

    @Test
    fun archivedTripOffersBookAgainAndASwipedTripIsDeleted() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        app.addTripFromMyTrips("CONF01", "anna.berg@example.com")
        app.backFromTheOpenedTrip()
        app.waitUntil { app.tripRows().size == 1 }
        val myTrips = app.screen<MyTripsScreen>()!!
        myTrips.bookingViewModel.archiveBooking(myTrips.bookingViewModel.getCurrentList().single())
        app.waitUntil { app.tripRows().singleOrNull()?.binding?.btnBookAgain?.visibility == View.VISIBLE }

        // swiping the card asks first; cancel keeps the trip, delete removes it
        app.swipe(app.tripRows().single())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.waitUntil { true }
        assertEquals(1, app.tripRows().size)
        app.swipe(app.tripRows().single())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { app.tripRows().isEmpty() }
        assertTrue(myTrips.bookingViewModel.getCurrentList().isEmpty())
    }
}
