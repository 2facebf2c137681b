/*
 * Holds the display-ready models for a cancellation details screen. One variant carries a refund
 * offer's formatted amounts, payment details and time left. The other carries a cancellation
 * product's name, text and contact options.
 */
package com.peltatia.android.screen.itinerary.cancellation

import com.peltatia.android.common.UiText
import com.peltatia.android.model.NonRefundableProduct
import com.peltatia.android.screen.contactUs.CallUsInfo

/**
 * Sealed, so a when expression over it must handle both variants.
 */
sealed interface CancellationDetailsUI {

    data class CancellationOfferDetailsUI(
        val title: String,
        val detailedDescription: String?,
        val timeLeft: UiText,
        val totalPrice: String,
        val airlineFee: String,
        val nonRefundableProducts: List<NonRefundableProduct>,
        val handlingFee: String,
        val brandName: String,
        val refundableAmount: String,
        val paymentType: String,
        val cardNumber: String,
        val shouldDisplayChargingCurrency: Boolean,
        val chargedCurrency: String,
        val refundableAmountInChargingCurrency: String,
        val allowCancellation: Boolean = false,
        val confirmationWarning: Boolean = false
    ) : CancellationDetailsUI

    /**
     * Chat and the warning stay off, and call info stays null, unless the builder sets them.
     */
    data class CancellationProductDetailsUI(
        val name: String,
        val detailedDescription: String?,
        val allowChat: Boolean = false,
        val confirmationWarning: Boolean = false,
        val callUsInfo: CallUsInfo? = null
    ) : CancellationDetailsUI
}
