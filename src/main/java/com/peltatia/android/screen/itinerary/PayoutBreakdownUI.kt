/*
 * Turns a refund status into the payout list the breakdown screen shows. Only normal refund cases
 * count, and payouts without a total refunded amount are dropped. Each payout keeps only the
 * provider bookings and products that have every needed value. Missing optional text becomes an
 * empty string.
 */
package com.peltatia.android.screen.itinerary

import com.peltatia.android.model.RefundCase
import com.peltatia.android.model.RefundPaymentMethod
import com.peltatia.android.model.RefundPayout
import com.peltatia.android.model.RefundStatus

data class PayoutBreakdownUI(val payouts: List<PayoutUI>)

/**
 * Cases whose payout lists compare equal are kept once, so a list shared by several cases is not
 * shown twice.
 */
fun RefundStatus.toPayoutBreakdownUI(): PayoutBreakdownUI =
    PayoutBreakdownUI((cases.filterIsInstance<RefundCase.Normal>()
        .distinctBy { it.refundPayouts }
        .flatMap { it.refundPayouts }
        .mapNotNull { it.toPayoutUI(brandName) })
    )

/**
 * Returns null when the total refunded amount is missing, so the caller's mapNotNull leaves that
 * payout out.
 */
fun RefundPayout.toPayoutUI(brandName: String): PayoutUI? =
    totalRefundedAmount?.let { totalAmount ->
        PayoutUI(refundedProviderBookings?.mapNotNull {
            val amount = it.refundedAmount
            // A booking with no bounds has no route to show, so it is dropped even when it has an
            // amount.
            if (amount == null || it.bounds.isEmpty()) {
                null
            } else {
                ProviderBookingUI(it.bounds, amount)
            }
        } ?: emptyList(),
            refundedProducts?.mapNotNull {
                val name = it.name
                val refundedAmount = it.refundedAmount
                if (name == null || refundedAmount == null) {
                    null
                } else {
                    RefundableProductUI(name, refundedAmount)
                }
            } ?: emptyList(),
            refundedProductsTotalAmount ?: "",
            brandName,
            refundHandlingFee ?: "",
            refundNonBankAddition ?: "",
            totalAmount,
            refundPaymentMethod?.toFormattedPaymentMethod() ?: "",
            specialMarketFee,
            ticketingFee,
            isHandlingFeeZero,
            isManuallyCalculatedRefundAmountZero)
    }

/**
 * Credit cards read as "type (subtype) masked number"; any other method shows only its type.
 */
private fun RefundPaymentMethod.toFormattedPaymentMethod(): String =
    if (paymentType == "Credit Card")
        "${paymentType} (${paymentSubType}) ${maskedCardNumber}"
    else
        paymentType
