/*
 * Builds and shows a Material snackbar with white text, theme fonts and mixed-case action text,
 * plus an optional action button. The styling reaches into the snackbar layout through Material's
 * own view IDs. Each styling helper does nothing when its view is not found.
 */
package com.peltatia.android.common

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.peltatia.android.R
import com.google.android.material.snackbar.Snackbar

fun View.snackBar(
    message: String,
    actionMessage: String = "",
    duration: Int,
    action: ((View) -> Unit)? = null
) {
    val snackbar = Snackbar.make(this, message, duration)
    snackbar.actionColor(snackbar.context.getColorCompat(R.color.white))
    snackbar.messageColor(snackbar.context.getColorCompat(R.color.white))
    snackbar.actionFont(snackbar.context.getFontFromAttr(R.attr.boldFont))
    snackbar.messageFont(snackbar.context.getFontFromAttr(R.attr.regularFont))
    // Turns off all-caps on the action view so that actionMessage keeps its own casing.
    snackbar.setAllCaps(false)
    // When action is null, no action button is added and actionMessage is ignored.
    if (action != null) {
        snackbar.setAction(actionMessage) {
            action(it)
        }
    }
    snackbar.show()
}

/**
 * Attaches a labelled action to an existing snackbar without applying any of the styling above.
 */
fun Snackbar.action(message: String, action: (View) -> Unit) {
    setAction(message) { action(it) }
}

private fun Snackbar.actionColor(@ColorInt colorId: Int) = setActionTextColor(colorId)
private fun Snackbar.messageColor(@ColorInt colorId: Int) = setTextColor(colorId)
private fun Snackbar.messageFont(font: Typeface?) = getMessageView(this)?.apply { typeface = font }
private fun Snackbar.actionFont(font: Typeface?) = getActionView(this)?.apply { typeface = font }
private fun Snackbar.setAllCaps(isCaps: Boolean) = getActionView(this)?.apply { isAllCaps = isCaps }
private fun getMessageView(snackbar: Snackbar) = snackbar.view.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)
private fun getActionView(snackbar: Snackbar) = snackbar.view.findViewById<TextView?>(com.google.android.material.R.id.snackbar_action)
