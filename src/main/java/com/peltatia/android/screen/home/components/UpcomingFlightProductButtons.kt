/*
 * Derives three button-visibility flags for an upcoming flight from a Booking. Check-in shows only
 * when the check-in status is AVAILABLE, and lounge passes show when any trip product carries the
 * LOUNGE code.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinStatus

data class UpcomingFlightProductButtons(
    val showCheckinButton: Boolean,
    val showFastTrackPassesButton: Boolean,
    val showLoungePassesButton: Boolean,
) {
    companion object {
        fun generate(booking: Booking): UpcomingFlightProductButtons {
            val showCheckinButton = booking.checkinAvailabilityStatus == CheckinStatus.AVAILABLE

            // any returns false on an empty productsPerTrip list, so a booking with no products
            // hides the lounge button.
            val showLoungePassesButton = booking.productsPerTrip.any { it.product.productCode == "LOUNGE" }

            val showFastTrackPassesButton = false
            return UpcomingFlightProductButtons(
                showCheckinButton = showCheckinButton,
                showFastTrackPassesButton = showFastTrackPassesButton,
                showLoungePassesButton = showLoungePassesButton,
            )
        }
    }

}
