/*
 * Names a segment's transport mode: train, bus or plane.
 */
package com.peltatia.android.screen.home.components

enum class SegmentType {
    TRAIN, BUS, PLANE
}
