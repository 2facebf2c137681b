package com.peltatia.android.screen.ancillaryStore.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.Booking

/**
 * The view model of a product page of the add-on store. The page sets the cart first and then
 * the booking; each booking set fills the page's state again.
 */
abstract class BaseAncillaryStoreProductViewModel : ViewModel() {

    enum class ProductType { Airhelp, BaggageService, CO2Compensation, FastTrack, Lounge }

    abstract var productType: ProductType

    var booking: Booking? = null
        set(value) {
            field = value
            value?.let { updateProductLiveData(it) }
        }

    /** The activity's add-on cart as the page last saw it. */
    var cart: AddonCart? = null

    /** A single service is bought for every traveler of the booking. */
    val passengersIds: List<String>
        get() = booking?.orderDetails?.passengers?.map { it.id }.orEmpty()

    private val _bottomUIState = MutableLiveData<BaseBottomUIState>()
    val bottomUIState: LiveData<BaseBottomUIState>
        get() = _bottomUIState

    abstract fun updateProductLiveData(booking: Booking)

    /** With something in the cart the page goes on to the cart; with nothing it can only be left. */
    fun updateCart(cart: AddonCart) {
        this.cart = cart
        val hasItems = cart.items.isNotEmpty()
        _bottomUIState.value = BaseBottomUIState(
            primaryActionState = BaseBottomUIState.ActionState(
                hasItems, UiText.ParameterisedQuantityStringResource(R.plurals.store_continue_with_items, cart.items.size)
            ),
            secondaryActionState = BaseBottomUIState.ActionState(!hasItems, UiText.StringResource(R.string.store_not_now)),
        )
    }
}
