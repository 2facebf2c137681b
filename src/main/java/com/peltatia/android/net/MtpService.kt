package com.peltatia.android.net

import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.OrderNumber
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The trip service (mobile travel plan): subscribing with an order number and email gives the
 * access token that later calls for that order carry. An unknown order or a wrong email fails with
 * [OrderNotFoundError] (see [getMtpService]).
 */
interface MtpService {

    @POST("subscribe")
    suspend fun subscribe(@Body body: SubscribeBody): SubscribeResponse

    data class SubscribeBody(val orderNumber: String, val email: String, val partnerId: String)

    data class SubscribeResponse(val accessToken: AccessToken, val orderNumber: OrderNumber)
}
