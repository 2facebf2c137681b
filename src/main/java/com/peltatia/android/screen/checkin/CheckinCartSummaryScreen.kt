package com.peltatia.android.screen.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.databinding.CheckinCartSummaryScreenBinding
import com.peltatia.android.graphql.singlePrice
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.model.Price
import com.peltatia.android.model.SeatmapAddonCartItem
import com.peltatia.android.model.SingleServiceAddonCartItem
import com.peltatia.android.model.format
import com.peltatia.android.model.sum
import com.peltatia.android.screen.ScreenWithAddonCart

/** How many of the product the item holds: one a traveller or seat, else one. */
private val AddonCartItem.units: Int
    get() = when (this) {
        is SingleServiceAddonCartItem -> passengerIds.size
        is SeatmapAddonCartItem -> selections.size
        else -> 1
    }

fun AddonCartItem.price(): Price? = product.singlePrice?.let { it.copy(value = it.value * units.toBigDecimal()) }

/** What the cart costs; null when none of its items has a price. */
fun AddonCart.totalPrice(): Price? = items.mapNotNull { it.price() }.takeIf { it.isNotEmpty() }?.sum()

/**
 * The add-on cart the shop has taken (from the ancillary store or the check-in flow) with its
 * total; continuing fetches the payment methods and opens the payment screen.
 */
class CheckinCartSummaryScreen : ScreenWithAddonCart<CheckinCartSummaryScreenBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CheckinCartSummaryScreenBinding
        get() = CheckinCartSummaryScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cart = addonCartViewModel.cart
        cart.items.forEach { item ->
            binding.cartItems.addView(TextView(requireContext()).apply {
                val name = if (item is SingleServiceAddonCartItem) getString(R.string.cart_item_for_travelers, item.product.name, item.units) else item.product.name
                text = listOfNotNull(name, item.price()?.format()).joinToString("  ")
                setPadding(0, 8, 0, 8)
            })
        }
        binding.totalPrice.text = cart.totalPrice()?.let { getString(R.string.cart_total, it.format()) }
        binding.continueButton.setOnClickListener {
            observeOnce(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
                addonCartViewModel.getPaymentData(booking, partnerId)
                navigate(R.id.action_checkinCartSummaryScreen_to_getPaymentDataProgressScreen, requiredArgs)
            }
        }
    }
}
