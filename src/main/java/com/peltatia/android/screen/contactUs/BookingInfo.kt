package com.peltatia.android.screen.contactUs

import com.peltatia.android.common.UiText

/**
 * hasRefundStatus defaults to false, so callers without refund data can omit it.
 */
data class BookingInfo(
    val ond: String,
    val ondFull: String,
    val type: UiText,
    val dates: String,
    val datesFull: List<UiText>,
    val numberOfPassengers: Int,
    val isCancelled: Boolean,
    val isChanged: Boolean,
    val email: String,
    val orderNumber: String,
    val hasRefundStatus: Boolean = false
)
