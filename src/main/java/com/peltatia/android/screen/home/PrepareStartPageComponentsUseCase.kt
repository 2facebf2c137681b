/*
 * Builds the start-page component list for the single upcoming trip. It drops canceled and pending
 * bookings, finds the upcoming segment, and picks a timeframe from the time left until departure.
 * It then reloads that booking with its stored extra products and check-in status, and maps each
 * component the timeframe lists to a state. As side effects it records the trip in
 * upcomingTripInfo and sends countdown and check-in analytics. If no segment, timeframe or booking
 * is found, the result is empty and upcomingTripInfo keeps whatever the last successful call
 * stored.
 */
package com.peltatia.android.screen.home

import com.peltatia.android.common.analyticsFlightCountDown
import com.peltatia.android.common.analyticsUpcomingTripCheckinAvailable
import com.peltatia.android.common.analyticsUpcomingTripCheckinPurchased
import com.peltatia.android.common.analyticsUpcomingTripCheckinUnavailable
import com.peltatia.android.common.analyticsUpcomingTripCheckinUnknown
import com.peltatia.android.graphql.allAvailableProducts
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Product
import com.peltatia.android.model.UpcomingSegment
import com.peltatia.android.model.UpcomingTripInfo
import com.peltatia.android.model.findUpcomingSegment
import com.peltatia.android.screen.home.common.ComponentState
import com.peltatia.android.screen.home.components.BannerLargeComponentState
import com.peltatia.android.screen.home.components.BannerSmallComponentState
import com.peltatia.android.screen.home.components.BannerType
import com.peltatia.android.screen.home.components.BoundCardComponentState
import com.peltatia.android.screen.home.components.BoundWithTrackerComponentState
import com.peltatia.android.screen.home.components.CheckinAlertComponentState
import com.peltatia.android.screen.home.components.CheckinProductComponentState
import com.peltatia.android.screen.home.components.FlightCanceledAlertComponentState
import com.peltatia.android.screen.home.components.FlightDelayedComponentState
import com.peltatia.android.screen.home.components.ProductComponentState
import com.peltatia.android.screen.home.components.TotalBaggageAllowance
import com.peltatia.android.screen.home.components.UpcomingFlightComponentState
import com.peltatia.android.screen.home.components.UpcomingFlightProductButtons
import com.peltatia.android.screen.home.configuration.StartPageComponent
import com.peltatia.android.screen.home.configuration.StartPageConfiguration
import com.peltatia.android.screen.home.configuration.StartPageTimeframe
import com.peltatia.android.viewmodel.BookingRepository
import java.time.Duration
import java.time.ZonedDateTime

/**
 * This is a utility class that will prepare the list of components for the start page.
 * Based on the configuration file and the available bookings, it will return a list of components.
 *
 * read [BookingRepository] for fetching method and storing
 */
