/*
 * Builds one lazily created, process-wide Retrofit client for a configuration API and declares its
 * POST endpoints together with their Moshi request and response shapes. The first call to
 * getConfigService reads the base URL from Firebase Remote Config and builds the client, and every
 * later call returns that same instance, so a later change to the remote value is not picked up.
 * Request bodies map Kotlin properties to capitalised JSON keys and default ClientType to
 * "android".
 */
package com.peltatia.android.net

import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.model.LegalDocUrls
import com.peltatia.android.model.OrderNumber
import androidx.annotation.Keep
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.squareup.moshi.Json
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Used whenever the remote config value is blank.
 */
private const val BASE_URL = "https://config-api.example/production/"
private const val CLIENT_TYPE_ANDROID = "android"

/**
 * Assigned only inside the synchronized block below, so getConfigService never returns it
 * uninitialized.
 */
private lateinit var INSTANCE: ConfigService

fun getConfigService(): ConfigService {
    // Locking on the ConfigService class object keeps two threads from both building a client and
    // overwriting each other's assignment.
    return synchronized(ConfigService::class) {
        if (!::INSTANCE.isInitialized) {
            // Remote config may override the base URL; fall back to the default when blank.
            var url: String = Firebase.remoteConfig["MappConfigServiceBaseUrl"].asString()
            // isBlank covers both empty and whitespace-only values, so a remote value of "  " also
            // falls back to BASE_URL.
            if (url.isBlank()) {
                url = BASE_URL
            }
            // BODY level logs full request and response bodies for every call made through this
            // client.
            val level = HttpLoggingInterceptor.Level.BODY
            // Retrofit consults converter factories in the order they are added, so
            // UnitConverterFactory gets the first chance before Moshi handles the remaining types.
            INSTANCE = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(UnitConverterFactory)
                .addConverterFactory(MoshiConverterFactory.create(servicesMoshi))
                .client(createOkHttpClient(level) {})
                .build()
                .create(ConfigService::class.java)
        }
        INSTANCE
    }
}

interface ConfigService {

    @POST("getPnfAuth")
    suspend fun getPnfAuth(@Body body: GetPnfAuthBody): GetPnfAuthResponse

    /**
     * Keep stops shrinking tools from removing or renaming these classes, which are only built and
     * read through serialization.
     */
    @Keep
    data class GetPnfAuthBody(
        @Json(name = "Brand") val brand: String
    )

    @Keep
    data class GetPnfAuthResponse(val name: String, val auth: String)

    @POST("getLegalDocUrls")
    suspend fun getLegalDocUrls(@Body body: GetLegalDocsUrlBody): LegalDocUrls

    /**
     * Same JSON keys as GetFlightsUrlBody, but the constructor takes country before language, so
     * positional calls must not be swapped between the two.
     */
    @Keep
    data class GetLegalDocsUrlBody(
        @Json(name = "Country") val country: String,
        @Json(name = "Language") val language: String,
        @Json(name = "PartnerId") val partnerId: String,
        @Json(name = "ClientType") val clientType: String = CLIENT_TYPE_ANDROID
    )

    @POST("getFlightsUrl")
    suspend fun getFlightsUrl(@Body body: GetFlightsUrlBody): FlightDataUrls

    @Keep
    data class GetFlightsUrlBody(
        @Json(name = "Language") val language: String,
        @Json(name = "Country") val country: String,
        @Json(name = "PartnerId") val partnerId: String,
        @Json(name = "ClientType") val clientType: String = CLIENT_TYPE_ANDROID,
    )

    @POST("getCarRentalUrl")
    suspend fun getCarsUrl(@Body body: GetCarsUrlBody): GetUrlResponse

    /**
     * touchPoint, touchPointType and partnerId are required yet follow defaulted parameters, so
     * callers that skip any optional field must pass them by name.
     */
    @Keep
    data class GetCarsUrlBody(
        @Json(name = "Language") val language: String,
        @Json(name = "Country") val country: String,
        @Json(name = "Brand") val brand: String? = null,
        @Json(name = "PickUpDate") val pickupDate: String? = null,
        @Json(name = "DropOffDate") val dropoffDate: String? = null,
        @Json(name = "DestinationAirport") val destinationAirport: String? = null,
        @Json(name = "DriversAge") val driversAge: Int? = null,
        @Json(name = "ClientType") val clientType: String = CLIENT_TYPE_ANDROID,
        @Json(name = "TouchPoint") val touchPoint: String,
        @Json(name = "TouchPointType") val touchPointType: String,
        @Json(name = "PartnerId") val partnerId: String,
    )

    /**
     * Shared response type for both the car rental and hotel URL endpoints.
     */
    @Keep
    data class GetUrlResponse(val url: String)


    @POST("getHotelsUrl")
    suspend fun getHotelsUrl(@Body body: GetHotelsUrlBody): GetUrlResponse

    /**
     * Every field except the three touch point and partner values may be omitted; itineraryId is
     * serialized by whatever adapter servicesMoshi has for OrderNumber.
     */
    @Keep
    data class GetHotelsUrlBody(
            @Json(name = "Domain") val domain: String? = null,
            @Json(name = "Brand") val brand: String? = null,
            @Json(name = "Country") val country: String? = null,
            @Json(name = "Language") val language: String? = null,
            @Json(name = "DepartureAirport") val departureAirport: String? = null,
            @Json(name = "DepartureDate") val departureDate: String? = null,
            @Json(name = "DestinationAirport") val destinationAirport: String? = null,
            @Json(name = "CheckInDate") val checkInDate: String? = null,
            @Json(name = "CheckOutDate") val checkOutDate: String? = null,
            @Json(name = "ReturnDate") val returnDate: String? = null,
            @Json(name = "FlightReservationDate") val flightReservationDate: String? = null,
            @Json(name = "Place") val place: String? = null,
            @Json(name = "ResidentsAges") val residentsAges: List<Int>? = null,
            @Json(name = "ItineraryId") val itineraryId: OrderNumber? = null,
            @Json(name = "ClientType") val clientType: String = CLIENT_TYPE_ANDROID,
            @Json(name = "TouchPoint") val touchPoint: String,
            @Json(name = "TouchPointType") val touchPointType: String,
            @Json(name = "PartnerId") val partnerId: String,
    )

}
