/*
 * Lists the two modes of the primary button: Verify and Resend.
 */
package com.peltatia.android.screen.secureLogin

enum class ButtonState {
    Verify, Resend
}
