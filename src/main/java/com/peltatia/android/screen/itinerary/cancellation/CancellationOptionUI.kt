/*
 * Models the two cancellation choices the screen lists: a timed refund offer with ready-to-show
 * text, and a cancellation product identified by its code.
 */
package com.peltatia.android.screen.itinerary.cancellation

import com.peltatia.android.common.UiText
import com.peltatia.android.model.CancellationReason

sealed interface CancellationOptionUI {
    data class RefundOfferUI(
        val id: Long,
        val title: String,
        val timeLeft: UiText,
        val expired: Boolean,
        val isTimeLeftHighlighted: Boolean,
        val estimatedRefund: String,
        val description: String?,
        val reason: CancellationReason,
    ) : CancellationOptionUI

    /**
     * Its id is a String, unlike the Long id of a refund offer.
     */
    data class CancellationProductUI(
        val id: String,
        val title: String?,
        val description: String?,
        val code: String,
    ) : CancellationOptionUI
}
