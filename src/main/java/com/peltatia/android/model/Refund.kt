package com.peltatia.android.model

import com.peltatia.android.graphql.type.RefundCaseStep

data class RefundStep(
    val completed: Boolean,
    val step: RefundCaseStep,
    val title: String,
    val description: String,
    val isVisible: Boolean,
)

/**
 * Logo image URLs for light and dark mode.
 */
data class AirlineLogo(
    val large: String?,
    val darkModeLarge: String?,
)

data class RefundedProduct(
    val name: String?,
    val refundedAmount: String?,
)

data class RefundedProviderBooking(
    val bounds: List<BoundOnD>,
    val refundedAmount: String?,
)

/**
 * A product of the booking that is not refunded on cancellation, with its price as text.
 */
data class NonRefundableProduct(
    val name: String?,
    val productSummaryAlternativeName: String?,
    val amount: String,
)
