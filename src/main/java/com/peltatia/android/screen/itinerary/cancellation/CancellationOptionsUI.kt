/*
 * Converts cancellation options from the model into their display form, dispatching on the option
 * type and turning a refund offer's remaining time into text and flags.
 */
package com.peltatia.android.screen.itinerary.cancellation

import com.peltatia.android.common.UiText
import com.peltatia.android.common.formatDurationInDays
import com.peltatia.android.common.formatDurationInHrMin
import com.peltatia.android.model.CancellationOption
import com.peltatia.android.model.format

fun CancellationOption.toCancellationOptionUI(): CancellationOptionUI {
    return when (this) {
        is CancellationOption.RefundOffer -> toCancellationOptionUI()
        is CancellationOption.CancellationProduct -> toCancellationProductUI()
    }
}

private fun CancellationOption.RefundOffer.toCancellationOptionUI(): CancellationOptionUI {
    return CancellationOptionUI.RefundOfferUI(
        id = id,
        title = title ?: "",
        timeLeft = UiText.DynamicString(
            when {
                // Whole days take precedence, including negative ones: -2 days reaches
                // formatDurationInDays(-2) and is also marked expired below.
                durationLeftInMillis.inWholeDays != 0L -> durationLeftInMillis.inWholeDays.formatDurationInDays()
                // Under a day, e.g. 90 minutes, this shows formatDurationInHrMin(90); under one
                // whole minute falls to the zero case.
                durationLeftInMillis.inWholeMinutes > 0L -> durationLeftInMillis.inWholeMinutes.formatDurationInHrMin()
                else -> 0L.formatDurationInHrMin()
            }
        ),
        expired = durationLeftInMillis.inWholeMinutes <= 0L,
        isTimeLeftHighlighted = durationLeftInMillis.inWholeDays == 0L,
        estimatedRefund = refundableAmount.format(),
        description = description,
        reason = reason,
    )
}

private fun CancellationOption.CancellationProduct.toCancellationProductUI(): CancellationOptionUI {
    return CancellationOptionUI.CancellationProductUI(
        id = id ?: "-1",
        title = name,
        description = texts.legalInformation,
        code = code
    )
}
