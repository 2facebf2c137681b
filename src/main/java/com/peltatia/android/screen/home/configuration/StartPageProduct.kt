/*
 * Product kinds that a timeframe's products list can name, in any order.
 */
package com.peltatia.android.screen.home.configuration

enum class StartPageProduct {
    BAGGAGE,
    CHECK_IN,
    SEATING_SEATMAP,
    FAST_TRACK,
    LOUNGE,
}
