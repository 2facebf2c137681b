/*
 * Holds how an email verification action looks as one immutable value: the primary button's mode,
 * label and animation flag, an inline error, info text and a bottom error.
 */
package com.peltatia.android.screen.secureLogin

import com.peltatia.android.R
import com.peltatia.android.common.UiText

/**
 * The defaults show a Verify button and the info text, and hide both errors.
 */
data class EmailVerificationActionUIState(
    val primaryButtonState: ButtonState = ButtonState.Verify,
    val primaryButtonText: UiText = UiText.StringResource(R.string.email_verification_action),
    val primaryButtonAnim: Boolean = false,
    val showInlineError: Boolean = false,
    val inlineErrorText: UiText = UiText.StringResource(R.string.empty_string),
    val showInfoText: Boolean = true,
    val showBottomError: Boolean = false,
    val bottomErrorText: UiText = UiText.StringResource(R.string.empty_string),
)
