package com.peltatia.android.model

/**
 * Stored by name in the database.
 */
enum class RecentSearchType {
    OneWayTrip,
    ReturnTrip,
    MultiStopTrip,
}
