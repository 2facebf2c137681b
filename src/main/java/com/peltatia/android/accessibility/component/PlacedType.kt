/*
 * Enumerates four placement values: TOP, MIDDLE, BOTTOM and SINGLE.
 */
package com.peltatia.android.accessibility.component

enum class PlacedType {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE
}
