package com.peltatia.android.screen.itinerary

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One event between two segments of a bound (a stop, a change of airport, a self transfer...),
 * shown by BoundEventView; id becomes the view's id.
 */
data class EventItem(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    val id: Int,
)
