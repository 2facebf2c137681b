/*
 * State for reporting a mistake: order number, chat consent, call details and whether a warning is
 * shown.
 */
package com.peltatia.android.screen.booking

import com.peltatia.android.screen.contactUs.CallUsInfo

data class SpottedAMistakeUIState(
    val orderNumber: String = "",
    val allowChat: Boolean = false,
    val callUsInfo: CallUsInfo? = null,
    val confirmationWarning: Boolean = false,
)
