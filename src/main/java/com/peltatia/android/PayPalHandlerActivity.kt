/*
 * Runs one PayPal checkout through the Braintree SDK and finishes with a result code for the
 * caller: 1000 from returnSuccess, 999 from returnFailure. onCreate reads a client id from shared
 * preferences and builds the Braintree and PayPal clients with a listener. It then either starts
 * tokenization from the amount and currency extras, or fails at once for an intent whose data
 * scheme lacks "braintree". On success, the listener saves the buyer's wallet info in the same
 * preferences file before finishing.
 */
package com.peltatia.android

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.UserCanceledException
import com.peltatia.android.common.Preferences
import com.peltatia.android.model.WalletUserInfo
import com.peltatia.android.model.fromWalletUserInfo

class PayPalHandlerActivity : AppCompatActivity() {

    /**
     * Read from the "com.peltatia.android" preferences under the ClientId key; it becomes "" when
     * the key is absent.
     */
    private lateinit var prefClientId: String
    private lateinit var braintreeClient: BraintreeClient
    private lateinit var payPalClient: PayPalClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferences = getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
        prefClientId = sharedPreferences.getString(Preferences.ClientId.name, "") as String

        initPayPal()

        // No intent fails. No data or no scheme starts a checkout. A scheme without "braintree"
        // fails. A scheme containing "braintree" makes the inner let return Unit, so onCreate does
        // nothing further.
        this.intent?.let { intent ->
            intent.data?.scheme?.let {
                if (!it.contains("braintree")) {
                    // Not from the right return type
                    returnFailure()
                }
            } ?: runPayPalCheckoutMethod()
        } ?: returnFailure()

    }

    private fun initPayPal() {
        braintreeClient = BraintreeClient(this, prefClientId)
        payPalClient = PayPalClient(this, braintreeClient)

        // The listener is set before any tokenize call, so every outcome of
        // runPayPalCheckoutMethod reaches it.
        payPalClient.setListener(object : PayPalListener {
            override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
                val firstName: String = payPalAccountNonce.firstName
                val lastName: String = payPalAccountNonce.lastName
                val nonce: String = payPalAccountNonce.string
                // Billing country wins, then shipping country, then the app default; for example,
                // a null billing code and a shipping code of "DE" give "DE".
                val billingCountry =
                    payPalAccountNonce.billingAddress.countryCodeAlpha2 ?: payPalAccountNonce.shippingAddress.countryCodeAlpha2 ?: EtgApplication.COUNTRY_CODE

                val walletUserInfo = WalletUserInfo(
                    name = firstName,
                    lastName = lastName,
                    payPalCountryCode = billingCountry,
                    email = nonce,
                    phoneNumber = "",
                )

                val walletInfo: Pair<Preferences, Any?> =
                    Preferences.WalletInfo to fromWalletUserInfo(walletUserInfo)
                val editor = getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE).edit()
                // Branches on the runtime type of the converted value. Only Boolean, Long, Int and
                // String are written; any other type throws before apply, which saves the change
                // asynchronously.
                when (val value = walletInfo.second) {
                    is Boolean -> editor.putBoolean(walletInfo.first.name, value)
                    is Long -> editor.putLong(walletInfo.first.name, value)
                    is Int -> editor.putInt(walletInfo.first.name, value)
                    is String -> editor.putString(walletInfo.first.name, value)
                    else -> throw IllegalArgumentException("Unsupported type <${String::class.java}>")
                }.apply()
                returnSuccess()

            }

            override fun onPayPalFailure(error: Exception) {
                // A user cancellation finishes with the success code 1000; any other error
                // finishes with 999.
                if (error is UserCanceledException)
                    returnSuccess()
                else
                    returnFailure()
            }
        })
    }

    private fun returnFailure() {
        this.setResult(999)
        this.finish()
    }

    private fun returnSuccess() {
        this.setResult(1000)
        this.finish()
    }

    private fun runPayPalCheckoutMethod() {
        this.let {
            // Missing extras leave both amount and currency as "".
            val amount = it.intent?.extras?.getString(AMOUNT) ?: ""
            val currency = it.intent?.extras?.getString(CURRENCY_CODE) ?: ""
            val payPalCheckoutRequest = PayPalCheckoutRequest(amount).apply {
                currencyCode = currency
            }

            // Starts the PayPal flow; the result arrives later through the listener set in
            // initPayPal.
            payPalClient.tokenizePayPalAccount(it, payPalCheckoutRequest)
        }
    }

    companion object {
        /**
         * Extra keys a caller puts on the launching intent for the amount and currency code.
         */
        const val AMOUNT = "amount_value"
        const val CURRENCY_CODE = "currency_code_value"
    }
}
