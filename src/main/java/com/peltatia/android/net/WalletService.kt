package com.peltatia.android.net

import retrofit2.http.Header
import retrofit2.http.POST

/** Gives the token that a wallet (Google Pay) payment for the subscribed order is made with. */
interface WalletService {

    @POST("token")
    suspend fun getWalletToken(@Header("Authorization") authorization: String): WalletToken

    data class WalletToken(val token: String)
}
