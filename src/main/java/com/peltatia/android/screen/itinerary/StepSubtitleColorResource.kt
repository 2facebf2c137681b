/*
 * Pairs each step subtitle colour with a theme attribute or a colour resource.
 */
package com.peltatia.android.screen.itinerary

import com.peltatia.android.R

enum class StepSubtitleColorResource(val item: Int) {
    Attribute(R.attr.textColorPrimary), Color(R.color.signalRed500)
}
