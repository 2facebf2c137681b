package com.peltatia.android.net

import com.peltatia.android.common.moshi
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/**
 * Reads a base URL from Remote Config. Each key has its default in res/xml/remote_config_defaults.xml,
 * and a run points them at another server by setting them.
 */
fun baseUrlSetting(key: String): String = Firebase.remoteConfig[key].asString()

private fun retrofit(baseUrl: String, client: OkHttpClient = createOkHttpClient(HttpLoggingInterceptor.Level.BODY) {}) =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()

/**
 * The trip service turns "not found" (404) into [OrderNotFoundError] and a refusal that names
 * UNVERIFIED_EMAIL (403) into [UnverifiedEmailError].
 */
fun getMtpService(baseUrl: String = baseUrlSetting("MtpServiceBaseUrl")): MtpService =
    retrofit(baseUrl, createOkHttpClient(HttpLoggingInterceptor.Level.BODY) {
        addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            when {
                response.code == 404 -> throw OrderNotFoundError().also { response.close() }
                response.code == 403 && response.peekBody(1024).string().contains("UNVERIFIED_EMAIL") ->
                    throw UnverifiedEmailError().also { response.close() }
                else -> response
            }
        }
    }).create()

fun getPnFService(baseUrl: String = baseUrlSetting("PnfServiceBaseUrl")): PnfClient =
    PnfClient(baseUrl, createOkHttpClient(HttpLoggingInterceptor.Level.HEADERS) {})

fun getAirobotService(baseUrl: String = baseUrlSetting("AirobotServiceBaseUrl")): AirobotService = retrofit(baseUrl).create()

fun getTripStackService(baseUrl: String = baseUrlSetting("TripStackServiceBaseUrl")): TripStackService = retrofit(baseUrl).create()

fun getOrderPageTextsService(baseUrl: String = baseUrlSetting("OrderPageTextsServiceBaseUrl")): OrderPageTextsService =
    retrofit(baseUrl).create()

fun getWalletService(baseUrl: String = baseUrlSetting("WalletServiceBaseUrl")): WalletService = retrofit(baseUrl).create()
