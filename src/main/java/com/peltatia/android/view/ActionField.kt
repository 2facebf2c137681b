package com.peltatia.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.peltatia.android.R

/** A labelled field of the search form that shows a chosen value and opens a picker when tapped. */
class ActionField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val title = TextView(context)
    val value = TextView(context)
    private val label: String

    init {
        orientation = VERTICAL
        isClickable = true
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.Field, 0, 0)
        try {
            label = typedArray.getString(R.styleable.Field_label).orEmpty()
            value.hint = typedArray.getString(R.styleable.Field_hint)
        } finally {
            typedArray.recycle()
        }
        title.text = label
        addView(title)
        addView(value)
    }

    /** Shows [text] as the field's value; the field is read out as its label and value. */
    fun updateView(text: String) {
        value.text = text
        contentDescription = if (text.isEmpty()) label else "$label, $text"
    }
}
