/*
 * Holds a refund's payment method, where only the masked card number may be absent.
 */
package com.peltatia.android.model

data class RefundPaymentMethod(
    val maskedCardNumber: String?,
    val paymentSubType: String,
    val paymentType: String
)
