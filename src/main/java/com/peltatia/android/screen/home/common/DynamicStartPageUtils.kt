/*
 * Offers two ways to show a start page component lazily through a ViewStub, both picking the
 * layout by scale and binding on inflation, plus a builder for date accessibility text.
 */
package com.peltatia.android.screen.home.common

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.common.getDp
import com.peltatia.android.common.updateMargin

fun ViewStub.loadStartPageComponent(
    component: DynamicStartPageComponent,
) {
    layoutResource = component.getLayoutRes()
    // The listener must be set before visibility becomes VISIBLE, because that step inflates the
    // stub and fires the listener.
    setOnInflateListener { _, inflatedView: View? ->
        component.bind(inflatedView!!)
    }
    visibility = View.VISIBLE
}

fun ViewGroup.inflateStartPageComponent(
    component: DynamicStartPageComponent,
) {
    // Creates a fresh stub as the last child, then gives it 12dp side margins before inflating it.
    ViewStub(context).also(this::addView).let { viewStub ->
        viewStub.layoutResource = component.getLayoutRes()
        viewStub.setOnInflateListener { _, inflatedView: View? ->
            component.bind(inflatedView!!)
        }
        viewStub.updateMargin(
            left = getDp(12),
            right = getDp(12)
        )
        viewStub.visibility = View.VISIBLE
    }
}


/**
 * @param showUpdatedText indicates [dateOriginal] was updated, and it should indicate what was the old [dateOriginal]
 *                and a new [date]. [dateOriginal] may be null, in which case only the new [date] is listed
 */
fun generateDatesAccessibilityText(
    showUpdatedText: Boolean,
    dateOriginal: UiText?,
    date: UiText
): List<UiText> {
    // Example: updated text with a null original gives [old_date, new_date, date]; without the
    // update flag it is just [date].
    return mutableListOf<UiText>().also { datesList ->
        if (showUpdatedText) {
            datesList.add(UiText.StringResource(R.string.old_date))
            if (dateOriginal != null) {
                datesList.add(dateOriginal)
            }
            datesList.add(UiText.StringResource(R.string.new_date))
            datesList.add(date)
        } else {
            datesList.add(date)
        }
    }
}
