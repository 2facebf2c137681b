/*
 * Holds the state of the code-request button and its error; the defaults give an idle label with
 * no dots and no error.
 */
package com.peltatia.android.screen.secureLogin

import com.peltatia.android.R
import com.peltatia.android.common.UiText

data class EmailVerificationUIState(
    val buttonText: UiText = UiText.StringResource(R.string.email_verification_ask_code_action),
    val buttonAnim: Boolean = false,
    val showError: Boolean = false,
)
