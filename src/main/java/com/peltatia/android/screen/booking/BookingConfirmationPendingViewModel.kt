/*
 * Holds a pending booking and emits a refresh signal every 30 seconds so the screen can poll
 * again. setData stores the booking and builds the header from its order number and phone plus the
 * email passed in. shouldAnimate stays true until setData has run. The timer starts in init and
 * runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.peltatia.android.screen.booking

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.R
import com.peltatia.android.common.singleEvent
import com.peltatia.android.model.Booking
import com.peltatia.android.model.TripType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookingConfirmationPendingViewModel : ViewModel() {

    var booking: Booking? = null
    private val _headerState = MutableLiveData<BookingConfirmationHeaderState>()

    //------------------------------------------------------------------------------------------
    //
    // Header.
    //
    //------------------------------------------------------------------------------------------
    val headerState: LiveData<BookingConfirmationHeaderState>
        get() = _headerState

    /**
     * The email comes from the caller, not the booking. Setting .value must happen on the main
     * thread.
     */
    fun setData(localBooking: Booking, email: String) {
        booking = localBooking
        _headerState.value = BookingConfirmationHeaderState(
            localBooking.orderDetails.orderNumber,
            localBooking.orderDetails.phone,
            email
        )
    }

    fun shouldAnimate(): Boolean {
        return booking == null || headerState.value == null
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

    //------------------------------------------------------------------------------------------
    //
    // Timer.
    //
    //------------------------------------------------------------------------------------------
    private val _refresh = MutableLiveData<Unit>()
    val refresh: LiveData<Unit> = _refresh.singleEvent()

    init {
        startTimer()
    }

    private fun startTimer() {
        viewModelScope.launch {
            // Loops until viewModelScope is cancelled; delay suspends rather than blocking a
            // thread between ticks.
            while (true) {
                delay(30_000)
                // Unit carries no data; only the emission itself matters to observers.
                _refresh.postValue(Unit)
            }
        }
    }
}
