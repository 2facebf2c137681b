package com.peltatia.android.model

/**
 * An order's flight data as the trip service sends it; FlightData is the form the trip pages use.
 */
data class FlightDataTemp(
    val flightDataSegments: Trip,
    val passengers: List<Passenger>,
    val brandName: String,
    val domain: String?,
)
