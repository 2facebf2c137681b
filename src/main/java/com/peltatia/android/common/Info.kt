/*
 * Defines a flat set of named constants, grouped by blank lines into check-in and trip states,
 * calendar date selection, airport selection, surveys, settings, verification, markets and link or
 * status events.
 */
package com.peltatia.android.common

/**
 * Constants keep their snake_case spelling, which name() and valueOf() use, so renaming one
 * changes those strings.
 */
enum class Info {
    check_in_purchased,
    check_in_available,
    check_in_unavailable,
    check_in_unknown,
    seating_available,
    baggage_available,
    upcoming_trip_check_in_available,
    upcoming_trip_no_check_in,
    upcoming_trip_check_in_purchased,
    upcoming_trip_check_in_unknown,

    calendar_single_selection,
    calendar_range_selection,
    from_date_selection,
    to_date_selection,
    to_date_as_from_selection,
    from_date_as_to_selection,
    update_to_range_selection,
    update_from_range_selection,

    recent_airport_selection,
    swipe_recent_airport,
    airport_selection,

    survey_usage_scheduled,
    survey_travel_scheduled,
    survey_usage_cancelled,
    survey_travel_cancelled,

    phone_prefix_selection,

    settings_populate_confirmation,
    unsaved_settings_alert,

    cancel_dialog,

    no_wallet_installed,

    first_trip_added,
    more_trips_added,

    verification_regno,
    verification_dob,

    brazilian_market,
    korean_market,

    flight_countdown,
    link_from_partner,
    order_status_change,
}
