package com.peltatia.android.screen.contactUs

import com.peltatia.android.common.UiText

/**
 * refundAvailable defaults to false, so callers without refund data can omit it.
 */
data class BookingInfo(
    val airportCodes: String,
    val airportNames: String,
    val tripType: UiText,
    val dates: String,
    val labelValues: List<UiText>,
    val passengerCount: Int,
    val cancelled: Boolean,
    val changed: Boolean,
    val bookingEmail: String,
    val bookingNumber: String,
    val refundAvailable: Boolean = false
)
