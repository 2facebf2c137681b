/*
 * Fills a single-line event row from an EventItem. The row gets a start icon with 16 dp padding
 * and its text from a string resource, and its compound drawables are scaled. The whole view takes
 * the item's id as its own.
 */
package com.peltatia.android.view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getDrawableCompat
import com.peltatia.android.common.scaleCompounds
import com.peltatia.android.common.setDrawableStart
import com.peltatia.android.databinding.BoundEventItemBinding
import com.peltatia.android.screen.itinerary.EventItem

class BoundEventView(context: Context) : ConstraintLayout(context) {

    private val binding = BoundEventItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateView(eventItem: EventItem) = with(binding.boundEventItem) {
        setDrawableStart(context.getDrawableCompat(eventItem.icon))
        compoundDrawablePadding = getDp(16)
        text = context.getString(eventItem.text)
        // The text item is excluded from accessibility, so screen readers skip it.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        scaleCompounds()
        this@BoundEventView.id = eventItem.id
    }

}
