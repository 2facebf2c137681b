/*
 * Builds the REST clients of the network layer, each on its own new OkHttp client, from a base URL
 * that Remote Config gives unless the caller passes one. Every Retrofit service and the
 * boarding-pass client share servicesMoshi, so an order number, an access token or a date goes
 * over the wire as a plain string in any of them. The trip service adds an interceptor that turns
 * a 404 into OrderNotFoundError, the boarding-pass client logs headers only, and the rest use the
 * default client of retrofit, which logs whole bodies.
 */
package com.peltatia.android.net

import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.OrderNumber
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.LocalDate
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

/**
 * Retrofit uses the first converter factory that accepts a type, so UnitConverterFactory gets the
 * first say on each body and Moshi handles whatever it declines. Each call without a client builds
 * a fresh one.
 */
internal fun retrofit(baseUrl: String, client: OkHttpClient = createOkHttpClient(HttpLoggingInterceptor.Level.BODY) {}) =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(servicesMoshi))
        .client(client)
        .build()

/** The services (the config API too) send an order number, an access token or a date as a plain string. */
private object PlainStringValues {
    // LocalDate.parse reads only ISO yyyy-MM-dd text; any other form throws DateTimeParseException
    // and the whole reply fails to parse.
    @FromJson fun localDate(value: String): LocalDate = LocalDate.parse(value)
    @ToJson fun localDate(date: LocalDate) = date.toString()
    @FromJson fun orderNumber(value: String) = OrderNumber(value)
    @ToJson fun orderNumber(orderNumber: OrderNumber) = orderNumber.value
    @FromJson fun accessToken(value: String) = AccessToken(value)
    @ToJson fun accessToken(accessToken: AccessToken) = accessToken.value
}

/**
 * PlainStringValues is added first and the reflective factory last, so Moshi takes the string
 * adapters for LocalDate, OrderNumber and AccessToken before KotlinJsonAdapterFactory can treat
 * those types as objects.
 */
internal val servicesMoshi = Moshi.Builder().add(PlainStringValues).addLast(KotlinJsonAdapterFactory()).build()

/** The trip service turns "not found" (404) into [OrderNotFoundError]. */
fun getMtpService(baseUrl: String = baseUrlSetting("MtpServiceBaseUrl")): MtpService =
    retrofit(baseUrl, createOkHttpClient(HttpLoggingInterceptor.Level.BODY) {
        // An interceptor exception is the path by which OrderNotFoundError, an IOException,
        // reaches the suspend caller unchanged in place of a Retrofit HttpException.
        addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            // The response is closed before the throw so its connection is released; any other
            // status, error codes included, passes through untouched.
            if (response.code == 404) throw OrderNotFoundError().also { response.close() }
            response
        }
    }).create()

/**
 * At HEADERS level the logger does not read response bodies, so a downloaded boarding pass streams
 * to the caller unread.
 */
fun getPnFService(baseUrl: String = baseUrlSetting("PnfServiceBaseUrl")): PnfClient =
    PnfClient(baseUrl, createOkHttpClient(HttpLoggingInterceptor.Level.HEADERS) {}, servicesMoshi)

/**
 * Uses the default client of retrofit, with full body logging.
 */
fun getTripStackService(baseUrl: String = baseUrlSetting("TripStackServiceBaseUrl")): TripStackService = retrofit(baseUrl).create()

fun getOrderPageTextsService(baseUrl: String = baseUrlSetting("OrderPageTextsServiceBaseUrl")): OrderPageTextsService =
    retrofit(baseUrl).create()

fun getWalletService(baseUrl: String = baseUrlSetting("WalletServiceBaseUrl")): WalletService = retrofit(baseUrl).create()
