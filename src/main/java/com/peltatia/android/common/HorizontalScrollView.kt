package com.peltatia.android.common

import android.graphics.Rect
import android.widget.HorizontalScrollView

/**
 * Scrolls the HorizontalScrollView horizontally so that [rect] becomes visible.
 * If the left side of [rect] lies before the current scroll position, the left side of [rect]
 * is brought to the left side of the HSV; otherwise, if the right side of [rect] exceeds the
 * visible right edge of the HSV, the view is scrolled right by that overshoot.
 */
fun HorizontalScrollView.smoothScrollTo(rect: Rect) {
    // The left branch only fires once the rect's left edge is scrolled past, so a rect already in
    // view never moves the view.
    val toScrollLeft = rect.left - scrollX
    val toScrollRight = rect.right - scrollX - width

    // Only the first matching branch runs, so bringing the left edge into view wins when both
    // edges are out of sight.
    when {
        toScrollLeft < 0 -> smoothScrollBy(toScrollLeft, 0)
        toScrollRight > 0 -> smoothScrollBy(toScrollRight, 0)
    }
}
