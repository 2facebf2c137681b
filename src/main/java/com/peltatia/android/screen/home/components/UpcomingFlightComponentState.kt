/*
 * Builds the display state for one upcoming segment card on the home screen from a Bound, a
 * segment index, button flags from the caller and optional boarding-pass metadata. generateState
 * picks the segment and formats its schedule. It then derives the cancellation, boarding, delay
 * and check-in sub-states, and a cancellation state suppresses the other three. Boarding time
 * comes from a matching boarding-pass leg, or else a thirty-minute default, subtracted from the
 * current departure time. The check-in, fast-track and lounge flags pass straight through, while
 * the boarding-passes flag is computed here.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.common.filterWithPriority
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Bound
import com.peltatia.android.model.ProviderCheckinStatus
import com.peltatia.android.model.Segment
import com.peltatia.android.model.checkinStatusBySeverity
import com.peltatia.android.screen.home.common.ComponentState
import java.time.Duration
import java.time.LocalTime

data class UpcomingFlightComponentState(
  val title: UiText,
  val originCity: String,
  val originAirportCode: String,
  val destinationCity: String,
  val destinationAirportCode: String,
  val scheduleTime: String?,
  val scheduleTimeOriginal: String?,
  val highlightScheduleTime: Boolean,
  val statusIconColor: Int,
  val status: UiText,
  val boardingInfoState: BoardingInfoState?,
  val cancellationAlertState: FlightCanceledAlertComponentState?,
  val delayInfoState: FlightDelayedComponentState?,
  val checkinInfoState: CheckinAlertComponentState?,
  val showCheckinButton: Boolean,
  val showBoardingPassesButton: Boolean,
  val showFastTrackPassesButton: Boolean,
  val showLoungePassesButton: Boolean
) : ComponentState {

  companion object {
    /**
     * Returns null when the position has no segment; otherwise it always returns a state. With the
     * default null metadata there is no check-in alert and the boarding-passes button stays
     * hidden.
     */
    fun generateState(
      bound: Bound,
      segmentPosition: Int,
      presentButtons: UpcomingFlightProductButtons,
      boardingPassMetadata: BoardingPassMetadata? = null,
    ): UpcomingFlightComponentState? {
      // Guards indexes at or past the end; a negative index reaches bound.get, and a null result
      // from it also ends the call.
      if (segmentPosition >= bound.segments.size) {
        return null
      }

      val segment = bound.get(segmentPosition) ?: return null

      // The first string is the one shown as the schedule and the second the one shown as
      // original; updateSchedule decides which times go where.
      val (schedule, scheduleOriginal) = updateSchedule(segment)
      val status = UiText.StringResource(segment.statusResourceId)

      // Only the exact status "CANCELLED" produces the error alert; the rebooking text differs for
      // "AIR" versus every other travel type.
      val canceledFlightState = when {
        segment.flightStatus == "CANCELLED" -> {
          FlightCanceledAlertComponentState(
            status = AlertStatus.ERROR,
            announceStatus = false,
            titleContentDescription = null,
            descriptionContentDescription = null,
            description = if (segment.typeOfTravel == "AIR") UiText.StringResource(R.string.contact_for_rebook_flights)
            else UiText.StringResource(R.string.contact_for_rebook_connections),
            actionText = UiText.StringResource(R.string.contact_us_title),
          )
        }

        else -> null
      }

      // Terminal and gate are copied as given, and nothing is highlighted.
      val boardingInfoState = if (canceledFlightState == null) {
        segment.let {
          BoardingInfoState(
            terminal = it.departureTerminal,
            gate = it.departureGate,
            boardingTime = boardingTime(it, boardingPassMetadata),
            highlightTerminal = false,
            highlightGate = false,
            highlightBoarding = false
          )
        }
      } else {
        null
      }

      // A delay alert needs a positive delayMin and a status of "SCHEDULED" or "UNKNOWN"; for
      // example, delayMin 15 with any other status shows none.
      val delayState = if (canceledFlightState == null && segment.delayMin > 0 &&
        (segment.flightStatus == "SCHEDULED" || segment.flightStatus == "UNKNOWN")
      ) {
        val subtitle = UiText.StringResource(R.string.flight_delayed_alert_title)
        FlightDelayedComponentState(
          actionText = null,
          description = subtitle,
          status = AlertStatus.INFO,
          announceStatus = false,
          titleContentDescription = null,
          descriptionContentDescription = null
        )
      } else {
        null
      }

      // Stays false unless the check-in branch below sets it, so canceled segments and calls
      // without metadata never show the button.
      var showBoardingPassesButton = false

      val checkinState = if (canceledFlightState == null && boardingPassMetadata != null) {
        // All check-in statuses computed for the segment are reduced to one using the
        // checkinStatusBySeverity ordering.
        val checkinStatus = segment.calculateAllCheckinStatuses(boardingPassMetadata).filterWithPriority(checkinStatusBySeverity)
        showBoardingPassesButton = (checkinStatus != ProviderCheckinStatus.PENDING &&
          checkinStatus != ProviderCheckinStatus.MISSED)

        // Only PENDING gets an alert card; MISSED and every other status give no alert.
        when (checkinStatus) {
          ProviderCheckinStatus.PENDING -> {
            CheckinAlertComponentState(
              status = AlertStatus.INFO,
              cardBorder = true,
              announceStatus = false,
              title = null,
              titleContentDescription = null,
              description = UiText.StringResource(R.string.checkin_pending_text),
              descriptionContentDescription = null,
              actionText = null,
            )
          }

          else -> {
            null
          }
        }
      } else {
        null
      }

      // "TRN" and "BUS" get their own wording; any other value, including "AIR", falls through to
      // the flight title.
      val title = when (segment.typeOfTravel) {
        "TRN" -> {
          UiText.ParameterisedStringResource(
            R.string.upcoming_train_to,
            segment.destinationInfo.localizedCityName
          )
        }

        "BUS" -> {
          UiText.ParameterisedStringResource(
            R.string.upcoming_bus_to,
            segment.destinationInfo.localizedCityName
          )
        }

        else -> {
          UiText.ParameterisedStringResource(
            R.string.upcoming_flight_to,
            segment.destinationInfo.localizedCityName
          )
        }
      }

      // When the segment is canceled, the first schedule string moves to scheduleTimeOriginal and
      // scheduleTime is cleared.
      return UpcomingFlightComponentState(
        title = title,
        originCity = segment.originInfo.localizedCityName,
        originAirportCode = segment.originInfo.airportCode,
        destinationCity = segment.destinationInfo.localizedCityName,
        destinationAirportCode = segment.destinationInfo.airportCode,
        // A canceled segment only shows its original schedule
        scheduleTime = if (canceledFlightState == null) schedule else null,
        scheduleTimeOriginal = if (canceledFlightState == null) scheduleOriginal else schedule,
        highlightScheduleTime = false,
        statusIconColor = segment.statusColorRes,
        status = status,
        boardingInfoState = boardingInfoState,
        cancellationAlertState = canceledFlightState,
        delayInfoState = delayState,
        checkinInfoState = checkinState,
        showCheckinButton = presentButtons.showCheckinButton,
        showBoardingPassesButton = showBoardingPassesButton,
        showFastTrackPassesButton = presentButtons.showFastTrackPassesButton,
        showLoungePassesButton = presentButtons.showLoungePassesButton
      )
    }

    /**
     * Returns the LocalTime as a string; for example, a departure at 10:15 with the default
     * threshold gives "09:45".
     */
    private fun boardingTime(segment: Segment, boardingPassMetadata: BoardingPassMetadata?): String {
      // Boarding is counted from the current departure time, also when it was updated.
      val timeForBoardingPass = segment.originInfo.zoneDateTime.toLocalTime()

      // Falls back to 30 minutes before departure when no matching leg provides a boarding time
      val boardingTime = boardingPassMetadata?.legs
        ?.firstOrNull {
          // The segment's flight number is compared with its first two characters dropped, so
          // "AB123" matches a leg number of 123. It needs at least two characters, or substring
          // throws.
          it.departureAirport == segment.originInfo.airportCode &&
            it.arrivalAirport == segment.destinationInfo.airportCode &&
            it.flightNumber.toString() == segment.flightNumber.substring(2)
        }?.boardingTime
        ?: "00:30:00"

      return timeForBoardingPass.subtractTime(boardingTime).toString()
    }

    /**
     * Expects "HH:mm:ss"; any other number of parts returns the time unchanged, and a non-numeric
     * part throws NumberFormatException from toLong.
     */
    private fun LocalTime.subtractTime(threshold: String): LocalTime {
      val parts = threshold.split(":")
      if (parts.size != 3) return this

      val hours = parts[0].toLong()
      val minutes = parts[1].toLong()
      val seconds = parts[2].toLong()

      val thresholdDuration = Duration.ofHours(hours).plusMinutes(minutes).plusSeconds(seconds)
      // LocalTime wraps at midnight, so 00:10 minus "00:30:00" gives 23:40, with no change of day.
      return minus(thresholdDuration)
    }

    private fun updateSchedule(segment: Segment): Pair<String, String?> {
      val currentDepartureTime = segment.originInfo.zoneDateTime.toLocalTime().toString()
      val currentArrivalTime = segment.destinationInfo.zoneDateTime.toLocalTime().toString()

      // When either endpoint reports an updated time, the original times come first and the
      // current times second; otherwise only the current times are returned, paired with null. For
      // example, original 10:00–12:00 and now 10:40–12:40 gives ("10:00 - 12:00", "10:40 -
      // 12:40").
      return if (segment.originInfo.showUpdatedTime() || segment.destinationInfo.showUpdatedTime()) {
        val originalDepartureTime = segment.originInfo.originalZoneDateTime.toLocalTime().toString()
        val originalArrivalTime =
          segment.destinationInfo.originalZoneDateTime.toLocalTime().toString()
        "$originalDepartureTime - $originalArrivalTime" to "$currentDepartureTime - $currentArrivalTime"
      } else {
        "$currentDepartureTime - $currentArrivalTime" to null
      }
    }
  }
}
