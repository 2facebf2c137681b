/*
 * Holds an order's contact email, phone and status as plain strings.
 */
package com.peltatia.android.model

data class PendingOrderInfo(
    val email: String,
    val phone: String,
    val orderStatus: String
)
