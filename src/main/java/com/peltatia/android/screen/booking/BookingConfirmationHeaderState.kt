/*
 * Immutable order number, phone and email shown in confirmation headers.
 */
package com.peltatia.android.screen.booking

data class BookingConfirmationHeaderState(
    val orderNumber: String,
    val phoneNumber: String,
    val email: String
)
