package com.peltatia.android.net

import androidx.annotation.Keep
import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.model.LegalDocUrls
import com.peltatia.android.model.OrderNumber
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each suspend call returns the decoded body directly, so a non-2xx response or a network failure
 * is thrown as an exception rather than returned.
 */
interface ConfigService {

    @POST("getPnfAuth")
    suspend fun getPnfAuth(@Body body: GetPnfAuthBody): GetPnfAuthResponse

    @Keep
    data class GetPnfAuthBody(
        val Brand: String
    )

    @Keep
    data class GetPnfAuthResponse(val name: String, val auth: String)

    @POST("getLegalDocUrls")
    suspend fun getLegalDocUrls(@Body body: GetLegalDocsUrlBody): LegalDocUrls

    @Keep
    data class GetLegalDocsUrlBody(
        val Country: String,
        val Language: String,
        val PartnerId: String,
        val ClientType: String = "android"
    )

    @POST("getFlightsUrl")
    suspend fun getFlightsUrl(@Body body: GetFlightsUrlBody): FlightDataUrls

    @Keep
    data class GetFlightsUrlBody(
        val Language: String,
        val Country: String,
        val PartnerId: String,
        val ClientType: String = "android",
    )

    @POST("getCarRentalUrl")
    suspend fun getCarsUrl(@Body body: GetCarsUrlBody): GetUrlResponse

    /**
     * Only TouchPoint, TouchPointType, PartnerId, Language and Country have no default and must be
     * given; ClientType defaults to "android".
     */
    @Keep
    data class GetCarsUrlBody(
        val Language: String,
        val Country: String,
        val Brand: String? = null,
        val PickUpDate: String? = null,
        val DropOffDate: String? = null,
        val DestinationAirport: String? = null,
        val DriversAge: Int? = null,
        val ClientType: String = "android",
        val TouchPoint: String,
        val TouchPointType: String,
        val PartnerId: String,
    )

    @Keep
    data class GetUrlResponse(val url: String)


    @POST("getHotelsUrl")
    suspend fun getHotelsUrl(@Body body: GetHotelsUrlBody): GetUrlResponse

    /**
     * Every search field is optional here; only TouchPoint, TouchPointType and PartnerId must be
     * supplied.
     */
    @Keep
    data class GetHotelsUrlBody(
            val Domain: String? = null,
            val Brand: String? = null,
            val Country: String? = null,
            val Language: String? = null,
            val DepartureAirport: String? = null,
            val DepartureDate: String? = null,
            val DestinationAirport: String? = null,
            val CheckInDate: String? = null,
            val CheckOutDate: String? = null,
            val ReturnDate: String? = null,
            val FlightReservationDate: String? = null,
            val Place: String? = null,
            val ResidentsAges: List<Int>? = null,
            val ItineraryId: OrderNumber? = null,
            val ClientType: String = "android",
            val TouchPoint: String,
            val TouchPointType: String,
            val PartnerId: String,
    )

}
