package com.peltatia.android.net

import com.peltatia.android.model.AirobotMetadata
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The token default is read from remote config on each call, so an updated activated value applies
 * without recreating the service.
 */
interface AirobotService {

    /**
     * Send a request to airobot check-in and return the boarding pass metadata.
     *
     * @param requestId : Check-in request id.
     * @param format : API token, taken from firebase remote config by default.
     */
    @GET("/api/v2/checkin/{request_id}")
    suspend fun getBoardingPassMetadata(
        @Path("request_id") requestId: String,
        @Query("api_token") format: String = Firebase.remoteConfig["AirobotAPIToken"].asString(),
    ): AirobotMetadata
}

fun getAirobotService(baseUrl: String = baseUrlSetting("AirobotServiceBaseUrl")): AirobotService = retrofit(baseUrl).create()
