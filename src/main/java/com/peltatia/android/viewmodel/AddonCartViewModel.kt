package com.peltatia.android.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory
import com.peltatia.android.common.launchRequest
import com.peltatia.android.common.singleEvent
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.model.Booking
import com.peltatia.android.screen.payment.CardDetails
import kotlinx.coroutines.Job

/**
 * The add-on cart of the activity: the payment data of the booking, the 3-D Secure answer and the
 * outcome of the add-on order, which the cart and payment screens follow.
 */
class AddonCartViewModel(private val repository: BookingRepository) : ViewModel() {

    private var request: Job? = null

    private val _isRunning = MutableLiveData<Boolean>()
    val isRunning: LiveData<Boolean> = _isRunning

    private val _createAddonCartResult = MutableLiveData<Result<AddonCart>>()
    val createAddonCartResult: LiveData<Result<AddonCart>> = _createAddonCartResult.singleEvent()

    private val _getPaymentDataResult = MutableLiveData<Result<Unit>>()
    val getPaymentDataResult: LiveData<Result<Unit>> = _getPaymentDataResult.singleEvent()

    /** The completion URL the 3-D Secure page ended on. */
    private val _threeDSecureResult = MutableLiveData<String>()
    val threeDSecureResult: LiveData<String> = _threeDSecureResult.singleEvent()

    private val _addonOrderProcessOutcome = MutableLiveData<Boolean>()
    val addonOrderProcessOutcome: LiveData<Boolean> = _addonOrderProcessOutcome.singleEvent()

    /** What the traveller put in the cart; cartId is the shop's once the cart is created. */
    var cart = AddonCart("", emptyList())
        private set

    /** One entry a product: a product put again replaces its earlier choice. */
    fun putToCart(item: AddonCartItem) {
        cart = cart.copy(items = cart.items.filterNot { it.product.code == item.product.code } + item)
    }

    fun removeFromCart(item: AddonCartItem) {
        cart = cart.copy(items = cart.items.filterNot { it.product.code == item.product.code })
    }

    fun clearCart() {
        cart = AddonCart("", emptyList())
    }

    /** Creates the shop's cart of the booking with what the cart holds. */
    fun createAddonCart(booking: Booking, partnerId: String) {
        request = viewModelScope.launchRequest(_isRunning) {
            _createAddonCartResult.value = try {
                Result.success(repository.createAddonCart(booking, partnerId, cart.items).also { cart = it })
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    /** Fetches the payment methods of the booking's site and stores them with the booking. */
    fun getPaymentData(booking: Booking, partnerId: String) {
        request = viewModelScope.launchRequest(_isRunning) {
            _getPaymentDataResult.value = try {
                repository.fetchPaymentData(booking, partnerId)
                Result.success(Unit)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    fun set3DSecureResult(completionUrl: String) {
        _threeDSecureResult.value = completionUrl
    }

    fun notifyAddonOrderProcessOutcome(isSuccessful: Boolean) {
        _addonOrderProcessOutcome.value = isSuccessful
    }

    fun cancelRequest() {
        request?.cancel()
    }

    /** How the cart is to be paid: a card (tokenized when the order is first made) or a wallet's token. */
    private var card: CardDetails? = null
    private var cardToken: String? = null
    private var wallet: Pair<String, String>? = null

    private val _makeAddonOrderResult = MutableLiveData<Result<AddonPaymentResponseFragment>>()
    val makeAddonOrderResult: LiveData<Result<AddonPaymentResponseFragment>> = _makeAddonOrderResult.singleEvent()

    fun payWithCard(card: CardDetails) {
        this.card = card
        cardToken = null
        wallet = null
    }

    fun payWithWallet(walletCode: String, walletToken: String) {
        card = null
        wallet = walletCode to walletToken
    }

    /**
     * Pays the cart in the chosen way. A card is made a token first; made again after 3-D Secure,
     * the order is paid with the same token.
     */
    fun makeAddonOrder(booking: Booking, partnerId: String) {
        request = viewModelScope.launchRequest(_isRunning) {
            _makeAddonOrderResult.value = try {
                val wallet = wallet
                Result.success(
                    if (wallet != null) {
                        repository.makeAddonOrderWithWallet(booking, partnerId, wallet.first, wallet.second)
                    } else {
                        val token = cardToken ?: repository.getCardToken(booking, partnerId, checkNotNull(card)).also { cardToken = it }
                        repository.makeAddonOrder(booking, partnerId, token)
                    }
                )
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }
}

fun defaultAddonCartViewModelFactory(context: Context): ViewModelFactory<AddonCartViewModel> = factory {
    AddonCartViewModel(createBookingRepository(context))
}
