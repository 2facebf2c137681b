/*
 * Names where a segment sits in a sequence: first, middle or last.
 */
package com.peltatia.android.screen.home.components

enum class SegmentPosition {
    FIRST, MIDDLE, LAST
}
