package com.peltatia.android.screen.secureLogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.net.Instruction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The code-entry sheet: verify the typed code, show a wrong code inline, and ask for a new code,
 * either by the link (at most once per RESEND_WAIT_SECONDS) or by the primary button once the code
 * can no longer be used.
 */
class EmailVerificationActionViewModel : ViewModel() {

    private val _state = MutableLiveData<EmailVerificationActionUIState>()
    val state: LiveData<EmailVerificationActionUIState> = _state

    /** Seconds left before the link may send another code; null when it may. */
    private val _timer = MutableLiveData<Int?>(null)
    val timer: LiveData<Int?> = _timer
    private var countdown: Job? = null

    fun initUIState() {
        _state.value = EmailVerificationActionUIState()
    }

    fun primaryButtonLoadingState() {
        _state.value = (_state.value ?: EmailVerificationActionUIState()).copy(
            primaryButtonText = UiText.DynamicString(""),
            primaryButtonAnim = true,
        )
    }

    /**
     * AUTHENTICATED and CHALLENGED (a new code was sent) bring back the code entry. A failed check
     * of a typed code is shown at the field; a failure while sending asks to send a new code.
     */
    fun setEmailVerificationActionUIState(instruction: Instruction) {
        val current = _state.value ?: EmailVerificationActionUIState()
        _state.value = when {
            instruction == Instruction.CHALLENGED || instruction == Instruction.AUTHENTICATED ->
                EmailVerificationActionUIState()

            instruction == Instruction.FAILED && current.primaryButtonState == ButtonState.Verify ->
                EmailVerificationActionUIState(
                    showInlineError = true,
                    inlineErrorText = UiText.StringResource(R.string.trips_email_verification_wrong_code),
                    showInfoText = false,
                )

            else -> EmailVerificationActionUIState(
                primaryButtonState = ButtonState.Resend,
                primaryButtonText = UiText.StringResource(R.string.trips_email_verification_resend),
                showBottomError = true,
                bottomErrorText = UiText.StringResource(R.string.trips_email_verification_expired),
            )
        }
    }

    fun setCountdownTimer() {
        countdown?.cancel()
        countdown = viewModelScope.launch {
            for (seconds in RESEND_WAIT_SECONDS downTo 1) {
                _timer.value = seconds
                delay(1000)
            }
            _timer.value = null
        }
    }

    private companion object {
        const val RESEND_WAIT_SECONDS = 30
    }
}
