/*
 * Enumerates five booking states, from INITIAL through UNKNOWN.
 */
package com.peltatia.android.graphql

enum class BookingStatus {
    INITIAL, CHANGED, CANCELED, UNCHANGED, UNKNOWN
}
