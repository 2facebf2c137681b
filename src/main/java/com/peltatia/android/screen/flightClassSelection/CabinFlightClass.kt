package com.peltatia.android.screen.flightClassSelection

/** The cabin class a flight search asks for. */
enum class CabinFlightClass {
    ECONOMY,
    PREMIUM_ECONOMY,
    BUSINESS,
    FIRST,
}
