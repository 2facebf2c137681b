/*
 * Turns each user action or request outcome into one named event with key and value parameters, so
 * the text format is set in the private helper alone. The public functions only choose the event
 * name and which values to pass. Several add an Info entry's name under the key info. The four
 * upcoming-trip check-in functions share one event name and differ only in that tag.
 */
package com.peltatia.android.common

import com.peltatia.android.model.FlightCountdownInfo
import com.peltatia.android.model.OrderNumber

// The app's analytics events. Each one is reported through report(), which writes the event name
// and its parameters to the log under the "Analytics" tag. Null parameters are left out.

private fun report(event: String, vararg params: Pair<String, Any?>) {
    // Filters before joining, so a null never prints as "key=null"; the default separator of
    // joinToString gives "a=1, b=2", with each value printed through its toString.
    val values = params.filter { it.second != null }.joinToString { "${it.first}=${it.second}" }
    // Example: report("select_trip_tab", "position" to 2) logs "select_trip_tab: position=2";
    // report("click_call_us", "order_number" to null) leaves no values and logs just
    // "click_call_us", with no colon.
    logD("Analytics", if (values.isEmpty()) event else "$event: $values")
}

/**
 * Logs "airport_selection: info=" followed by the Info entry's name, so the logged text follows
 * that name.
 */
fun analyticsAirportSelection() = report("airport_selection", "info" to Info.airport_selection.name)

/**
 * The receiver string is the product; with a null order number only the product is logged, as in
 * "ancillary_availability: product=lounge".
 */
fun String.analyticsAncillaryAvailability(orderNumber: OrderNumber?) =
    report("ancillary_availability", "product" to this, "order_number" to orderNumber?.value)

/**
 * The bound and segment indexes are non-null Ints, so they are always logged, even when the order
 * number is dropped.
 */
fun analyticsAncillaryStoreLoungeProductsClick(orderNumber: OrderNumber?, boundIndex: Int, segmentIndex: Int) =
    report("ancillary_store_lounge_products_click", "order_number" to orderNumber?.value, "bound_index" to boundIndex, "segment_index" to segmentIndex)

/**
 * Uses the same order_number key as analyticsConfirmDeleteItem, so a cancel and a confirm for one
 * order can be matched in the log.
 */
fun analyticsCancelDeleteItem(orderNumber: OrderNumber?) = report("cancel_delete_item", "order_number" to orderNumber?.value)

fun analyticsCancellingTravelTrigger() = report("cancelling_travel_trigger", "info" to Info.survey_travel_cancelled.name)

fun analyticsCancellingUsageTrigger() = report("cancelling_usage_trigger", "info" to Info.survey_usage_cancelled.name)

/**
 * Events without parameters log only their name.
 */
fun analyticsClearAllRecentAirports() = report("clear_all_recent_airports")

fun analyticsClearDepartureAirport() = report("clear_departure_airport")

fun analyticsClearReturnAirport() = report("clear_return_airport")

fun analyticsClickAbout() = report("click_about")

fun analyticsClickAddToWallet(orderNumber: OrderNumber?, legId: String) =
    report("click_add_to_wallet", "order_number" to orderNumber?.value, "leg_id" to legId)

fun analyticsClickBookFlight() = report("click_book_flight")

fun analyticsClickBookHotel() = report("click_book_hotel")

/**
 * By default no order number is passed, and the bare event name is logged.
 */
fun analyticsClickCallUs(orderNumber: OrderNumber? = null) = report("click_call_us", "order_number" to orderNumber?.value)

fun analyticsClickCancel() = report("click_cancel")

fun analyticsClickCancelBooking() = report("click_cancel_booking")

fun analyticsClickCancelLoading() = report("click_cancel_loading")

fun analyticsClickCancelTrip(orderNumber: OrderNumber?) = report("click_cancel_trip", "order_number" to orderNumber?.value)

/**
 * A null url logs just "click_chat_link".
 */
fun analyticsClickChatLink(url: String?) = report("click_chat_link", "url" to url)

fun analyticsClickClose() = report("click_close")

fun analyticsClickCollapseAddedPasses() = report("click_collapse_added_passes")

fun analyticsClickCollapseAirhelp() = report("click_collapse_airhelp")

fun analyticsClickCollapseBaggageService() = report("click_collapse_baggage_service")

fun analyticsClickCollapseCO2Compensation() = report("click_collapse_co2_compensation")

fun analyticsClickCollapseFastTrack() = report("click_collapse_fast_track")

fun analyticsClickCollapseLounge() = report("click_collapse_lounge")

fun analyticsClickContactUs(orderNumber: OrderNumber? = null) = report("click_contact_us", "order_number" to orderNumber?.value)

fun analyticsClickContinueBooking() = report("click_continue_booking")

fun analyticsClickExpandAddedPasses() = report("click_expand_added_passes")

fun analyticsClickExpandAirhelp() = report("click_expand_airhelp")

