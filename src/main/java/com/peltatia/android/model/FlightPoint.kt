/*
 * Holds an airport code with current and original times as text, which are parsed to LocalDateTime
 * on each access.
 */
package com.peltatia.android.model

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class FlightPoint(
    val airportCode: String,
    val dateTime: String,
    val originalDateTime: String
) {
    private val formatterFrom = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    /**
     * The text must match the pattern exactly, seconds included, or parsing throws.
     */
    val date: LocalDateTime
        get() = LocalDateTime.parse(dateTime, formatterFrom)

    val originalDate: LocalDateTime
        get() = LocalDateTime.parse(originalDateTime, formatterFrom)

}
