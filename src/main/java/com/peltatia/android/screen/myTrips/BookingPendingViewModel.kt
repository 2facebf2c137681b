/*
 * Holds the booking shown on the pending-booking screen and exposes header state built from it;
 * the other methods give their null or default answers until setData runs.
 */
package com.peltatia.android.screen.myTrips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.R
import com.peltatia.android.model.Booking
import com.peltatia.android.model.TripType
import com.peltatia.android.screen.booking.BookingConfirmationHeaderState

class BookingPendingViewModel : ViewModel() {

    var booking: Booking? = null

    private val _headerState = MutableLiveData<BookingConfirmationHeaderState>()
    val headerState: LiveData<BookingConfirmationHeaderState> = _headerState

    fun setData(localBooking: Booking, email: String) {
        booking = localBooking
        // The header takes the email argument, not any email carried on the booking itself.
        _headerState.value = BookingConfirmationHeaderState(
            localBooking.orderDetails.orderNumber,
            localBooking.orderDetails.phone,
            email
        )
    }

    /**
     * True until setData has run, since setData fills both booking and the header value in one
     * call.
     */
    fun shouldAnimate(): Boolean =
        booking == null || headerState.value == null

    fun getTripTypeResource(): Int? {
        // Null when no booking has been set yet.
        return when (booking?.orderDetails?.trip?.tripType) {
            TripType.ONE_WAY -> R.string.one_way
            TripType.RETURN_TRIP -> R.string.return_trip
            TripType.MULTI_CITY -> R.string.multi_city_trip
            null -> null
        }
    }

}
