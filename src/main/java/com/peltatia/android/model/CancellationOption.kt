/*
 * Models what a cancellation flow can offer: either a priced refund offer with fees, an expiry and
 * non-refundable products, or a cancellation product described by texts. Being sealed, a when over
 * it can be exhaustive without an else branch.
 */
package com.peltatia.android.model

import com.peltatia.android.common.timeBetween
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed interface CancellationOption {
    class RefundOffer(
        val airlineFee: Price,
        val expirationDatetimeUTC: ZonedDateTime,
        val handlingFee: Price,
        val id: Long,
        val reason: CancellationReason,
        val refundableAmount: Price,
        val refundableAmountInChargingCurrency: Price?,
        val totalAmountForNonRefundableProducts: Price,
        val nonRefundableProducts: List<NonRefundableProduct>,
        val title: String?,
        val description: String?,
        val detailedDescription: String?,
        val totalPrice: String,
        val brandName: String,
        val paymentType: String,
        val cardNumber: String
    ) : CancellationOption {
        /**
         * Recomputed from the current moment on every read, taken in UTC to match
         * expirationDatetimeUTC. The Long from timeBetween is read as milliseconds.
         */
        val durationLeftInMillis: Duration
            get() =
                expirationDatetimeUTC.timeBetween(
                    ZonedDateTime.now().toInstant().atZone(ZoneOffset.UTC)
                ).toDuration(DurationUnit.MILLISECONDS) // calculate offer expiration

        /**
         * Refund in EUR charged in SEK gives true; EUR with EUR gives false, and a missing
         * charging amount gives false.
         */
        fun shouldDisplayChargingCurrency(): Boolean =
            refundableAmountInChargingCurrency != null && refundableAmount.currencyCode != refundableAmountInChargingCurrency.currencyCode
    }

    /**
     * A data class, unlike RefundOffer, so two instances with equal fields compare equal.
     */
    data class CancellationProduct(
        val id: String?,
        val name: String?,
        val code: String,
        val texts: ExtraProductTexts
    ) : CancellationOption
}
