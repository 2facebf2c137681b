/*
 * Binds an already inflated airline booking details card view. It picks the large or compact
 * generated binding by isOverBreakpoint() and returns the logo, remaining-carriers text and card
 * views in one binding object.
 */
package com.peltatia.android.accessibility.component

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.accessibility.AccessibleComponent
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.databinding.AirlineBookingDetailsCardItemBinding
import com.peltatia.android.databinding.AirlineBookingDetailsCardItemLargeBinding

class AirlineBookingDetailsCardComponent(
    override val scale: Float
) : AccessibleComponent<AirlineBookingDetailsCardBindingObject>() {

    /**
     * In each branch, bind expects inflatedView to come from the matching one of these two
     * layouts.
     */
    override val largeLayoutRes = R.layout.airline_booking_details_card_item_large
    override val compactLayoutRes = R.layout.airline_booking_details_card_item

    override fun bind(inflatedView: View): AirlineBookingDetailsCardBindingObject {
        return if(isOverBreakpoint()){
            val binding = AirlineBookingDetailsCardItemLargeBinding.bind(inflatedView)
            // Both branches pass the localized select string to renameClickAction on the card
            // root.
            binding.root.renameClickAction(binding.root.context.getString(R.string.select))
            AirlineBookingDetailsCardBindingObject(
                binding.carrierLogo,
                binding.remainingCarriersText,
                binding.airlineBookingInfoCard
            )
        } else {
            val binding = AirlineBookingDetailsCardItemBinding.bind(inflatedView)
            binding.root.renameClickAction(binding.root.context.getString(R.string.select))
            AirlineBookingDetailsCardBindingObject(
                binding.carrierLogo,
                binding.remainingCarriersText,
                binding.airlineBookingInfoCard
            )
        }
    }
}
