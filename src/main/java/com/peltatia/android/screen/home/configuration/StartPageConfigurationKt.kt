/*
 * Parses a compact text such as "1d2h30m" into a Duration by reading optional day, hour and minute
 * parts, in that order, and summing them as minutes.
 */
package com.peltatia.android.screen.home.configuration

import java.time.Duration

fun parseDurationString(durationString: String): Duration {
    val pattern = """(\d+d)?(\d+h)?(\d+m)?""".toRegex()
    val matchResult = pattern.find(durationString)
    val values = mutableMapOf<Char, Long>()
    // find can match a prefix only, so comparing against the whole input rejects out-of-order
    // text. For example, "2h1d" matches just "2h" and throws.
    if (matchResult != null && matchResult.value == durationString) {
        val groups = matchResult.groups
        for (i in 1..3) {
            val group = groups[i]
            val groupValue = group?.value
            if (groupValue != null) {
                val unit = groupValue.last()
                // Drops the unit letter and parses the digits; a digit run too large for Long
                // throws NumberFormatException.
                val numericValue = groupValue.dropLast(1).toLong()
                values[unit] = numericValue
            }
        }
    } else {
        throw IllegalArgumentException("Invalid duration format: $durationString")
    }

    // Calculate total duration in minutes
    val days = values['d'] ?: 0L
    val hours = values['h'] ?: 0L
    val minutes = values['m'] ?: 0L
    // For "1d2h30m" this gives 1*1440 + 2*60 + 30 = 1590 minutes.
    val totalMinutes = days * 24 * 60 + hours * 60 + minutes

    return Duration.ofMinutes(totalMinutes)
}
