/*
 * One titled group of segment lounges, built for each bound of a booking.
 */
package com.peltatia.android.screen.loungePasses

import com.peltatia.android.common.UiText

data class LoungeSection(
    val title: UiText,
    val lounges: List<SegmentLounge>
)
