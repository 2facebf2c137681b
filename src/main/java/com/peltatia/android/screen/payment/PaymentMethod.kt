package com.peltatia.android.screen.payment

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.peltatia.android.common.CountryPaymentSite
import com.peltatia.android.common.TaxIdRule
import com.peltatia.android.common.moshi
import com.peltatia.android.graphql.PaymentDataQuery
import com.squareup.moshi.Types

/**
 * A way to pay offered on the booking's site: by card (with the cards it takes) or with a wallet.
 */
sealed class PaymentMethod {
    data class CardMethod(val cards: List<PaymentDataQuery.CreditCard>) : PaymentMethod()

    data class WalletMethod(val name: String, val wallet: PaymentDataQuery.Wallet) : PaymentMethod()
}

/**
 * Reads a JSON list from the Remote Config parameter; null when it is unset or not such a list.
 */
private fun <T> remoteConfigList(key: String, type: Class<T>): List<T>? =
    runCatching {
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
            .fromJson(Firebase.remoteConfig[key].asString())
    }.getOrNull()

fun getSpecialPaymentSites(): List<CountryPaymentSite>? = remoteConfigList("SpecialPaymentSites", CountryPaymentSite::class.java)

fun getTaxIdRules(): List<TaxIdRule>? = remoteConfigList("TaxIdRules", TaxIdRule::class.java)
