package com.peltatia.android.screen.secureLogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.common.UiText
import com.peltatia.android.net.Instruction

/**
 * The send-code sheet: idle, sending (the button shows the loading dots) and the error when the
 * code could not be sent.
 */
class EmailVerificationViewModel : ViewModel() {

    private val _state = MutableLiveData<EmailVerificationUIState>()
    val state: LiveData<EmailVerificationUIState> = _state

    fun initUIState() {
        _state.value = EmailVerificationUIState()
    }

    fun buttonLoadingState() {
        _state.value = EmailVerificationUIState(buttonText = UiText.DynamicString(""), buttonAnim = true)
    }

    /** A sent code (or an email that is already verified) ends the loading; anything else fails. */
    fun setEmailVerificationUIState(instruction: Instruction) {
        _state.value = when (instruction) {
            Instruction.CHALLENGED, Instruction.AUTHENTICATED -> EmailVerificationUIState()
            else -> EmailVerificationUIState(showError = true)
        }
    }
}
