/*
 * Converts payment data from a GraphQL query to and from a JSON string, and turns its available
 * payment methods into the app's PaymentMethod list. Wallet methods pass through shouldAdd, which
 * keeps only fee-free PayPal offered through BRAINTREE and fee-free GooglePay, while card methods
 * are always kept. Google Pay settings come from the first GooglePay wallet and are exposed as
 * JSONArray values.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.response.OperationResponseParser
import com.peltatia.android.model.isZero
import com.peltatia.android.screen.payment.PaymentMethod
import okio.Buffer
import org.json.JSONArray

/**
 * A null receiver gives null; otherwise the data is written as JSON indented by two spaces.
 */
fun PaymentDataQuery.Data?.fromPaymentData(): String? {
    return this?.let { paymentData ->
        paymentData.toJson("  ")
    }
}

/**
 * Throws a NullPointerException when parsing yields no data, so the string must hold a parseable
 * response.
 */
fun String?.toPaymentData(): PaymentDataQuery.Data {
    val operation = PaymentDataQuery()
    return OperationResponseParser(
        operation,
        operation.responseFieldMapper(),
        ScalarTypeAdapters.DEFAULT
    ).parse(
        this?.let { Buffer().writeUtf8(it) }
    ).data!!
}

fun PaymentDataQuery.AvailablePaymentMethod.toPaymentMethod(): List<PaymentMethod> {
    // Wallet methods are checked first and may expand into several entries, one per accepted
    // wallet; a method of neither kind adds nothing.
    return when {
        asWalletPaymentMethod != null -> asWalletPaymentMethod.toPaymentMethod()
        asCardPaymentMethod != null -> listOf(asCardPaymentMethod.toPaymentMethod())
        else -> listOf()
    }
}

val PaymentDataQuery.AsGooglePayAdditionalData.allowedCardNetworksArray: JSONArray
    get() = JSONArray().apply {
        // A new array is built on every access, with null entries dropped; map is used only for
        // the side effect of put.
        allowedCardNetworks.filterNotNull().map { network ->
            put(network)
        }
    }

val PaymentDataQuery.AsGooglePayAdditionalData.allowedCardAuthMethodsArray: JSONArray
    get() = JSONArray().apply {
        merchantCapabilities.filterNotNull().map { method ->
            put(method)
        }
    }

val PaymentDataQuery.Data.googlePayAdditionalData: PaymentDataQuery.AdditionalData?
    get() {
        // Searches wallets across every wallet method without the fee check in shouldAdd, so it
        // can return settings for a wallet that toPaymentMethod leaves out.
        val paymentMethods = paymentData?.availablePaymentMethods ?: emptyList()
        val wallets = paymentMethods
            .filter { paymentMethod -> paymentMethod?.asWalletPaymentMethod != null }
            .flatMap { method -> method?.asWalletPaymentMethod?.wallets ?: emptyList() }

        return wallets.find { wallet ->
            wallet?.code == "GooglePay"
        }?.additionalData
    }

private fun PaymentDataQuery.AsCardPaymentMethod.toPaymentMethod(): PaymentMethod.CardMethod {
    // A null card list still yields a card method, just with no cards.
    val cards = creditCards?.filterNotNull() ?: emptyList()
    return PaymentMethod.CardMethod(cards = cards)
}

/**
 * Gives null rather than false when any part of the fee is missing, and shouldAdd treats that as
 * not zero.
 */
private fun PaymentDataQuery.ServiceFee1?.isZero(): Boolean? {
    return this?.fragments?.currencyAmountFragment?.toPrice()?.isZero
}

private fun PaymentDataQuery.AsWalletPaymentMethod.toPaymentMethod(): List<PaymentMethod> {
    return (wallets ?: emptyList())
        .filter { wallet -> wallet.shouldAdd(paymentServiceProvider) }
        .filterNotNull()
        .map { wallet ->
            PaymentMethod.WalletMethod(wallet.name, wallet = wallet)
        }
}

private fun PaymentDataQuery.Wallet?.shouldAdd(serviceProvider: String?): Boolean {
    val addWallet = this != null && serviceFee != null && this?.serviceFee?.isZero() == true
    // PayPal with any provider other than BRAINTREE, including null, is excluded; GooglePay is
    // accepted with any provider.
    return addWallet && (this?.code == "PayPal" && serviceProvider == "BRAINTREE" || this?.code == "GooglePay")
}
