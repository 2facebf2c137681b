package com.peltatia.android.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.peltatia.android.R
import com.peltatia.android.common.formatDateEnglishWithYear
import com.peltatia.android.common.toZoneDateTime
import com.peltatia.android.graphql.type.EventSegmentType
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

data class Segment(
    val id: String,
    val originInfo: SegmentPoint,
    val destinationInfo: SegmentPoint,
    val flightNumber: String,
    val pnr: String?,
    val marketingCarrierCode: String,
    val marketingCarrierName: String,
    val operatingCarrierCode: String?,
    val operatingCarrierName: String?,
    val duration: Long,
    val equipmentCode: String?,
    val eventSegment: EventSegment,
    val delayMin: Long,
    val flightStatus: String,
    val departureTerminal: String,
    val departureGate: String,
    val extraProducts: List<ProductPerPassenger>,
    val cabinClassName: String?,
    val provider: String,
    val virtualCard: VirtualCard?,
    val carrierBookingInfo: CarrierBookingInfo?,
    val technicalStops: List<TechnicalStop>,
) {
    /**
     * Trains and buses are booked as segments whose equipment code is TRN or BUS.
     */
    val typeOfTravel: String
        get() = when (equipmentCode) {
            "TRN", "BUS" -> equipmentCode
            else -> "AIR"
        }

    val departure: ZonedDateTime
        get() = originInfo.zoneDateTime

    /**
     * The departure time on the ticket, before any schedule change.
     */
    val originalScheduledDepartureTime: ZonedDateTime
        get() = originInfo.originalZoneDateTime

    @get:StringRes
    val statusResourceId: Int
        get() = when {
            flightStatus == "CANCELLED" -> R.string.flight_status_cancelled
            delayMin > 0 -> R.string.flight_status_delayed
            else -> R.string.flight_status_on_time
        }

    /**
     * The colour of the status icon: critical when cancelled, caution when delayed.
     */
    @get:ColorRes
    val statusColorRes: Int
        get() = when {
            flightStatus == "CANCELLED" -> R.color.critical_tint
            delayMin > 0 -> R.color.caution_tint
            else -> R.color.informative_tint
        }

    val arrival: ZonedDateTime
        get() = destinationInfo.zoneDateTime

    fun isFinished(): Boolean = arrival.isBefore(ZonedDateTime.now())

    /**
     * The check-in status of every passenger leg flown on this segment: the legs whose departure
     * and arrival airports and flight number match it.
     */
    fun calculateAllCheckinStatuses(boardingPassMetadata: BoardingPassMetadata): List<ProviderCheckinStatus> =
        boardingPassMetadata.legs
            .filter { matches(it) }
            .flatMap { leg -> leg.passengerLegs.map { ProviderCheckinStatus.from(it.status) } }

    fun matches(leg: BoardingPassMetadata.Leg): Boolean =
        leg.departureAirport == originInfo.airportCode &&
            leg.arrivalAirport == destinationInfo.airportCode &&
            flightNumber.filter { it.isDigit() }.toIntOrNull() == leg.flightNumber
}

/**
 * One end of a segment. dateTime is the current local time there, ticketedDateTime the one on the
 * ticket; they differ when the schedule changed.
 */
data class SegmentPoint(
    val regionCode: String,
    val regionIata: String?,
    val regionCity: String,
    val regionName: String,
    val dateTime: String,
    val ticketedDateTime: String,
    val zoneId: String,
    val countryName: String?,
    val airportName: String,
    val isAirport: Boolean?,
) {
    val airportCode: String
        get() = regionCode

    val cityCode: String
        get() = regionIata ?: regionCode

    val localizedCityName: String
        get() = regionCity

    val localizedAirportName: String
        get() = airportName

    val zoneDateTime: ZonedDateTime
        get() = parseDateTime(dateTime)

    val localDateTime: LocalDateTime
        get() = zoneDateTime.toLocalDateTime()

    val originalZoneDateTime: ZonedDateTime
        get() = parseDateTime(ticketedDateTime)

    val originalLocalDateTime: LocalDateTime
        get() = originalZoneDateTime.toLocalDateTime()

    val originalFormattedDateTime: CharSequence
        get() = originalZoneDateTime.formatDateEnglishWithYear

    /**
     * The schedule change moved the day.
     */
    fun showUpdatedDate(): Boolean = localDateTime.toLocalDate() != originalLocalDateTime.toLocalDate()

    /**
     * The schedule changed.
     */
    fun showUpdatedTime(): Boolean = dateTime != ticketedDateTime

    /**
     * Accepts "2024-05-01T10:15:00" (local time in zoneId) or a text with an offset, which is
     * moved to zoneId.
     */
    private fun parseDateTime(text: String): ZonedDateTime =
        runCatching { OffsetDateTime.parse(text).atZoneSameInstant(ZoneId.of(zoneId, ZoneId.SHORT_IDS)) }
            .getOrElse { LocalDateTime.parse(text).toZoneDateTime(zoneId) }
}

data class TechnicalStop(
    val stopLocationName: String,
    val stopLocationIata: String,
    val stopDuration: Long,
)

data class EventSegment(
    val types: List<EventSegmentType?>,
    val duration: Long,
)

data class VirtualCard(
    val cardCode: String?,
    val expMonthYear: String?,
    val lastFourDigits: String?,
)

data class CarrierBookingInfo(
    val bookingNumber: String?,
    val carrierCode: String?,
    val carrierName: String?,
)

data class FrequentFlyerCard(
    val cardType: String,
    val cardTypeName: String,
    val number: String,
)

data class AirlineInformation(
    val loginEmail: String,
    val pnr: String?,
    val externalFlightVerificationInfo: ExternalFlightVerificationInfo,
)
