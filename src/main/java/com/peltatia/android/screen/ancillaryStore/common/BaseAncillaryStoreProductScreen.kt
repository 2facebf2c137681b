package com.peltatia.android.screen.ancillaryStore.common

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.peltatia.android.R
import com.peltatia.android.common.ancillaryStore
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.model.AddonCart
import com.peltatia.android.screen.ScreenWithAddonCart

/**
 * A product page of the add-on store. Its add button puts the product in the activity's cart;
 * the primary action creates the shop's cart and goes on to the cart summary, the secondary one
 * leaves the page.
 */
abstract class BaseAncillaryStoreProductScreen<VB : ViewBinding> : ScreenWithAddonCart<VB>() {

    abstract val viewModel: BaseAncillaryStoreProductViewModel

    abstract fun updateBottomUI(state: BaseBottomUIState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cart is known before the page's own observers set the booking.
        viewModel.updateCart(addonCartViewModel.cart)
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.observe(viewModel.bottomUIState) { updateBottomUI(it) }
    }

    override fun onAddonCartChanged(cart: AddonCart) = viewModel.updateCart(cart)

    fun handlePrimaryAction() {
        val booking = viewModel.booking ?: return
        addonCartViewModel.createAddonCart(booking, partnerId)
        navigate(R.id.createAddonCartProgressScreen, Bundle().apply {
            orderNumber = booking.orderNumber
            ancillaryStore = true
        })
    }

    fun handleSecondaryAction() = onBackPressed()
}
