/*
 * Builds the home-screen error alert shown when a segment after the current one in a bound is
 * cancelled. The companion's generateState looks only at segments after the current position and
 * keeps those whose flightStatus is "CANCELLED". It returns null when there are none. One
 * cancelled segment gives a sentence naming its origin and destination cities. Several give a
 * count plus a route list, switched to connection wording if any of them is a bus or train. The
 * result fills the fields declared by AlertComponentState.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.common.to
import com.peltatia.android.model.Bound

/**
 * Every field overrides AlertComponentState; only cardBorder (true) and title (null) have
 * defaults, so the others must be passed by the caller.
 */
data class FlightCanceledAlertComponentState(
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

        //This method used to generate AlertComponentState when the flight is canceled,
        fun generateState(
            bound: Bound,
            currentSegmentPosition: Int,
        ): FlightCanceledAlertComponentState? {

            // If the currentSegmentPosition grater than or equal segments size so we can't skip one more segment to check the cancelled flight
            if (currentSegmentPosition >= bound.segments.lastIndex) {
                // Example: with three segments lastIndex is 2, so a position of 2 or more returns
                // null, while position 1 still checks the segment at index 2.
                return null
            }

            // skip the segments up to and including the current one and keep the cancelled ones
            val canceledSegments =
                bound.segments.drop(currentSegmentPosition + 1)
                    .filter { segment ->
                        segment.flightStatus == "CANCELLED"
                    }
            // If no segment after the current one is cancelled there is nothing to show
            if (canceledSegments.isEmpty()) {
                return null
            }
            // The three values are bound by position, so both branches must build them in the
            // order title, title content description, description.
            val (title, titleContentDescription, description) = with(canceledSegments) {
                // Computed for either count but read only in the multi-segment branch; a single
                // bus or train among several cancelled flights switches the whole message to
                // connection wording.
                val hasConnection = canceledSegments.any { segment ->
                    listOf("BUS", "TRN").contains(segment.typeOfTravel)
                }
                if (size == 1) {
                    // If we have only one canceled segment so we will display the following message

                    val singleCanceled = first()
                    // Any travel type other than "AIR" takes the connection wording here, not only
                    // BUS or TRN.
                    val canceledFlightContent =
                        if (singleCanceled.typeOfTravel == "AIR") UiText.ParameterisedStringResource(
                            R.string.flight_from_canceled,
                            singleCanceled.originInfo.localizedCityName,
                            singleCanceled.destinationInfo.localizedCityName
                        ) else UiText.ParameterisedStringResource(
                            R.string.connection_from_canceled,
                            singleCanceled.originInfo.localizedCityName,
                            singleCanceled.destinationInfo.localizedCityName
                        )

                    val canceledFlightContentDescription = if (singleCanceled.typeOfTravel == "AIR")
                        UiText.StringResource(R.string.contact_for_rebook_flights) else UiText.StringResource(
                        R.string.contact_for_rebook_connections
                    )

                    // Title, title content description (none here) and description
                    (canceledFlightContent to null) to canceledFlightContentDescription
                } else {

                    // The "%s %s" pattern sets the count text before a route list of airport codes
                    // joined with joinToString's default ", " separator, so two segments give the
                    // count text then "A - B, C - D".
                    val cancelledLongContent = UiText.Combined(
                        "%s %s",
                        listOf(
                            if (hasConnection) UiText.ParameterisedStringResource(
                                R.string.connections_canceled,
                                size
                            ) else UiText.ParameterisedStringResource(
                                R.string.flights_canceled,
                                size
                            ),
                            UiText.DynamicString(map {
                                "${it.originInfo.airportCode} - ${it.destinationInfo.airportCode}"
                            }.joinToString())
                        ).toTypedArray()
                    )

                    // Same count text but with localized city names; it becomes the title's
                    // content description, while the airport-code version is the visible title.
                    val cancelledShortContent = UiText.Combined(
                        "%s %s",
                        listOf(
                            if (hasConnection) UiText.ParameterisedStringResource(
                                R.string.connections_canceled,
                                size
                            ) else UiText.ParameterisedStringResource(
                                R.string.flights_canceled,
                                size
                            ),
                            UiText.DynamicString(map {
                                "${it.originInfo.localizedCityName} - ${it.destinationInfo.localizedCityName}"
                            }.joinToString())
                        ).toTypedArray()
                    )

                    val contentDescription = if (hasConnection) UiText.StringResource(R.string.contact_for_rebook_connections) else
                    UiText.StringResource(R.string.contact_for_rebook_flights)

                    cancelledLongContent to cancelledShortContent to contentDescription
                }
            }
            // The alert is always ERROR status with a border, no status announcement and a
            // contact-us action, and descriptionContentDescription is never set.
            return FlightCanceledAlertComponentState(
                status = AlertStatus.ERROR,
                title = title,
                description = description,
                descriptionContentDescription = null,
                actionText = UiText.StringResource(R.string.contact_us_title),
                announceStatus = false,
                titleContentDescription = titleContentDescription
            )
        }
    }
}
