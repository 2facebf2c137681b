package com.peltatia.android.net

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The trip stack: keeps the device configuration (push token, locale, app version) of the subscribed order. */
interface TripStackService {

    @POST("device")
    suspend fun sendDeviceConfiguration(@Header("Authorization") authorization: String, @Body configuration: Any)
}
