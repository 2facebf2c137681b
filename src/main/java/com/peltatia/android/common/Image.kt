package com.peltatia.android.common

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load

// Images: airline logos and destination pictures loaded with coil, and icon lists.

/** Where the app's images are served; a run points it at another host through the config. */
var imageBaseUrl = "https://images.example/"

/** Loads the logo of the airline with the given code. */
fun ImageView.loadAirline(carrierCode: String?) {
    if (carrierCode.isNullOrBlank()) return setImageDrawable(null)
    load("${imageBaseUrl}airlines/${carrierCode.uppercase()}.png")
}

/** Loads the picture of the city with the code [cityCode], in the width the view is shown at. */
fun ImageView.loadAirportImage(cityCode: String, width: Int) {
    if (cityCode.isBlank()) return setImageDrawable(null)
    load("${imageBaseUrl}cities/$cityCode.jpg?width=$width")
}

/** Each line of the text gets the icon [drawableResId], [iconSize] pixels wide, in front of it. */
fun String.toImageList(context: Context, @DrawableRes drawableResId: Int, iconSizeInDp: Int = 0, iconSize: Int = iconSizeInDp): CharSequence {
    val builder = SpannableStringBuilder()
    lines().filter { it.isNotBlank() }.forEachIndexed { index, line ->
        if (index > 0) builder.append("\n")
        val start = builder.length
        builder.append("  ")
        context.getDrawableCompat(drawableResId)?.let { drawable ->
            drawable.setBounds(0, 0, iconSize, iconSize)
            builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append(line.trim())
    }
    return builder
}
