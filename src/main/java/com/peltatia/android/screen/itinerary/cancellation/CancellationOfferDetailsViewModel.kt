package com.peltatia.android.screen.itinerary.cancellation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.model.CancellationOption

/**
 * The price breakdown of the chosen refund offer and the user's consent to cancel with it.
 */
class CancellationOfferDetailsViewModel : ViewModel() {
    private val _state = MutableLiveData<CancellationDetailsUI.CancellationOfferDetailsUI>()
    val state: LiveData<CancellationDetailsUI.CancellationOfferDetailsUI>
        get() = _state

    fun provideNetworkData(refundOffer: CancellationOption.RefundOffer?) {
        // An unknown offer leaves the state empty, so nothing is shown and nothing can be sent.
        (refundOffer?.toCancellationDetailsUI() as? CancellationDetailsUI.CancellationOfferDetailsUI)?.let { _state.value = it }
    }

    /** Consent on clears the warning; consent off keeps it. */
    fun toggleAllowData() {
        val state = _state.value ?: return
        _state.value = state.copy(
            allowCancellation = !state.allowCancellation,
            confirmationWarning = if (!state.allowCancellation) false else state.confirmationWarning
        )
    }

    fun warnUser() {
        _state.value = _state.value?.copy(confirmationWarning = true)
    }
}