fun analyticsClickExpandBaggageService() = report("click_expand_baggage_service")

fun analyticsClickExpandCO2Compensation() = report("click_expand_co2_compensation")

fun analyticsClickExpandFastTrack() = report("click_expand_fast_track")

fun analyticsClickExpandLounge() = report("click_expand_lounge")

fun analyticsClickFareRules(orderNumber: OrderNumber?) = report("click_fare_rules", "order_number" to orderNumber?.value)

fun analyticsClickFastTrackCollapseAddedPasses() = report("click_fast_track_collapse_added_passes")

fun analyticsClickFastTrackExpandAddedPasses() = report("click_fast_track_expand_added_passes")

fun analyticsClickHome() = report("click_home")

fun analyticsClickMoreOptions() = report("click_more_options")

fun analyticsClickMyTrips() = report("click_my_trips")

fun analyticsClickPrivacyPolicy() = report("click_privacy_policy")

fun analyticsClickRentACar() = report("click_rent_a_car")

fun analyticsClickSettings() = report("click_settings")

fun analyticsClickStartChat(orderNumber: OrderNumber?) = report("click_start_chat", "order_number" to orderNumber?.value)

fun analyticsClickTermsConditions() = report("click_terms_conditions")

fun analyticsClickToReSendVerificationEmail() = report("click_to_resend_verification_email")

fun analyticsClickToSendVerificationEmail() = report("click_to_send_verification_email")

fun analyticsClickToVerifyCode() = report("click_to_verify_code")

fun analyticsConfirmDeleteItem(orderNumber: OrderNumber?) = report("confirm_delete_item", "order_number" to orderNumber?.value)

fun analyticsDialogCancellation() = report("dialog_cancellation", "info" to Info.cancel_dialog.name)

fun analyticsDialogClosed() = report("dialog_closed")

fun analyticsDobVerificationMethodSelected() = report("dob_verification_method_selected", "info" to Info.verification_dob.name)

/**
 * The order number is read with a plain .value, so a countdown always passes one here; the day,
 * hour and minute counts and the two indexes follow it in this fixed order.
 */
fun analyticsFlightCountDown(countdown: FlightCountdownInfo) = report(
    "flight_countdown", "info" to Info.flight_countdown.name, "order_number" to countdown.orderNumber.value,
    "days_left" to countdown.daysLeft, "hours_left" to countdown.hoursLeft, "minutes_left" to countdown.minutesLeft,
    "bound_index" to countdown.boundIndex, "segment_index" to countdown.segmentIndex
)

/**
 * The error is logged as the throwable's toString, which is its class name plus any message; a
 * null throwable logs the bare event name.
 */
fun analyticsGetCarsUrlFailure(throwable: Throwable?) = report("get_cars_url_failure", "error" to throwable?.toString())

/**
 * The language is non-null and always logged; the order number, brand and destination each drop
 * out when null.
 */
fun analyticsGetCarsUrlSubmit(orderNumber: OrderNumber?, language: String, brand: String?, destination: String?) =
    report("get_cars_url_submit", "order_number" to orderNumber?.value, "language" to language, "brand" to brand, "destination" to destination)

fun analyticsGetCarsUrlSuccess() = report("get_cars_url_success")

fun analyticsGetFlightsUrlFailure(throwable: Throwable?) = report("get_flights_url_failure", "error" to throwable?.toString())

/**
 * Only the language is logged; unlike the car and hotel submits, no order number is taken.
 */
fun analyticsGetFlightsUrlSubmit(language: String) = report("get_flights_url_submit", "language" to language)

fun analyticsGetFlightsUrlSuccess() = report("get_flights_url_success")

fun analyticsGetHotelsUrlFailure(throwable: Throwable?) = report("get_hotels_url_failure", "error" to throwable?.toString())

/**
 * Of the seven parameters only the language is always present; each null among the others is left
 * out, so the number of logged pairs varies from call to call.
 */
fun analyticsGetHotelsUrlSubmit(
    orderNumber: OrderNumber?, language: String, airline: String?, brand: String?, country: String?, destination: String?, ibe: String?
) = report(
    "get_hotels_url_submit", "order_number" to orderNumber?.value, "language" to language, "airline" to airline,
    "brand" to brand, "country" to country, "destination" to destination, "ibe" to ibe
)

fun analyticsGetHotelsUrlSuccess() = report("get_hotels_url_success")

fun analyticsGetPnFTokenFailure(throwable: Throwable?) = report("get_pnf_token_failure", "error" to throwable?.toString())

fun analyticsGetPnFTokenSubmit() = report("get_pnf_token_submit")

fun analyticsGetPnFTokenSuccess() = report("get_pnf_token_success")

/**
 * Takes the same parameters as analyticsAncillaryStoreLoungeProductsClick but reports a different
 * event name, so the two sources stay apart in the log.
 */
