package com.peltatia.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltatia.android.databinding.ViewInputFieldBinding

/**
 * A labelled text field that shows its own error line. The validator returns whether the text is
 * valid and, when it is not, the string id of the message to show.
 */
class InputField(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = ViewInputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    private var validationCallback: ((String) -> Pair<Boolean, Int>)? = null

    init {
        orientation = VERTICAL
    }

    /** The text as typed, without surrounding blanks. */
    var value: String
        get() = binding.viewInput.text.toString().trim()
        set(text) = binding.viewInput.setText(text)

    fun initView(label: String, inputType: Int, validate: ((String) -> Pair<Boolean, Int>)? = null) {
        binding.viewTitle.text = label
        binding.viewInput.contentDescription = label
        binding.viewInput.inputType = inputType
        validationCallback = validate
        binding.viewInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) clearError() }
    }

    /** Shows the validator's message under the field when the text is not valid. */
    fun validate(): Boolean {
        val (isValid, messageId) = validationCallback?.invoke(value) ?: (true to 0)
        if (isValid) {
            clearError()
        } else {
            binding.viewErrorMessage.setText(messageId)
            binding.viewErrorMessage.visibility = VISIBLE
            binding.viewInput.announceForAccessibility("${binding.viewTitle.text}, ${binding.viewErrorMessage.text}")
        }
        return isValid
    }

    fun clearError() {
        binding.viewErrorMessage.visibility = GONE
    }
}
