/*
 * Name and refunded amount of one refundable product, as display strings.
 */
package com.peltatia.android.screen.itinerary

data class RefundableProductUI(
    val name: String,
    val refundedAmount: String,
)
