/*
 * Immutable state for the contact-us UI. Only bookingInfo has no default, so callers must always
 * supply it.
 */
package com.peltatia.android.screen.contactUs

import com.peltatia.android.screen.itinerary.AirlineInfoCardState

data class ContactUsUIState(
    val isSpecificOrder: Boolean = false,
    val bookingInfo: BookingInfo,
    val allowChat: Boolean = false,
    val airlineInfoCardState: AirlineInfoCardState = AirlineInfoCardState(),
    val confirmationWarning: Boolean = false,
    val callUsInfo: CallUsInfo? = null
)