fun analyticsLoungePassesClick(orderNumber: OrderNumber?, boundIndex: Int, segmentIndex: Int) =
    report("lounge_passes_click", "order_number" to orderNumber?.value, "bound_index" to boundIndex, "segment_index" to segmentIndex)

/**
 * The status is a free string, logged between the order number and the indexes.
 */
fun analyticsLoungeProductsClick(orderNumber: OrderNumber?, status: String, boundIndex: Int, segmentIndex: Int) = report(
    "lounge_products_click", "order_number" to orderNumber?.value, "status" to status, "bound_index" to boundIndex, "segment_index" to segmentIndex
)

fun analyticsNoWalletInstalled() = report("no_wallet_installed", "info" to Info.no_wallet_installed.name)

/**
 * Unlike the other events with indexes, the bound and segment indexes arrive as nullable strings,
 * so either may be missing from the log while touchpoint is always present.
 */
fun analyticsNotificationVisiting(orderNumber: OrderNumber?, touchpoint: String, boundIndex: String?, segmentIndex: String?) = report(
    "notification_visiting", "order_number" to orderNumber?.value, "touchpoint" to touchpoint, "bound_index" to boundIndex, "segment_index" to segmentIndex
)

/**
 * Both status strings are non-null, so they are always logged, after info and any order number.
 */
fun analyticsPendingOrderStatusChange(orderNumber: OrderNumber?, from: String, to: String) = report(
    "pending_order_status_change", "info" to Info.order_status_change.name, "order_number" to orderNumber?.value, "from" to from, "to" to to
)

fun analyticsRecentAirportSelection() = report("recent_airport_selection", "info" to Info.recent_airport_selection.name)

fun analyticsRegistrationNoVerificationMethodSelected() = report("registration_no_verification_method_selected", "info" to Info.verification_regno.name)

fun analyticsSchedulingTravelTrigger() = report("scheduling_travel_trigger", "info" to Info.survey_travel_scheduled.name)

fun analyticsSchedulingUsageTrigger() = report("scheduling_usage_trigger", "info" to Info.survey_usage_scheduled.name)

fun analyticsSearchLocationsFailure(throwable: Throwable?) = report("search_locations_failure", "error" to throwable?.toString())

fun analyticsSearchLocationsSubmit() = report("search_locations_submit")

fun analyticsSearchLocationsSuccess() = report("search_locations_success")

/**
 * Mind the argument order: the product id comes first and the order number second, the reverse of
 * most events here that carry an order number.
 */
fun analyticsSelectCancellationProduct(productId: String, orderNumber: OrderNumber?) =
    report("select_cancellation_product", "product_id" to productId, "order_number" to orderNumber?.value)

fun analyticsSelectRefundOfferId(offerId: Long, orderNumber: OrderNumber?) =
    report("select_refund_offer_id", "offer_id" to offerId, "order_number" to orderNumber?.value)

fun analyticsSelectTripTab(position: Int) = report("select_trip_tab", "position" to position)

fun analyticsSelectionFLightClassBusiness() = report("selection_flight_class_business")

fun analyticsSelectionFLightClassEconomy() = report("selection_flight_class_economy")

fun analyticsSelectionFLightClassFirst() = report("selection_flight_class_first")

fun analyticsSelectionFLightClassPremiumEconomy() = report("selection_flight_class_premium_economy")

fun analyticsSwipeRecentAirport() = report("swipe_recent_airport", "info" to Info.swipe_recent_airport.name)

fun analyticsUndoClearAllRecentAirports() = report("undo_clear_all_recent_airports")

fun analyticsUndoSwipeRecentAirport() = report("undo_swipe_recent_airport")

fun analyticsUnsavedSettingsAlert() = report("unsaved_settings_alert", "info" to Info.unsaved_settings_alert.name)

/**
 * This function and the next three log the same event name, "upcoming_trip_checkin"; only the info
 * value tells the four check-in states apart, so any filtering of the log must use info.
 */
fun analyticsUpcomingTripCheckinAvailable(orderNumber: OrderNumber?) =
    report("upcoming_trip_checkin", "info" to Info.upcoming_trip_check_in_available.name, "order_number" to orderNumber?.value)

fun analyticsUpcomingTripCheckinPurchased(orderNumber: OrderNumber?) =
    report("upcoming_trip_checkin", "info" to Info.upcoming_trip_check_in_purchased.name, "order_number" to orderNumber?.value)

fun analyticsUpcomingTripCheckinUnavailable(orderNumber: OrderNumber?) =
    report("upcoming_trip_checkin", "info" to Info.upcoming_trip_no_check_in.name, "order_number" to orderNumber?.value)

fun analyticsUpcomingTripCheckinUnknown(orderNumber: OrderNumber?) =
    report("upcoming_trip_checkin", "info" to Info.upcoming_trip_check_in_unknown.name, "order_number" to orderNumber?.value)
