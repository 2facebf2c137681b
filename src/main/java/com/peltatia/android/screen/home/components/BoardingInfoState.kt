/*
 * Holds optional terminal, gate and boarding time texts, each paired with its own highlight flag.
 */
package com.peltatia.android.screen.home.components

data class BoardingInfoState(
    val terminal: String?,
    val gate: String?,
    val boardingTime: String?,
    val highlightTerminal: Boolean,
    val highlightGate: Boolean,
    val highlightBoarding: Boolean,
)
