package com.peltatia.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.peltatia.android.R
import com.peltatia.android.common.append
import com.peltatia.android.common.asChunkedAccessibilityString
import com.peltatia.android.common.collapse
import com.peltatia.android.common.expand
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.hideKeyboard
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.textChanges
import com.peltatia.android.common.updateRole
import com.peltatia.android.databinding.ViewPhoneFieldBinding
import com.peltatia.android.model.CountryCode
import com.peltatia.android.model.Phone
import com.peltatia.android.model.toCountryCodePrefix

/**
 * Combines a country-code selector and a number input into one field, with an error line and a
 * screen-reader description of the whole field kept on the root view.
 */
class PhoneField(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewPhoneFieldBinding.inflate(LayoutInflater.from(context), this, true)
    private var errorIsShown: Boolean = false
    private var baseContentDescription: String = ""
    private var errorContentDescription: String = ""
    /**
     * Called with the typed number; the first value is whether it is valid, the second a string
     * resource id for the error text, where 0 leaves the current error text unchanged.
     */
    private var validationCallback: ((String) -> Pair<Boolean, Int>)? = null
    private var actionCallback: (() -> Unit)? = null
    /**
     * -1 marks that the layout gave no imeOptions attribute, so the input keeps its own setting.
     */
    private var imeOptions = -1

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Field, 0, 0
        ).apply {
            try {
                baseContentDescription = getString(R.styleable.Field_label) ?: ""
                binding.root.contentDescription = baseContentDescription
                binding.viewTitle.text = getString(R.styleable.Field_label)
                binding.viewPhoneInput.hint = getString(R.styleable.Field_hint)
                binding.viewPhoneInput.contentDescription = getString(R.styleable.Field_contentDescription)
                binding.viewCountryCode.contentDescription = getString(R.styleable.Field_contentDescription)
                // Without its own error description attribute, the field falls back to the shared
                // footer string.
                errorContentDescription = getString(R.styleable.Field_errorContentDescription) ?: context.getString(R.string.custom_field_footer)
                binding.viewIconError.contentDescription = getString(R.styleable.Field_contentDescription)
                binding.viewPhoneInput.contentDescription = getString(R.styleable.Field_contentDescription)
                binding.viewIconClear.contentDescription = getString(R.styleable.Field_contentDescription)
                binding.viewLinePhone.contentDescription = getString(R.styleable.Field_contentDescription)
                binding.viewLineCode.contentDescription = getString(R.styleable.Field_contentDescription)
                binding.viewTitle.contentDescription = getString(R.styleable.Field_contentDescription)
                // The error text starts transparent, so it stays invisible until expand() gets
                // transparent and signalRed500 as its colour pair; collapse() gets the same pair
                // reversed.
                binding.viewErrorMessage.setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
                imeOptions = getInt(R.styleable.Field_imeOptions, -1)
                if (imeOptions != -1)
                    binding.viewPhoneInput.imeOptions = imeOptions
            } finally {
                recycle()
            }
        }
        // Must run after the attributes are read, because clearFocusAndKeyboardLogic() checks
        // imeOptions; run earlier, imeOptions would still be -1 and no Done handling would be set
        // up.
        initLayout()
    }

    /**
     * With no validation callback the field always counts as valid. If the callback returns
     * (false, 0), the field is invalid but the error line keeps whatever text it held before.
     */
    private fun isValid(): Boolean {
        val validationResult = validationCallback?.invoke(binding.viewPhoneInput.text.toString())
        val messageId = validationResult?.second ?: 0
        if (messageId != 0) {
            binding.viewErrorMessage.setText(messageId)
        }
        return validationResult?.first ?: true
    }

    /**
     * Until this is called, validation always passes and tapping the country code or title does
     * nothing beyond clearing the error.
     */
    fun initView(
        validate: ((String) -> Pair<Boolean, Int>)? = null,
        callback: () -> Unit
    ) {
        validationCallback = validate
        actionCallback = callback
        // The clear icon is passed along with the input, so textChanges() can act on both.
        binding.viewPhoneInput.textChanges(binding.viewIconClear)
    }

    fun updatePhone(phone: Phone) {
        binding.viewPhoneInput.setText(phone.number)
        updateRootContentDescription()
        // An empty prefix leaves the previously shown country code in place.
        if (phone.prefix.phonePrefix.isNotEmpty()) {
            binding.viewCountryCode.text = phone.prefix.phonePrefix.toCountryCodePrefix(context)
            binding.viewCountryCode.updateRole { _, nodeInfo ->
                nodeInfo.hintText = binding.viewCountryCode.text.toString().replace("+", "+ ")
            }
        }
        // Runs validation on the new number, so filling the field can show an error right away.
        focusOff()
    }

    fun updateCountryCode(code: CountryCode) {
        // If the code has no prefix or phonePrefix, the text is set to null, which shows an empty
        // code.
        binding.viewCountryCode.text = code.prefix?.phonePrefix?.toCountryCodePrefix(context)
        binding.viewCountryCode.updateRole { _, nodeInfo ->
            nodeInfo.hintText = binding.viewCountryCode.text.toString().replace("+", "+ ")
        }
        updateRootContentDescription()
    }

    /**
     * Public entry point for validation: it behaves like losing focus, hiding the clear icon and
     * showing an error if the number is invalid.
     */
    fun validate() {
        focusOff()
    }

    private fun initLayout() {
        // Gaining focus clears any error; losing focus validates the number.
        binding.viewPhoneInput.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus)
                    focusOn()
                else
                    focusOff()
            }

        binding.viewIconClear.updateRole { _, nodeInfo ->
            nodeInfo.className = Button::class.java.name
            nodeInfo.contentDescription = binding.viewIconClear.context.getString(R.string.clear)
        }

        binding.viewIconClear.setSafeOnClickListener {
            // The description is reset to the bare label before the text is emptied.
            binding.root.contentDescription = baseContentDescription
            binding.viewPhoneInput.setText("")
        }
        // The country code and the title both clear the error first and then hand control to the
        // caller's action.
        binding.viewCountryCode.setSafeOnClickListener {
            clearError()
            actionCallback?.invoke()
        }
        binding.viewCountryCode.renameClickAction(binding.root.context.getString(R.string.select_country_code))
        binding.viewTitle.setSafeOnClickListener {
            clearError()
            actionCallback?.invoke()
        }
        clearFocusAndKeyboardLogic()
    }

    private fun clearFocusAndKeyboardLogic() {
        // The Done handler is installed only when the layout asked for the Done action.
        if (imeOptions == EditorInfo.IME_ACTION_DONE) {
            binding.viewPhoneInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.viewPhoneInput.clearFocus()
                    binding.viewPhoneInput.hideKeyboard()
                }
                // Returning false leaves the event unconsumed, so the input's default Done
                // handling still runs.
                false
            }
        }
    }

    private fun focusOn() {
        // The clear icon appears only if there is already text to clear.
        if (binding.viewPhoneInput.text.toString().isNotEmpty()) {
            binding.viewIconClear.visibility = VISIBLE
        }
        clearError()
    }

    private fun focusOff() {
        binding.viewPhoneInput.updateRole { _, nodeInfo ->
            nodeInfo.text = binding.viewPhoneInput.text.toString().asChunkedAccessibilityString()
        }

        binding.viewCountryCode.updateRole { _, nodeInfo ->
            nodeInfo.hintText = binding.viewCountryCode.text.toString().replace("+", "+ ")
        }

        binding.viewIconClear.visibility = GONE
        if (!isValid()) {
            showError()
        }
    }

    private fun showError() {
        // isValid() has just set this text when the callback returned a non-zero message id.
        val errorMsg = binding.viewErrorMessage.text
        // The announcement pairs the field title with the error, so the user hears which field
        // failed.
        binding.viewPhoneInput.announceForAccessibility("${binding.viewTitle.text}, $errorMsg")
        updateRootContentDescription(errorMsg.toString())

        binding.viewErrorMessage.contentDescription = errorContentDescription
        binding.viewLinePhone.setBackgroundColor(ContextCompat.getColor(context, R.color.signalRed500))
        binding.viewIconError.visibility = VISIBLE
        // errorIsShown stops a second expand() while the error is already open; its value comes
        // from the result of expand() and collapse().
        if (!errorIsShown) {
            expand()
        }
    }

    private fun clearError() {
        updateRootContentDescription()
        binding.viewErrorMessage.contentDescription = ""
        binding.viewLinePhone.setBackgroundColor(context.getColorFromAttr(R.attr.greysDividersAndLines))
        binding.viewIconError.visibility = GONE
        if (errorIsShown) {
            collapse()
        }
    }

    private fun expand() {
        binding.viewErrorMessage.apply {
            errorIsShown = expand(android.R.color.transparent, R.color.signalRed500)
        }
    }

    private fun collapse() {
        binding.viewErrorMessage.apply {
            errorIsShown = collapse(R.color.signalRed500, android.R.color.transparent)
        }
    }

    /**
     * Builds the label, the spaced country code, the chunked number and, when present, the error
     * message, joined by ", ". For example, the label "Phone", the code "+31" and an error give
     * "Phone, + 31, <chunked number>, <error>".
     */
    private fun updateRootContentDescription(errorMessage: String = "") {
        val phonePrefixDescription = StringBuilder(binding.viewCountryCode.text.toString().replace("+", "+ "))
        phonePrefixDescription.append(", ${binding.viewPhoneInput.text.toString().asChunkedAccessibilityString()}")
        if (errorMessage.isNotEmpty()) phonePrefixDescription.append(", $errorMessage")
        binding.root.contentDescription = baseContentDescription.append(", $phonePrefixDescription")
    }
}
