/*
 * Describes how one travel segment of a tracked bound is drawn.
 */
package com.peltatia.android.screen.home.components

data class BoundWithTrackerComponentSegmentState(
  val position: SegmentPosition,
  val status: SegmentStatus,
  val originType: SegmentType,
  val isSingleSegment: Boolean
)
