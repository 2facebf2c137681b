/*
 * Turns a Bound and the traveller's current segment position into display text and per-segment
 * states for the home screen's bound tracker. generateState derives the countdown, the route
 * title, a subtitle for the current leg, the departure dates with their accessibility text, and
 * one BoundWithTrackerComponentSegmentState per segment. The position runs from 0 up to
 * segments.size, where a value equal to size means every segment is done. The codes "TRN" and
 * "BUS" map to train and bus, and any other code counts as a flight.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.common.formatDurationInDays
import com.peltatia.android.model.Bound
import com.peltatia.android.screen.home.common.ComponentState
import com.peltatia.android.screen.home.common.generateDatesAccessibilityText
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * remainingDays is null when departure is today or already past, and departureDateOriginal is set
 * only when the origin reports an updated date.
 */
data class BoundWithTrackerComponentState(
        val remainingDays: UiText?,
        val boundTitle: UiText,
        val listOfSegments: List<BoundWithTrackerComponentSegmentState>,
        val departureDate: UiText,
        val departureDateOriginal: UiText?,
        val subtitle: UiText,
        val datesContentDescription: List<UiText>
): ComponentState {
    companion object {
        /**
         * Needs a non-empty segment list. currentSegmentPosition is the index of the segment in
         * progress, or segments.size once the journey is complete.
         */
        fun generateState(bound: Bound, currentSegmentPosition: Int): BoundWithTrackerComponentState {
            val showOriginalDate = bound.origin.showUpdatedDate()
            // The original time is passed on only when the origin's date has changed, so both the
            // UI and the accessibility text show it only in that case.
            val originalDate = if (showOriginalDate) UiText.DynamicString(bound.origin.originalFormattedDateTime.toString()) else null
            val departureDateResource = UiText.DynamicString(bound.departureDateFormattedWithYear.toString())

            val datesContentDescriptionList = generateDatesAccessibilityText(showOriginalDate, originalDate, departureDateResource)

            val departureDate = bound.origin.localDateTime.toLocalDate()
            val currentDate = LocalDate.now()
            // A departure date already passed counts as zero, like the departure day itself, e.g.
            // two days ago gives 0, not -2.
            val remainingDays = ChronoUnit.DAYS.between(currentDate, departureDate).coerceAtLeast(0)

            val formattedString = remainingDays.formatDurationInDays()
            val localizedCityName = bound.origin.localizedCityName
            val destinationLocalizedCityName = bound.destination.localizedCityName

            // A position equal to size is one past the last index and marks arrival, e.g. 3
            // segments with position 3.
            val isLastSegment = currentSegmentPosition == bound.segments.size
            // Clamping keeps the lookup in range on arrival: position 3 of 3 segments reads index
            // 2, and that segment's destination becomes the welcome city.
            val recalculatedSegmentPosition = minOf(currentSegmentPosition, bound.segments.lastIndex)
            val targetSegment = bound.segments[recalculatedSegmentPosition]

            val upcomingLegUiText = when (targetSegment.typeOfTravel) {
                "TRN" -> UiText.ParameterisedStringResource(
                    R.string.upcoming_train_to, targetSegment.destinationInfo.localizedCityName
                )

                "BUS" -> UiText.ParameterisedStringResource(R.string.upcoming_bus_to, targetSegment.destinationInfo.localizedCityName)
                else -> UiText.ParameterisedStringResource(R.string.upcoming_flight_to, targetSegment.destinationInfo.localizedCityName)
            }

            // Position 0 is tested first, so before any leg starts the subtitle names only the
            // upcoming leg. In between, e.g. at position 1, it gives the transfer city (the origin
            // of segment 1) followed by the leg to that segment's destination.
            val segmentTypeCityUiText = when {
                currentSegmentPosition == 0 -> upcomingLegUiText
                isLastSegment -> UiText.ParameterisedStringResource(R.string.welcome_to, targetSegment.destinationInfo.localizedCityName)
                else -> UiText.Combined(
                    "%s %s",
                    listOf(
                        UiText.ParameterisedStringResource(R.string.transfer_in, targetSegment.originInfo.localizedCityName),
                        upcomingLegUiText
                    ).toTypedArray<UiText>()
                )
            }

            val remainingDaysUiText = if (remainingDays == 0L) null else UiText.ParameterisedStringResource(R.string.in_value, formattedString)
            val citiesUiText = UiText.ParameterisedStringResource(R.string.value_to_value, localizedCityName, destinationLocalizedCityName)
            val listOfSegments = bound.segments.mapIndexed { index, segment ->
                val position = when(index){
                    // Index 0 is matched before lastIndex, so a lone segment gets FIRST and only
                    // isSingleSegment marks it as the single one.
                    0 -> SegmentPosition.FIRST
                    bound.segments.lastIndex -> SegmentPosition.LAST
                    else -> SegmentPosition.MIDDLE
                }
                val status = when{
                    // On arrival the position equals size, so no index matches and every segment
                    // is PREVIOUS.
                    index == currentSegmentPosition -> SegmentStatus.CURRENT
                    index < currentSegmentPosition-> SegmentStatus.PREVIOUS
                    else -> SegmentStatus.UPCOMING
                }
                val type = when(segment.typeOfTravel){
                    "TRN" -> SegmentType.TRAIN
                    "BUS" -> SegmentType.BUS
                    else -> SegmentType.PLANE
                }
                BoundWithTrackerComponentSegmentState(
                    position,
                    status,
                    type,
                    bound.segments.size == 1
                )

            }
            return BoundWithTrackerComponentState(
                remainingDaysUiText,
                citiesUiText,
                listOfSegments,
                UiText.DynamicString(bound.departureDateFormattedWithYear.toString()),
                originalDate,
                segmentTypeCityUiText,
                datesContentDescriptionList

            )
        }
    }
}
