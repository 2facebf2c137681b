/*
 * Base screen that changes the activity-scoped add-on cart, so every screen of the flight shares
 * one cart. Each change goes through the view model first, and only then is onAddonCartChanged
 * called when notify is true.
 */
package com.peltatia.android.screen

import androidx.viewbinding.ViewBinding
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.viewmodel.AddonCartViewModel
import com.peltatia.android.viewmodel.AddonCartViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityAddonCartViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel

/**
 * A screen that fills the activity's add-on cart. Each change with notify set calls
 * [onAddonCartChanged] with the cart as it is now.
 */
abstract class ScreenWithAddonCart<VB : ViewBinding>(
    hasBottomNavBar: Boolean = false,
) : Screen<VB>(hasBottomNavBar), AddonCartViewModelUser, ConfigViewModelUser {

    /**
     * Activity-scoped, so the same cart outlives a single screen.
     */
    override val addonCartViewModel: AddonCartViewModel by activityAddonCartViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    /**
     * With notify false the cart still changes; only the callback is skipped, for batched changes
     * that notify once at the end.
     */
    fun putToCart(notify: Boolean, item: AddonCartItem) {
        addonCartViewModel.putToCart(item)
        // The callback reads the cart after the change, not the item alone.
        if (notify) onAddonCartChanged(addonCartViewModel.cart)
    }

    fun removeFromCart(notify: Boolean, item: AddonCartItem) {
        addonCartViewModel.removeFromCart(item)
        if (notify) onAddonCartChanged(addonCartViewModel.cart)
    }

    fun clearAddonCart(notify: Boolean) {
        addonCartViewModel.clearCart()
        if (notify) onAddonCartChanged(addonCartViewModel.cart)
    }

    /**
     * Does nothing by default; a screen overrides it to redraw totals or buttons.
     */
    open fun onAddonCartChanged(cart: AddonCart) = Unit
}
