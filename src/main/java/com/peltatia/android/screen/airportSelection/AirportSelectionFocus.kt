package com.peltatia.android.screen.airportSelection

/** The airport field that a search or selection goes to. */
enum class AirportSelectionFocus(val item: Int) {
    From(0),
    To(1),
}
