/*
 * Builds the trip card's display state from a Bound. generateState checks whether an updated
 * departure date applies and builds the accessibility date texts. It also counts whole days from
 * today to the origin's local departure date and wraps every result in UiText values, which
 * BoundCardComponent resolves against a Context. The countdown depends on the device date at the
 * time of the call, so the same bound gives a smaller number on later days.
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

data class BoundCardComponentState(
    val remainingDays: UiText,
    val boundTitle: UiText,
    val departureDate: UiText,
    val departureDateOriginal: UiText?,
    val datesContentDescription: List<UiText>,
) : ComponentState {

    companion object {

        fun generateState(bound: Bound): BoundCardComponentState {
            val showUpdatedDate = bound.origin.showUpdatedDate()

            // The original date is kept only when showUpdatedDate is true; the card then shows it
            // struck through and it is passed on to the accessibility texts.
            val originalFlightDate =
                if (showUpdatedDate) UiText.DynamicString(bound.origin.originalFormattedDateTime.toString()) else null

            val datesContentDescription = generateDatesAccessibilityText(
                showUpdatedDate,
                originalFlightDate,
                UiText.DynamicString(bound.departureDateFormattedWithYear.toString()),
            )

            val observationDate = bound.origin.localDateTime.toLocalDate()
            // Read from the system clock on each call, so the state is only current for the day it
            // was generated.
            val today = LocalDate.now()
            // A departure date already passed counts as zero, as on the departure day: a flight
            // three days ago gives 0, not -3.
            val daysUntilFlight = ChronoUnit.DAYS.between(today, observationDate).coerceAtLeast(0)
            // The clamped count is turned into text here and then placed inside R.string.in_value.
            val remainingDays =
                daysUntilFlight.formatDurationInDays()

            val originName = bound.origin.localizedCityName
            val destinationName = bound.destination.localizedCityName

            // The title passes the origin city first and the destination second to
            // R.string.value_to_value.
            return BoundCardComponentState(
                remainingDays = UiText.ParameterisedStringResource(
                    R.string.in_value,
                    remainingDays,
                ),
                boundTitle = UiText.ParameterisedStringResource(
                    R.string.value_to_value,
                    originName,
                    destinationName,
                ),
                departureDate = UiText.DynamicString(bound.departureDateFormattedWithYear.toString()),
                departureDateOriginal = originalFlightDate,
                datesContentDescription = datesContentDescription,
            )
        }
    }
}
