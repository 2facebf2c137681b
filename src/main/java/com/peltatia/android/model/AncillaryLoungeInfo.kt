/*
 * Holds a lounge's name, terminal, daily opening hours, amenities and entry conditions.
 */
package com.peltatia.android.model

import java.time.LocalTime

data class AncillaryLoungeInfo(
    val name: String,
    val terminal: String,
    val openAt: LocalTime,
    val closeAt: LocalTime,
    val amenities: List<String>,
    val conditions: List<String>
)
