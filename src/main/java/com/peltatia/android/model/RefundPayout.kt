/*
 * Holds one payout's breakdown, with every amount and fee stored as a nullable string and the
 * refunded products and provider bookings as nullable lists. The two zero flags are separate
 * Booleans that are not derived from those strings here.
 */
package com.peltatia.android.model

data class RefundPayout(
    val manuallyCalculatedRefundAmount: String?,
    val refundHandlingFee: String?,
    val refundNonBankAddition: String?,
    val refundPaymentMethod: RefundPaymentMethod?,
    val refundedProducts: List<RefundedProduct>?,
    val refundedProductsTotalAmount: String?,
    val refundedProviderBookings: List<RefundedProviderBooking>?,
    val totalRefundedAmount: String?,
    val specialMarketFee: String?,
    val ticketingFee: String?,
    val isHandlingFeeZero: Boolean,
    val isManuallyCalculatedRefundAmountZero: Boolean
)
