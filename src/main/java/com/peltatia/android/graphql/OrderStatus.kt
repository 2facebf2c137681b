package com.peltatia.android.graphql

/**
 * Constant order fixes ordinals, so adding new values at the end keeps existing ordinals
 * unchanged.
 */
enum class OrderStatus {
    CONFIRMED,
    FAILED,
    PROCESSING,
    PROCESSING_PAYMENT,
    UNKNOWN
}
