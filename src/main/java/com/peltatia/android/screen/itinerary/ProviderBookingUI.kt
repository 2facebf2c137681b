/*
 * Pairs a refunded provider booking's bounds with its refunded amount.
 */
package com.peltatia.android.screen.itinerary

import com.peltatia.android.model.BoundOnD

data class ProviderBookingUI(
    val bounds: List<BoundOnD>,
    val refundedAmount: String,
)
