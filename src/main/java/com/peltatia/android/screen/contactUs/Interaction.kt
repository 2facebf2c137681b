package com.peltatia.android.screen.contactUs

import com.peltatia.android.model.Booking

/** What a booking card of the contact list reports when it is picked. */
interface Interaction {
    fun onItemSelected(booking: Booking)
}
