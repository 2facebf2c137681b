package com.peltatia.android.screen.home.components

import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.model.Bound

/**
 * Alert state for delayed segments that come after the current one in the bound. Unlike the
 * cancellation alert, it never has a title.
 */
data class FlightDelayedComponentState(
    // For alert component
    override val status: AlertStatus,
    override val cardBorder: Boolean = true,
    override val announceStatus: Boolean,
    override val title: UiText? = null,
    override val titleContentDescription: UiText?,
    override val description: UiText,
    override val descriptionContentDescription: UiText?,
    override val actionText: UiText?,
) : AlertComponentState() {
    companion object {

        //This method used to generate AlertComponentState when there is a delay in the flight
        fun generateState(
            bound: Bound,
            currentSegmentPosition: Int,
        ): FlightDelayedComponentState? {

            // If the currentSegmentPosition grater than or equal segments size so we can't skip one more segment to check the delayed flight
            if (currentSegmentPosition >= bound.segments.lastIndex) {
                // This also covers the current segment being the last one, and an empty segment
                // list, whose lastIndex is -1.
                return null
            }

            // skip the segments up to and including the current one and keep the delayed ones
            val delayMinSegment = bound.segments.drop(currentSegmentPosition + 1)
                .filter { segment ->
                    segment.delayMin > 0
                }

            // If no segment after the current one is delayed there is nothing to show
            if (delayMinSegment.isEmpty()) {
                return null
            }

            // Only segments with a positive delayMin reach this point, so a zero or negative delay
            // never shows the alert.
            val delayedContent = when (delayMinSegment.size) {
                // A single delay has no separate content description, and any travel type other
                // than "AIR" uses the connection wording.
                1 -> {
                    // If we have only one delayed segment so we will display the following message
                    val singleDelayed = delayMinSegment.first()
                    (if (singleDelayed.typeOfTravel == "AIR") UiText.ParameterisedStringResource(
                        R.string.flight_from_delayed,
                        singleDelayed.originInfo.localizedCityName,
                        singleDelayed.destinationInfo.localizedCityName
                    ) else UiText.ParameterisedStringResource(
                        R.string.connection_from_delayed,
                        singleDelayed.originInfo.localizedCityName,
                        singleDelayed.destinationInfo.localizedCityName
                    )) to null
                }

                else -> {
                    // One bus or train segment among the delayed ones switches the plural wording
                    // to "connections", even if the rest are flights.
                    val hasConnection = delayMinSegment.any { segment ->
                        listOf("BUS", "TRN").contains(segment.typeOfTravel)
                    }
                    // The airport-code text becomes the visible description and the city-name text
                    // below becomes its content description, for example "A - B, C - D" after the
                    // count text.
                    val delayedLongContent = UiText.Combined(
                        "%s %s",
                        listOf(
                            if (hasConnection) UiText.ParameterisedStringResource(
                                R.string.connections_delayed,
                                delayMinSegment.size
                            ) else UiText.ParameterisedStringResource(
                                R.string.flights_delayed,
                                delayMinSegment.size
                            ),
                            UiText.DynamicString(delayMinSegment.map {
                                "${it.originInfo.airportCode} - ${it.destinationInfo.airportCode}"
                            }.joinToString())
                        ).toTypedArray()
                    )

                    val delayedShortContent = UiText.Combined(
                        "%s %s",
                        listOf(
                            if (hasConnection) UiText.ParameterisedStringResource(
                                R.string.connections_delayed,
                                delayMinSegment.size
                            ) else UiText.ParameterisedStringResource(
                                R.string.flights_delayed,
                                delayMinSegment.size
                            ),
                            UiText.DynamicString(delayMinSegment.map {
                                "${it.originInfo.localizedCityName} - ${it.destinationInfo.localizedCityName}"
                            }.joinToString())
                        ).toTypedArray()
                    )
                    delayedLongContent to delayedShortContent
                }
            }
            // First param for the content and the second for the contentDescription
            return FlightDelayedComponentState(
                status = AlertStatus.WARNING,
                title = null,
                description = delayedContent.first,
                descriptionContentDescription = delayedContent.second,
                actionText = UiText.StringResource(R.string.delayed_action),
                announceStatus = false,
                titleContentDescription = null
            )
        }
    }
}
