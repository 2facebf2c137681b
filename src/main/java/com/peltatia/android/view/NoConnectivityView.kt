/*
 * A red banner that starts hidden: setState shows or hides it and, each time it is made visible,
 * announces its message to accessibility services.
 */
package com.peltatia.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.peltatia.android.R
import com.peltatia.android.common.dp

/**
 * Only Visible shows the banner; Hidden sets it to GONE.
 */
enum class VisibilityState { Hidden, Visible }

/** The 45 dp banner that tells the user the device has no internet connection. */
class NoConnectivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val message = TextView(context).apply {
        setText(R.string.no_connectivity_title)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.signalRed500))
        minimumHeight = 45.dp
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, 45.dp, Gravity.CENTER))
        visibility = GONE
    }

    fun setState(state: VisibilityState) {
        visibility = if (state == VisibilityState.Visible) VISIBLE else GONE
        // The announcement is made on every Visible call, even when the banner is already showing.
        if (state == VisibilityState.Visible) announceForAccessibility(message.text)
    }
}
