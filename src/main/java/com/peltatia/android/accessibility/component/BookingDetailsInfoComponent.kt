/*
 * Binds an inflated booking details view from the large or compact layout, chosen by
 * isOverBreakpoint(), into a BookingDetailsInfoBindingObject. That object holds the order number,
 * email, copy and price-details views. The result is both returned and stored in boundObject for
 * later access.
 */
package com.peltatia.android.accessibility.component

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.accessibility.AccessibleComponent
import com.peltatia.android.databinding.BookingDetailsItemBinding
import com.peltatia.android.databinding.BookingDetailsItemLargeBinding

class BookingDetailsInfoComponent(
    override val scale: Float
) : AccessibleComponent<BookingDetailsInfoBindingObject>() {

    override val largeLayoutRes = R.layout.booking_details_item_large
    override val compactLayoutRes = R.layout.booking_details_item

    /**
     * Null until bind runs; each later bind call replaces it with the newest binding object.
     */
    var boundObject: BookingDetailsInfoBindingObject? = null

    override fun bind(inflatedView: View): BookingDetailsInfoBindingObject {
        // Arguments are positional, so both branches must list the binding views in the same order
        // as the constructor's parameters.
        val bindingObject = if(isOverBreakpoint()){
                val binding = BookingDetailsItemLargeBinding.bind(inflatedView)

            BookingDetailsInfoBindingObject(
                binding.orderNumberTitle,
                binding.orderNumberValue,
                binding.emailTitle,
                binding.emailValue,
                binding.orderNumberCopyLayout,
                binding.emailCopyLayout,
                binding.priceDetailsAction,
                binding.bookingDetailsView,
                binding.orderNumberSubtitle
            )
        } else {
            val binding = BookingDetailsItemBinding.bind(inflatedView)

            BookingDetailsInfoBindingObject(
                binding.orderNumberTitle,
                binding.orderNumberValue,
                binding.emailTitle,
                binding.emailValue,
                binding.orderNumberCopyLayout,
                binding.emailCopyLayout,
                binding.priceDetailsAction,
                binding.bookingDetailsView,
                binding.orderNumberSubtitle
            )
        }
        // Stored before returning so that code holding this component can reach the views bound
        // last.
        boundObject = bindingObject
        return  bindingObject
    }
}
