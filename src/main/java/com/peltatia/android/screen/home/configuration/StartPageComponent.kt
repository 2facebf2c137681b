/*
 * Lists the start-page building blocks (trip cards, alerts, banners, upsell and check-in) that a
 * timeframe's components list draws from.
 */
package com.peltatia.android.screen.home.configuration

enum class StartPageComponent {
    TRIP_CARD_BEFORE_TRIP,
    TRIP_CARD_DURING_TRIP,
    FLIGHT_CANCELED_ALERT,
    CHECK_IN_ALERT,
    FLIGHT_DELAYED_ALERT,
    UPCOMING_FLIGHT_SEGMENT,
    HOTEL_BANNER_LARGE,
    HOTEL_BANNER_SMALL,
    RENTAL_CAR_BANNER_LARGE,
    RENTAL_CAR_BANNER_SMALL,
    PRODUCT_UPSELL,
    CHECK_IN,
}
