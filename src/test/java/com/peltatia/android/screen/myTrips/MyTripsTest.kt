package com.peltatia.android.screen.myTrips

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.peltatia.android.R
import com.peltatia.android.screen.itinerary.TripOverviewScreen
import com.peltatia.android.standin.StandInBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** My trips: an archived trip moves under the upcoming ones with "book again"; a swiped trip is deleted. */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest {

    @Test
    fun aDepartedTripIsArchivedFromItsPlanAndASwipedTripIsDeleted() = StandInBackEnd.shared().let { backEnd ->
        val app = TripsTestApp(backEnd)
        // DEPT06's outbound flight has left, its return has not: the plan offers to archive it.
        app.addTripFromMyTrips("DEPT06", "finn.dahl@example.com")
        app.waitUntil { app.screen<TripOverviewScreen>()?.binding?.archiveButton?.visibility == View.VISIBLE }
        app.click(app.screen<TripOverviewScreen>()!!.binding.archiveButton)
        app.waitUntil { app.currentDestination == R.id.MainContainerScreen && app.tripRows().size == 1 }
        val myTrips = app.screen<MyTripsScreen>()!!
        app.waitUntil { app.tripRows().singleOrNull()?.binding?.btnBookAgain?.visibility == View.VISIBLE }
        assertTrue(myTrips.bookingViewModel.getCurrentList().single().isMarkedArchive)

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

    @Test
    fun aCardRecycledFromACanceledTripToAnActiveOneShowsItsImageInColour() = StandInBackEnd.shared().use { backEnd ->
        val app = TripsTestApp(backEnd)
        app.addTripFromMyTrips("CONF01", "anna.berg@example.com")
        app.backFromTheOpenedTrip()
        app.addTripFromMyTrips("CANC04", "dana.holm@example.com")
        app.backFromTheOpenedTrip()
        app.waitUntil { app.tripRows().size == 2 }
        val canceledCard = app.tripRows().single { it.binding.tripImage.colorFilter != null }
        // as the list binds a scrolled-out card to another trip
        canceledCard.bind(app.screen<MyTripsScreen>()!!.bookingViewModel.getCurrentList().single { !it.isCanceled })
        app.waitUntil { true }
        assertNull(canceledCard.binding.tripImage.colorFilter)
    }
}
