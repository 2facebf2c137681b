/*
 * Builds the built-in start-page setup as an ordered list of four timeframes. Each timeframe pairs
 * the components and products to show with a timeFrameEndIn duration. The defaults step down from
 * three days to two days, three hours and zero. Along the way they move from before-trip to
 * during-trip cards and shrink the product set to nothing.
 */
package com.peltatia.android.screen.home.configuration

import java.time.Duration

/**
 * timeFrames keeps the order it is given; as a data class, two configurations with equal lists
 * compare equal.
 */
data class StartPageConfiguration(
    val timeFrames: List<StartPageTimeframe>,
) {
    companion object {
        /**
         * Builds a fresh configuration with new lists on every call, so callers share no mutable
         * state through it.
         */
        fun defaultConfiguration(): StartPageConfiguration {
            // The first two timeframes hold the same eight components, CHECK_IN among them, and
            // the same four products in a different order. At three days the order is seatmap,
            // baggage, fast track, lounge; at two days it is baggage, seatmap, lounge, fast track.
            // The three-hour timeframe swaps in TRIP_CARD_DURING_TRIP, UPCOMING_FLIGHT_SEGMENT and
            // the small banners, drops CHECK_IN, and keeps only fast track and lounge. The last
            // timeframe, at Duration.ofDays(0), also drops PRODUCT_UPSELL and lists no products.
            // StartPageProduct.CHECK_IN appears in none of the four.
            return StartPageConfiguration(
                timeFrames = listOf(
                    StartPageTimeframe(
                        components = listOf(
                            StartPageComponent.TRIP_CARD_BEFORE_TRIP,
                            StartPageComponent.FLIGHT_CANCELED_ALERT,
                            StartPageComponent.CHECK_IN_ALERT,
                            StartPageComponent.FLIGHT_DELAYED_ALERT,
                            StartPageComponent.CHECK_IN,
                            StartPageComponent.PRODUCT_UPSELL,
                            StartPageComponent.HOTEL_BANNER_LARGE,
                            StartPageComponent.RENTAL_CAR_BANNER_LARGE,
                        ),
                        products = listOf(
                            StartPageProduct.SEATING_SEATMAP,
                            StartPageProduct.BAGGAGE,
                            StartPageProduct.FAST_TRACK,
                            StartPageProduct.LOUNGE,
                        ),
                        timeFrameEndIn = Duration.ofDays(3),
                    ),
                    StartPageTimeframe(
                        components = listOf(
                            StartPageComponent.TRIP_CARD_BEFORE_TRIP,
                            StartPageComponent.FLIGHT_CANCELED_ALERT,
                            StartPageComponent.CHECK_IN_ALERT,
                            StartPageComponent.FLIGHT_DELAYED_ALERT,
                            StartPageComponent.CHECK_IN,
                            StartPageComponent.PRODUCT_UPSELL,
                            StartPageComponent.HOTEL_BANNER_LARGE,
                            StartPageComponent.RENTAL_CAR_BANNER_LARGE,
                        ),
                        products = listOf(
                            StartPageProduct.BAGGAGE,
                            StartPageProduct.SEATING_SEATMAP,
                            StartPageProduct.LOUNGE,
                            StartPageProduct.FAST_TRACK,
                        ),
                        timeFrameEndIn = Duration.ofDays(2),
                    ),
                    StartPageTimeframe(
                        components = listOf(
                            StartPageComponent.TRIP_CARD_DURING_TRIP,
                            StartPageComponent.UPCOMING_FLIGHT_SEGMENT,
                            StartPageComponent.FLIGHT_CANCELED_ALERT,
                            StartPageComponent.CHECK_IN_ALERT,
                            StartPageComponent.FLIGHT_DELAYED_ALERT,
                            StartPageComponent.PRODUCT_UPSELL,
                            StartPageComponent.HOTEL_BANNER_SMALL,
                            StartPageComponent.RENTAL_CAR_BANNER_SMALL,
                        ),
                        products = listOf(
                            StartPageProduct.FAST_TRACK,
                            StartPageProduct.LOUNGE,
                        ),
                        timeFrameEndIn = Duration.ofHours(3),
                    ),
                    StartPageTimeframe(
                        components = listOf(
                            StartPageComponent.TRIP_CARD_DURING_TRIP,
                            StartPageComponent.UPCOMING_FLIGHT_SEGMENT,
                            StartPageComponent.FLIGHT_CANCELED_ALERT,
                            StartPageComponent.CHECK_IN_ALERT,
                            StartPageComponent.FLIGHT_DELAYED_ALERT,
                            StartPageComponent.HOTEL_BANNER_SMALL,
                            StartPageComponent.RENTAL_CAR_BANNER_SMALL,
                        ),
                        products = emptyList(),
                        timeFrameEndIn = Duration.ofDays(0),
                    ),
                )
            )
        }
    }
}
