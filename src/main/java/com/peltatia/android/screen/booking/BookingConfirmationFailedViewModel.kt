/*
 * Backs the failed-booking screen: the caller assigns booking, and the two functions derive from
 * it whether to keep animating and which trip-type label string to show.
 */
package com.peltatia.android.screen.booking

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.peltatia.android.R
import com.peltatia.android.model.Booking
import com.peltatia.android.model.TripType

class BookingConfirmationFailedViewModel : ViewModel() {
    var booking: Booking? = null

    /**
     * True until booking has been assigned.
     */
    fun shouldAnimate(): Boolean {
        return booking == null
    }

    @StringRes
    fun getTripTypeResource(): Int? {
        return when (booking?.orderDetails?.trip?.tripType) {
            TripType.ONE_WAY -> R.string.one_way
            TripType.RETURN_TRIP -> R.string.return_trip
            TripType.MULTI_CITY -> R.string.multi_city_trip
            null -> null
        }
    }
}
