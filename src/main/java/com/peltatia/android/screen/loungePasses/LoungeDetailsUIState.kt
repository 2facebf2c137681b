/*
 * Immutable snapshot of one lounge's name, terminal, opening and closing times, amenities and
 * conditions.
 */
package com.peltatia.android.screen.loungePasses

import java.time.LocalTime

data class LoungeDetailsUIState(
    val name: String,
    val terminal: String,
    val openAt: LocalTime,
    val closeAt: LocalTime,
    val amenities: List<String>,
    val conditions: List<String>
)
