package com.peltatia.android.model

import java.time.Duration
import java.time.ZonedDateTime

/**
 * The next segment to fly among the bookings: where it is (order, bound and segment indexes) and
 * when it leaves.
 */
data class UpcomingSegment(
    val orderNumber: OrderNumber,
    val boundIndex: Int,
    val segmentIndex: Int,
    val departure: ZonedDateTime,
    val landed: Boolean,
)

/**
 * The first segment, by departure, that has not landed yet; null when every segment has landed.
 */
fun List<Booking>.findUpcomingSegment(now: ZonedDateTime = ZonedDateTime.now()): UpcomingSegment? =
    flatMap { booking ->
        booking.orderDetails.bounds.flatMapIndexed { boundIndex, bound ->
            bound.segments.mapIndexed { segmentIndex, segment ->
                UpcomingSegment(
                    booking.orderNumber,
                    boundIndex,
                    segmentIndex,
                    segment.departure,
                    !segment.arrival.isAfter(now),
                )
            }
        }
    }
        .filterNot { it.landed }
        .minByOrNull { it.departure }

data class UpcomingTripInfo(
    val booking: Booking,
    val upcomingSegment: UpcomingSegment,
) {
    /**
     * Whole days, hours and minutes left until the segment leaves; null once it has left.
     */
    fun calculateCountdownInfo(now: ZonedDateTime = ZonedDateTime.now()): FlightCountdownInfo? {
        val left = Duration.between(now, upcomingSegment.departure)
        if (left.isNegative) return null
        return FlightCountdownInfo(
            left.toDays(),
            left.toHoursPart().toLong(),
            left.toMinutesPart().toLong(),
            upcomingSegment.boundIndex,
            upcomingSegment.segmentIndex,
            upcomingSegment.orderNumber,
        )
    }
}
