package com.peltatia.android.common

import android.content.Context
import androidx.annotation.DrawableRes

// Plain-function forms of the unit and drawable helpers, for callers that pass the receiver.

fun getDp(value: Int): Int = value.dp

fun getDrawableCompat(context: Context, @DrawableRes drawableId: Int) = context.getDrawableCompat(drawableId)
