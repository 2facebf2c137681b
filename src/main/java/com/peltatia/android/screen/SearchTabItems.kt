package com.peltatia.android.screen

/** The pages of SearchFlightScreen, in the order of R.array.searchArray. */
enum class SearchTabItems(val item: Int) {
    ReturnTrip(0),
    OneWayTrip(1),
    MultiStopTrip(2),
}
