package com.peltatia.android.model

import org.json.JSONObject

/**
 * The payer as the wallet (PayPal) returned them.
 */
data class WalletUserInfo(
    val name: String,
    val lastName: String,
    val payPalCountryCode: String,
    val email: String,
    val phoneNumber: String,
)

/**
 * The JSON text kept in the preferences.
 */
fun fromWalletUserInfo(info: WalletUserInfo): String = JSONObject()
    .put("name", info.name)
    .put("lastName", info.lastName)
    .put("payPalCountryCode", info.payPalCountryCode)
    .put("email", info.email)
    .put("phoneNumber", info.phoneNumber)
    .toString()
