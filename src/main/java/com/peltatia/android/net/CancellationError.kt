/*
 * Enumerates cancellation failure codes, each carrying the identical string as its error value.
 */
package com.peltatia.android.net

internal enum class CancellationError(val error: String) {
    CANCELLATION_PROCESS_FAILED("CANCELLATION_PROCESS_FAILED"),
    ORDER_ALREADY_CANCELLED("ORDER_ALREADY_CANCELLED"),
    TIME_EXPIRED("TIME_EXPIRED")
}
