package com.peltatia.android.common

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

// Plain-function forms of the unit, drawable, colour and URL helpers, for callers that pass the receiver.

fun getDp(value: Int): Int = value.dp

fun getDrawableCompat(context: Context, @DrawableRes drawableId: Int) = context.getDrawableCompat(drawableId)

fun getColorFromAttr(context: Context, @AttrRes attr: Int) = context.getColorFromAttr(attr)

fun toHttpsBaseUrl(url: String?) = url.toHttpsBaseUrl()
