/*
 * Maps a domain cancellation option to one of the screen models, choosing the variant by the
 * option's subtype. Amounts and time left become display strings on the way. The public extension
 * hands each option to one of two private builders.
 */
package com.peltatia.android.screen.itinerary.cancellation

import com.peltatia.android.common.UiText
import com.peltatia.android.common.formatDurationInDays
import com.peltatia.android.common.formatDurationInHrMin
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.model.CancellationOption
import com.peltatia.android.model.format

private fun toCancellationOfferDetailsUI(offer: CancellationOption.RefundOffer): CancellationDetailsUI {
    // Whole days when at least one is left, otherwise hours and minutes (never negative)
    val durationLeft = when {
        // Example: 2 days 5 hours left gives inWholeDays 2, so only the day count is shown and the
        // hours are dropped.
        offer.durationLeftInMillis.inWholeDays != 0L -> UiText.DynamicString(
            offer.durationLeftInMillis.inWholeDays.formatDurationInDays()
        )

        // Example: 90 minutes left gives 0 whole days and 90 whole minutes, shown as hours and
        // minutes. Under one minute falls through to zero.
        offer.durationLeftInMillis.inWholeMinutes > 0 -> UiText.DynamicString(
            offer.durationLeftInMillis.inWholeMinutes.formatDurationInHrMin()
        )

        else -> UiText.DynamicString(
            0L.formatDurationInHrMin()
        )
    }
    // Each money field is formatted and then passed through valueOrDashes. A missing
    // charging-currency amount leaves the currency code empty. allowCancellation and
    // confirmationWarning keep their false defaults.
    return CancellationDetailsUI.CancellationOfferDetailsUI(
        title = offer.title.orEmpty(),
        detailedDescription = offer.detailedDescription,
        timeLeft = durationLeft,
        totalPrice = offer.totalPrice,
        airlineFee = valueOrDashes(offer.airlineFee.format()).toString(),
        nonRefundableProducts = offer.nonRefundableProducts,
        handlingFee = valueOrDashes(offer.handlingFee.format()).toString(),
        brandName = offer.brandName,
        refundableAmount = valueOrDashes(offer.refundableAmount.format()).toString(),
        paymentType = offer.paymentType,
        shouldDisplayChargingCurrency = offer.shouldDisplayChargingCurrency(),
        chargedCurrency = offer.refundableAmountInChargingCurrency?.currencyCode.orEmpty(),
        refundableAmountInChargingCurrency = valueOrDashes(
            offer.refundableAmountInChargingCurrency?.format()
        ).toString(),
        cardNumber = offer.cardNumber
    )
}

/**
 * A null name becomes empty, and the description comes from the upsell text shown when booked.
 */
private fun toCancellationProductUI(product: CancellationOption.CancellationProduct) =
    CancellationDetailsUI.CancellationProductDetailsUI(
        product.name.orEmpty(),
        product.texts.upsellTextWhenBooked
    )

/**
 * There is no else branch, so a new option subtype will not compile until it is mapped here.
 */
fun CancellationOption.toCancellationDetailsUI(): CancellationDetailsUI = when (this) {
    is CancellationOption.RefundOffer -> toCancellationOfferDetailsUI(this)
    is CancellationOption.CancellationProduct -> toCancellationProductUI(this)
}
