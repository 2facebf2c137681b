/*
 * Holds one fare rule entry: an optional header and its optional content.
 */
package com.peltatia.android.screen.booking

data class FareRule(
    val content: String? = null,
    val header: String? = null,
)
