/*
 * Marks a segment as current, previous or upcoming.
 */
package com.peltatia.android.screen.home.components

enum class SegmentStatus {
    CURRENT, PREVIOUS, UPCOMING
}
