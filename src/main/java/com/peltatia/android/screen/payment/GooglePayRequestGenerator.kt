/*
 * Builds the Google Pay request JSON (API version 2.0) from the Google Pay data of a booking,
 * creates a production PaymentsClient, and asks that client whether the device can pay. Every
 * value read from the booking is fixed when the object is built, and a null booking leaves all of
 * them null. isReadyToPayRequest and getPaymentDataRequest both write into the one shared
 * baseRequest object and return it, so keys that one call adds stay there for the later call. The
 * readiness request names the card method without tokenization. The payment data request adds the
 * gateway tokenization, the transaction info and shippingAddressRequired set to false.
 */
package com.peltatia.android.screen.payment

import android.app.Activity
import com.peltatia.android.model.Booking
import com.peltatia.android.model.getAllowedCardAuthMethods
import com.peltatia.android.model.getAllowedCardNetworks
import com.peltatia.android.model.getGooglePayAdditionalData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GooglePayRequestGenerator(booking: Booking?) {

    /**
     * Each of these five fields calls getGooglePayAdditionalData again and is null when the
     * booking or its Google Pay data is null; with org.json, putting a null value removes the key,
     * so null fields are left out of the JSON.
     */
    private val gatewayMerchantId = booking?.let { getGooglePayAdditionalData(it)?.gatewayMerchantId }
    private val gateway = booking?.let { getGooglePayAdditionalData(it)?.gateway }
    private val price = booking?.let { getGooglePayAdditionalData(it)?.totalAmount }
    private val currencyCode = booking?.let { getGooglePayAdditionalData(it)?.currencyCode }
    private val countryCode = booking?.let { getGooglePayAdditionalData(it)?.countryCode }

    /**
     * Shared by both request builders and changed in place by each of them.
     */
    private val baseRequest = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    private val gatewayInformation = JSONObject()
        .put("gateway", gateway)
        .put("gatewayMerchantId", gatewayMerchantId)

    private val allowedCardNetworks = booking?.let { getAllowedCardNetworks(it) }
    private val allowedCardAuthMethods = booking?.let { getAllowedCardAuthMethods(it) }

    /**
     * The gateway and merchant id from the booking, under the PAYMENT_GATEWAY tokenization type.
     */
    private fun gatewayTokenizationSpecification(): JSONObject {
        return JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", gatewayInformation)
    }

    /**
     * The card method on its own, which is enough for the readiness check; it also asks Google Pay
     * for a full billing address.
     */
    private fun baseCardPaymentMethod(): JSONObject {
        val parameters = JSONObject()
            .put("allowedAuthMethods", allowedCardAuthMethods)
            .put("allowedCardNetworks", allowedCardNetworks)
            .put("billingAddressRequired", true)
            .put("billingAddressParameters", JSONObject().put("format", "FULL"))

        return JSONObject()
            .put("type", "CARD")
            .put("parameters", parameters)

    }

    /**
     * The base card method plus tokenization, used only for the payment data request.
     */
    private fun cardPaymentMethod(): JSONObject {
        val cardPaymentMethod = baseCardPaymentMethod()
        cardPaymentMethod.put("tokenizationSpecification", gatewayTokenizationSpecification())
        return cardPaymentMethod
    }

    /**
     * Always uses the production wallet environment, whatever the booking holds.
     */
    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions =
            Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .setTheme(WalletConstants.THEME_HOLO_LIGHT).build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    /**
     * A JSONException gives null instead of the request.
     */
    private fun isReadyToPayRequest(): JSONObject? {
        return try {
            baseRequest.put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
            baseRequest
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The price is marked FINAL, and any value that is null is left out.
     */
    private fun getTransactionInfo(): JSONObject {
        return JSONObject()
            .put("totalPrice", price)
            .put("totalPriceStatus", "FINAL")
            .put("countryCode", countryCode)
            .put("currencyCode", currencyCode)
    }

    /**
     * Replaces allowedPaymentMethods with the tokenized card method and adds the transaction info;
     * returns null on a JSONException.
     */
    fun getPaymentDataRequest(): JSONObject? {
        return try {
            baseRequest.put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
            baseRequest.put("transactionInfo", getTransactionInfo())
            baseRequest.put("shippingAddressRequired", false)
            baseRequest
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The callback gets the readiness result from the client, or false when the task throws an
     * ApiException, is cancelled or fails.
     */
    fun checkGooglePayAvailability(client: PaymentsClient, callBack: (Boolean) -> Unit) {
        val isReadyToPayJson = isReadyToPayRequest()
        // The request JSON is turned into a string through a string template before it is parsed
        // as an IsReadyToPayRequest.
        val request = IsReadyToPayRequest.fromJson("$isReadyToPayJson")
        val task = client.isReadyToPay(request)

        task.addOnCompleteListener { completedTask ->
            try {
                // The callback is called only when the result is not null.
                completedTask.getResult(ApiException::class.java)?.let(callBack)
            } catch (exception: ApiException) {
                callBack(false)
            }
        }
        task.addOnCanceledListener {
            callBack(false)
        }
        task.addOnFailureListener {
            callBack(false)
        }
    }
}
