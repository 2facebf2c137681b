/*
 * Holds one payout's display values, already formatted as text by the mapping code. Missing
 * amounts arrive as empty strings, except the two nullable fees.
 */
package com.peltatia.android.screen.itinerary

data class PayoutUI(
    val providerBookings: List<ProviderBookingUI>,
    val refundableProducts: List<RefundableProductUI>,
    val totalRefundableProductsAmount: String,
    val brandName: String,
    val handlingFee: String,
    val nonBankAddition: String,
    val totalRefundedAmount: String,
    val paymentMethod: String,
    val specialMarketFee: String?,
    val ticketingFee: String?,
    val isHandlingFeeZero: Boolean,
    val isManuallyCalculatedRefundAmountZero: Boolean,
)
