/*
 * A labelled field that shows the card-type icon for a SchemaModel's code and, optionally, a
 * toggle icon. The label and the two content descriptions come from the Field styleable attributes
 * set in the layout. initView stores the click callback, but the callback is only attached to the
 * root once updateCondition(true) is called. updateView keeps the last expand flag whenever it is
 * given null.
 */
package com.peltatia.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltatia.android.R
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.scale
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.ViewCardTypeFieldBinding
import com.peltatia.android.model.SchemaModel
import com.peltatia.android.screen.payment.toCardIconId

open class CardTypeField(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    val binding = ViewCardTypeFieldBinding.inflate(LayoutInflater.from(context), this, true)
    val imageView get() = binding.root
    var mCallback: () -> Unit = {}
    private var isExpandable = false
    val toggle get() = binding.viewToggleIcon

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.Field, 0, 0)
        try {
            binding.viewTitle.text = typedArray.getString(R.styleable.Field_label)
            binding.viewCardTypeIcon.contentDescription = typedArray.getString(R.styleable.Field_contentDescription)
            binding.viewToggleIcon.contentDescription = typedArray.getString(R.styleable.Field_contentDescription)
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            typedArray.recycle()
        }
    }

    fun initView(callback: () -> Unit) {
        mCallback = callback
        binding.viewCardTypeIcon.scale()
    }

    /**
     * False leaves any earlier listener in place, so a click handler is never removed here.
     */
    fun updateCondition(newCondition: Boolean) {
        if (newCondition) {
            val parent = binding.root

            // The listener calls mCallback when clicked, so a later initView changes what a click
            // does.
            parent.setSafeOnClickListener {
                mCallback.invoke()
            }
            parent.renameClickAction(parent.context.getString(R.string.select))
        }
    }

    fun updateView(schemaModel: SchemaModel?, expand: Boolean?) {
        // Null keeps the previous flag, which starts as false, so the toggle stays hidden until
        // true is passed.
        expand?.also {
            this.isExpandable = expand
        }

        binding.viewToggleIcon.visibleElseGone { isExpandable }

        // A null model or code gives resource 0, which clears the icon.
        binding.viewCardTypeIcon.setImageResource( schemaModel?.code?.toCardIconId() ?: 0 )
        binding.viewCardTypeIcon.contentDescription = schemaModel?.name
        // The name is announced on every update, even if it has not changed.
        binding.viewCardTypeIcon.announceForAccessibility(schemaModel?.name)
    }

}
