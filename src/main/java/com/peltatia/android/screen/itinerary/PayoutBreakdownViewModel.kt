/*
 * Holds the payout breakdown for the screen and rebuilds it whenever a refund status is assigned.
 */
package com.peltatia.android.screen.itinerary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.model.RefundStatus

class PayoutBreakdownViewModel : ViewModel() {

    private val _payoutBreakdownComponents = MutableLiveData<PayoutBreakdownUI>()
    val payoutBreakdownComponents: LiveData<PayoutBreakdownUI>
        get() = _payoutBreakdownComponents

    var refundStatus: RefundStatus? = null
        set(value) {
            field = value
            // Assigning null keeps the last breakdown, and setting value directly needs the main
            // thread.
            if (value != null) {
                _payoutBreakdownComponents.value = value.toPayoutBreakdownUI()
            }
        }
}
