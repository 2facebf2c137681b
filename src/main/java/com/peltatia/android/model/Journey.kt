/*
 * A flight leg read through Moshi, which maps snake_case JSON keys onto the fields, while the
 * dates stay unparsed strings.
 */
package com.peltatia.android.model

import com.squareup.moshi.Json

data class Journey(
    val id: Int,
    val airline: String,
    @Json(name = "departure_airport")
    val departureAirport: String,
    @Json(name = "arrival_airport")
    val arrivalAirport: String,
    @Json(name = "departure_date")
    val departureDate: String,
    @Json(name = "arrival_date")
    val arrivalDate: String,
    @Json(name = "flight_number")
    val flightNumber: Int,
)
