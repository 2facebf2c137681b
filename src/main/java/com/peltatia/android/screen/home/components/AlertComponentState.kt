/*
 * Abstract state for the alert cards: a subclass supplies the status, the border and announcement
 * flags and a required description, plus an optional title, action text and content descriptions.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.common.UiText
import com.peltatia.android.screen.home.common.ComponentState

/**
 * What AlertComponent shows: the check-in, cancellation and delay alerts.
 */
abstract class AlertComponentState : ComponentState {
    abstract val status: AlertStatus
    abstract val cardBorder: Boolean
    abstract val announceStatus: Boolean
    abstract val title: UiText?
    abstract val titleContentDescription: UiText?
    abstract val description: UiText
    abstract val descriptionContentDescription: UiText?
    abstract val actionText: UiText?
}
