/*
 * A label above a text input: the label, the hint and the input's content description come from
 * the Field attributes, and text reads or replaces the input's contents.
 */
package com.peltatia.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.peltatia.android.R

/** A labelled text input of the add-trip form. */
class InputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val title = TextView(context)
    val input = EditText(context)

    init {
        orientation = VERTICAL
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.Field, 0, 0)
        // The typed array is recycled in finally, even when reading an attribute throws.
        try {
            title.text = typedArray.getString(R.styleable.Field_label)
            input.hint = typedArray.getString(R.styleable.Field_hint)
            input.contentDescription = typedArray.getString(R.styleable.Field_contentDescription)
        } finally {
            typedArray.recycle()
        }
        addView(title)
        addView(input)
    }

    /**
     * Reading gives the text exactly as typed, without trimming.
     */
    var text: String
        get() = input.text.toString()
        set(value) = input.setText(value)
}
