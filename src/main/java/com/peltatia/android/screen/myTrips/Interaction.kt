package com.peltatia.android.screen.myTrips

import com.peltatia.android.model.Booking

/**
 * What the rows of My trips hand back to their screen: the footer's add button, a swiped-away
 * trip, an archived trip's book-again button and a tap on a trip.
 */
interface Interaction {
    fun addTrip()
    fun onDeleteItem(booking: Booking)
    fun onClickBookAgain(booking: Booking)
    fun onClickItem(booking: Booking)
}
