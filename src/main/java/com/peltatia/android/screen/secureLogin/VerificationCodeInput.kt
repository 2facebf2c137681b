package com.peltatia.android.screen.secureLogin

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.peltatia.android.R

/**
 * The field where the emailed verification code is typed. An error colours the code red and shows
 * its message at the field until the code is changed.
 */
class VerificationCodeInput(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    private val defaultTextColor = currentTextColor

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        doAfterTextChanged { setTextColor(defaultTextColor) }
    }

    val value: String
        get() = text.toString().trim()

    fun showError() {
        setTextColor(ContextCompat.getColor(context, R.color.signalRed500))
    }

    /** Shows the message at the field; an empty message removes it. */
    fun initView(message: String) {
        error = message.ifEmpty { null }
    }

    fun forceKeyboardOpen() {
        requestFocus()
        context.getSystemService(InputMethodManager::class.java)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

}
