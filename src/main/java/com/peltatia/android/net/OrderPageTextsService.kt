package com.peltatia.android.net

import com.peltatia.android.model.ExtraProductTexts
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The texts the order page shows for an extra product (legal information, upsell text). */
interface OrderPageTextsService {

    @GET("texts/{productCode}")
    suspend fun getExtraProductTexts(
        @Header("Authorization") authorization: String,
        @Path("productCode") productCode: String,
        @Query("language") language: String,
    ): ExtraProductTexts
}
