/*
 * Starts the check-in flow for an order. It reads the stored booking once, finds the check-in
 * product among the booking's extra products and shows it priced for all passengers. Adding it
 * empties the shared add-on cart and puts in one item covering every passenger. It then asks the
 * add-on cart view model to create the cart for the partner and opens the progress screen with the
 * same arguments.
 */
package com.peltatia.android.screen.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.databinding.CheckinOverviewScreenBinding
import com.peltatia.android.graphql.findByCode
import com.peltatia.android.model.Booking
import com.peltatia.android.model.SingleServiceAddonCartItem
import com.peltatia.android.model.format
import com.peltatia.android.screen.ScreenWithAddonCart

/**
 * The start of the check-in flow: the check-in product for the passengers of the order; adding it
 * creates the shop's cart and opens the cart summary.
 */
class CheckinOverviewScreen : ScreenWithAddonCart<CheckinOverviewScreenBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CheckinOverviewScreenBinding
        get() = CheckinOverviewScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Renders once; later changes to the stored booking do not redraw the screen or replace
        // the button's item.
        observeOnce(bookingViewModel.localBooking(requiredArgs.orderNumber), ::show)
    }

    /** The flow's first page: Back leaves the check-in flow, as its container's Back does. */
    override fun onBackPressed() = (requireParentFragment().requireParentFragment() as CheckinFlowContainerScreen).onBackPressed()

    private fun show(booking: Booking) {
        // Without a check-in product the texts stay unset and the add button gets no listener.
        val product = booking.availableExtraProductsData.findByCode(CHECK_IN) ?: return
        val passengers = booking.orderDetails.passengers
        // One item holds every passenger id, so its price is the product's single price times the
        // passenger count; three passengers at 10 give 30.
        val item = SingleServiceAddonCartItem(product, passengers.map { it.id })
        binding.passengers.text = getString(R.string.checkin_for_passengers, passengers.joinToString { it.fullName })
        // A product without a price leaves the price text empty.
        binding.price.text = item.price()?.format()
        binding.addToCartButton.setOnClickListener {
            // Clearing first leaves this item as the cart's only content when createAddonCart
            // reads it.
            clearAddonCart(false)
            putToCart(false, item)
            addonCartViewModel.createAddonCart(booking, partnerId)
            navigate(R.id.action_checkinOverviewScreen_to_createAddonCartProgressScreen, requiredArgs)
        }
    }

    private companion object {
        const val CHECK_IN = "CHECK_IN"
    }
}