class PrepareStartPageComponentsUseCase(
    private val repository: BookingRepository
) {
    /**
     * Only processBookings writes this, and only after both a timeframe and the booking have been
     * found. A later call with no upcoming trip leaves the previous value in place.
     */
    private var _upcomingTripInfo: UpcomingTripInfo? = null
    val upcomingTripInfo: UpcomingTripInfo?
        get() = _upcomingTripInfo

    /**
     * Finds the upcoming segment from the given list of bookings, what can then be used in creating proper components
     *
     * @param bookings the list of bookings
     * @param startPageConfiguration the timeframe configuration to find the suitable timeframe
     * @return the list of components from [ComponentState] sealed class
     */
    private fun processBookings(
        bookings: List<Booking>,
        startPageConfiguration: StartPageConfiguration
    ): List<ComponentState> {
        // Canceled orders and orders still pending are never candidates for the upcoming segment.
        val validBookings = bookings.filterNot { it.orderDetails.isCanceled() || it.isOrderStatusPending }
        return validBookings.findUpcomingSegment()?.let { segment ->
            val now = ZonedDateTime.now()
            // Past departures are clamped to zero. A segment that left 30 minutes ago counts as
            // zero time left, so it can still match a timeframe whose end is zero.
            val timeUntilDeparture = Duration.between(now, segment.departure)
                .takeIf { !it.isNegative } ?: Duration.ZERO
            // The first timeframe, in configuration order, whose timeFrameEndIn is no more than
            // the time left is chosen, so the order of timeFrames matters. For example, with 5
            // days left and frames ending at 7 days, 2 days and 0 in that order, the 2-day frame
            // wins. With no match the page gets no components.
            val timeframe = startPageConfiguration.timeFrames.firstOrNull { timeUntilDeparture >= it.timeFrameEndIn }
                ?: return emptyList()
            // The booking is looked up by order number in the unfiltered list. It is copied with
            // the extra products the repository holds for that order, and generateCheckinStatus
            // runs on the copy before any component reads it.
            val booking = bookings.firstOrNull { it.orderNumber.value == segment.orderNumber.value }?.let { origin ->
                origin.copy(availableExtraProductsData = repository.readAvailableExtraProducts(origin.orderNumber.value))
                    .apply { generateCheckinStatus() }
            } ?: return emptyList()
            _upcomingTripInfo = UpcomingTripInfo(booking, segment)
            // Analytics are sent only after the components are built, and also keeps the component
            // list as the returned result.
            calculateComponents(booking, segment, timeframe).also {
                // The countdown event is sent only when the trip info yields a countdown model.
                _upcomingTripInfo?.calculateCountdownInfo()?.let { countdownModel ->
                    analyticsFlightCountDown(countdownModel)
                }
                // The check-in event uses the copied booking, so it sees the status
                // generateCheckinStatus set.
                setupAnalytics(booking)
            }
        } ?: emptyList()
    }

    /**
     * Maps the components from the given upcoming segment to the corresponding component state
     *
     * @param upcomingBooking the booking model that upcoming segment is in
     * @param upcomingSegment the found upcoming segment from the outside... helps with not recalculating the thing
     * @param timeFrame the corresponding timeFrame configuration that will hold what things to show and what to not
     * @return a list of components' state to be added into the RV
     */
    private fun calculateComponents(
        upcomingBooking: Booking,
        upcomingSegment: UpcomingSegment,
        timeFrame: StartPageTimeframe
    ): List<ComponentState> {
        // This is the bound that holds the upcoming segment, and every component below is built
        // from it rather than from the whole trip.
        val currentBound = upcomingBooking[upcomingSegment.boundIndex]
        // Each configured component maps to a list, so one entry can yield several states or a
        // null. Nulls are dropped at the end, and the output keeps the configuration's order.
        return timeFrame.components.flatMap { component ->
            when (component) {
                StartPageComponent.TRIP_CARD_BEFORE_TRIP -> listOf(BoundCardComponentState.generateState(currentBound))
                // Once the upcoming segment has landed, the tracker is given the next segment
                // index. For example, segment 0 landed gives index 1.
                StartPageComponent.TRIP_CARD_DURING_TRIP ->
                    listOf(
                        BoundWithTrackerComponentState.generateState(
                            currentBound,
                            if (upcomingSegment.landed) upcomingSegment.segmentIndex + 1 else upcomingSegment.segmentIndex
                        )
                    )

                StartPageComponent.UPCOMING_FLIGHT_SEGMENT ->
                    listOf(
                        UpcomingFlightComponentState.generateState(
                            currentBound,
                            upcomingSegment.segmentIndex,
                            UpcomingFlightProductButtons.generate(upcomingBooking),
                            upcomingBooking.boardingPassMetadata
                        )
                    )

                StartPageComponent.FLIGHT_CANCELED_ALERT ->
                    listOf(
                        FlightCanceledAlertComponentState.generateState(
                            currentBound,
                            upcomingSegment.segmentIndex
                        )
                    )

                // This yields null, and so no alert, when the booking has no boarding-pass
                // metadata.
                StartPageComponent.CHECK_IN_ALERT ->
                    listOf(
                        upcomingBooking.boardingPassMetadata?.let { data ->
                            CheckinAlertComponentState.generateState(currentBound.calculateAllCheckinStatuses(data))
                        }
                    )

                // Without extra-products data, the check-in state is built from an empty product
                // list.
                StartPageComponent.CHECK_IN ->
                    listOf(
                        CheckinProductComponentState.generateState(
                            upcomingBooking.availableExtraProductsData?.let { data ->
                                data.allAvailableProducts
                            } ?: emptyList()
                        )
                    )

                StartPageComponent.PRODUCT_UPSELL -> {
                    // Baggage is totalled across all passengers of the current bound, by product
                    // code. CABIN_BAGGAGE counts as personal items, CABIN_BAGGAGE_PER_TRAVELER as
                    // cabin baggage, and BAGGAGE and SECOND_BAG as checked baggage. For example,
                    // two travellers each holding one BAGGAGE piece and one SECOND_BAG piece give
                    // checkedBaggage 4. Any other code is not counted.
                    val products = currentBound.productsPerPassenger.map { it.product }
                    val transformedBaggages = products.filterIsInstance<Product.Baggage>()
                    val totalBaggageAllowance = TotalBaggageAllowance(
                        personalItems = transformedBaggages.filter { it.productCode == "CABIN_BAGGAGE" }
                            .sumOf { it.pieces },
                        cabinBaggage = transformedBaggages
                            .filter { it.productCode == "CABIN_BAGGAGE_PER_TRAVELER" }
                            .sumOf { it.pieces },
                        checkedBaggage = transformedBaggages
                            .filter { it.productCode == "BAGGAGE" || it.productCode == "SECOND_BAG" }
                            .sumOf { it.pieces },
                    )
                    // States are requested for the timeframe's product names against the available
                    // products. Only the first three are kept, so this entry adds at most three
                    // components.
                    ProductComponentState.generateProductStates(
                        timeFrame.products.map { it.name },
                        upcomingBooking.availableExtraProductsData?.let { data ->
                            data.allAvailableProducts
                        } ?: emptyList(),
                        totalBaggageAllowance,
                        upcomingBooking.orderNumber
                    ).take(3)
                }
                StartPageComponent.HOTEL_BANNER_LARGE -> listOf(BannerLargeComponentState.generateState(BannerType.HOTEL))
                // The small banners also receive the timeframe's full component list. The small
                // hotel banner and both car banners also receive whether the current bound is not
                // the booking's last.
                StartPageComponent.HOTEL_BANNER_SMALL ->
                    listOf(
                        BannerSmallComponentState.generateState(
                            BannerType.HOTEL, timeFrame.components, upcomingBooking.isNotLastBound(currentBound)
                        )
                    )

                StartPageComponent.RENTAL_CAR_BANNER_LARGE ->
                    listOf(
                        BannerLargeComponentState.generateState(
                            BannerType.CAR,
                            upcomingBooking.isNotLastBound(currentBound)
                        )
                    )

                StartPageComponent.RENTAL_CAR_BANNER_SMALL ->
                    listOf(
                        BannerSmallComponentState.generateState(
                            BannerType.CAR, timeFrame.components, upcomingBooking.isNotLastBound(currentBound)
                        )
                    )

                // The delay state, like the cancel alert, is built for the upcoming segment's
                // index within the current bound.
                StartPageComponent.FLIGHT_DELAYED_ALERT -> listOf(
                    FlightDelayedComponentState.generateState(
                        currentBound,
                        upcomingSegment.segmentIndex
                    )
                )
            }
        }.filterNotNull()
    }

    /**
     * Prepares the start page components for the given bookings and configuration
     */
    operator fun invoke(
        bookings: List<Booking>,
        configuration: StartPageConfiguration,
    ): List<ComponentState> = processBookings(bookings, configuration)

    /**
     * Sends the check-in analytics event that matches the booking's check-in availability status,
     * tagged with its order number.
     */
    private fun setupAnalytics(upcomingBooking: Booking) {
        when (upcomingBooking.checkinAvailabilityStatus) {
            CheckinStatus.UNKNOWN -> analyticsUpcomingTripCheckinUnknown(upcomingBooking.orderNumber)
            CheckinStatus.AVAILABLE -> analyticsUpcomingTripCheckinAvailable(upcomingBooking.orderNumber)
            CheckinStatus.PURCHASED -> analyticsUpcomingTripCheckinPurchased(upcomingBooking.orderNumber)
            CheckinStatus.UNAVAILABLE -> analyticsUpcomingTripCheckinUnavailable(upcomingBooking.orderNumber)
        }
    }
}
