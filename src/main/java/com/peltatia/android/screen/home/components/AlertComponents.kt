package com.peltatia.android.screen.home.components

/** The cancellation alert of the upcoming-flight card and the start page. */
class FlightCanceledAlertComponent(
    scale: Float,
    state: FlightCanceledAlertComponentState,
    onClick: () -> Unit,
) : AlertComponent(scale, state, onClick)

/** The delay alert of the upcoming-flight card and the start page. */
class FlightDelayedComponent(
    scale: Float,
    state: FlightDelayedComponentState,
    onClick: () -> Unit,
) : AlertComponent(scale, state, onClick)

/** The check-in alert of the upcoming-flight card and the start page. */
class CheckinAlertComponent(
    scale: Float,
    state: CheckinAlertComponentState,
    onClick: () -> Unit,
) : AlertComponent(scale, state, onClick)
