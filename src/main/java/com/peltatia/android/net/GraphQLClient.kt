/*
 * Gives the app a coroutine client for one site's GraphQL endpoint and for its plain JSON
 * endpoints. getGraphQLClient reuses one ApolloClient per base URL and one shared OkHttp client,
 * and wraps them in a GraphQLClient that carries the caller's headers. Each public method goes
 * through query or mutate and then await. Those turn Apollo's callback into a suspending call, and
 * dataOrThrow turns GraphQL errors into typed exceptions. The card-token and email-verification
 * methods instead go through post. post sends the same headers over the shared OkHttp client and
 * reads the answer with json.
 */
package com.peltatia.android.net

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.peltatia.android.R
import com.peltatia.android.common.moshi
import com.peltatia.android.graphql.AddonCartQuery
import com.peltatia.android.graphql.AncillaryInformationPassesQuery
import com.peltatia.android.graphql.AncillaryInformationQuery
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.CancelOrderWithRefundOfferMutation
import com.peltatia.android.graphql.CancellationAndRefundStatusQuery
import com.peltatia.android.graphql.CancellationOptionsMutation
import com.peltatia.android.graphql.ChatAttributesQuery
import com.peltatia.android.graphql.ContactUsDetailsQuery
import com.peltatia.android.graphql.CreateAddonCartMutation
import com.peltatia.android.graphql.EmptyAddonCartMutation
import com.peltatia.android.graphql.MakeAddonOrderMutation
import com.peltatia.android.graphql.MakeAddonOrderWithWalletMutation
import com.peltatia.android.graphql.SearchFlightsQuery
import com.peltatia.android.graphql.SearchLocationsQuery
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.graphql.fragment.WalletPaymentResponseFragment
import com.peltatia.android.graphql.type.ExtraProductSelectionInput
import com.peltatia.android.graphql.type.SearchFlightRouteInput
import com.peltatia.android.graphql.type.SearchLocationType
import com.peltatia.android.model.Airport
import com.peltatia.android.model.AirportType
import com.peltatia.android.model.SearchFormData
import com.peltatia.android.graphql.MobileAppSettingsQuery
import com.peltatia.android.graphql.OrderDetailsQuery
import com.peltatia.android.graphql.OrderStatusDetailedQuery
import com.peltatia.android.graphql.OrderStatusQuery
import com.peltatia.android.graphql.PaymentDataQuery
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException

/**
 * Holds one ApolloClient per distinct base URL; entries are only added, at 486, and every access
 * is synchronized on the map itself.
 */
private val apolloClients = mutableMapOf<String, ApolloClient>()

/**
 * Created on first use and shared by every ApolloClient and every post call. The empty block adds
 * no interceptors beyond logging, and BODY logging applies only in debug builds.
 */
private val siteHttpClient by lazy { createOkHttpClient(HttpLoggingInterceptor.Level.BODY) {} }

/**
 * A client for the site at [baseUrl]: its GraphQL endpoint [baseUrl]/graphql and its email
 * verification calls under [baseUrl]/auth/. One ApolloClient is kept per base URL; each
 * GraphQLClient adds its own headers to every call: the partner id, the referer, the operation
 * tag and whatever [headers] the caller passes (for example "Authorization: Bearer <access
 * token>" for the subscribed order, or "Cookie" with the email-verification cookie).
 */
fun getGraphQLClient(
    baseUrl: String,
    partnerId: String,
    referer: String,
    operation: String,
    headers: Map<String, String> = emptyMap(),
): GraphQLClient {
    // Locking makes getOrPut atomic, so two threads asking for the same base URL at once get the
    // same client instead of building two.
    val apolloClient = synchronized(apolloClients) {
        apolloClients.getOrPut(baseUrl) {
            // One trailing slash is dropped before "/graphql" is appended, so "site/" and "site"
            // both give "site/graphql".
            ApolloClient.builder()
                .serverUrl(baseUrl.removeSuffix("/") + "/graphql")
                .okHttpClient(siteHttpClient)
                .build()
        }
    }
    // In Kotlin's map plus, the right-hand map wins on equal keys, so a caller passing its own
    // "Referer" or "X-Partner-Id" replaces the default one.
    val allHeaders = mapOf("X-Partner-Id" to partnerId, "Referer" to referer, "X-Operation" to operation) + headers
    // siteUrl ends with a slash so that post can append relative paths such as "auth/verify"
    // directly.
    return GraphQLClient(apolloClient, allHeaders, baseUrl.removeSuffix("/") + "/", siteHttpClient)
}

/**
 * The suspend calls the repositories and view models make. A GraphQL error naming
 * ORDER_NOT_FOUND or UNVERIFIED_EMAIL becomes [OrderNotFoundError] or [UnverifiedEmailError];
 * any other error, or an answer without data, an ApolloException.
 */
class GraphQLClient(
    private val apolloClient: ApolloClient,
    private val headers: Map<String, String>,
    private val siteUrl: String,
    private val httpClient: OkHttpClient,
) {

    /**
     * Built once per client from the same map that post sends, so GraphQL and JSON calls carry
     * identical headers.
     */
    private val requestHeaders = RequestHeaders.builder().apply { headers.forEach { (name, value) -> addHeader(name, value) } }.build()

    suspend fun fetchMobileAppsSettings(): MobileAppSettingsQuery.Data = query(MobileAppSettingsQuery())

    /**
     * Yields null when the server returns no orderStatus field; GraphQL errors still throw through
     * dataOrThrow.
     */
    suspend fun fetchOrderStatus(orderNumber: String, email: String): OrderStatusQuery.OrderStatus? =
        query(OrderStatusQuery(orderNumber, email)).orderStatus

    suspend fun fetchOrderStatusDetailed(orderNumber: String, email: String): OrderStatusDetailedQuery.Data =
        query(OrderStatusDetailedQuery(orderNumber, email))

    suspend fun fetchChatAttributes(): ChatAttributesQuery.Data = query(ChatAttributesQuery())

    suspend fun fetchOrderDetails(): OrderDetailsQuery.Data = query(OrderDetailsQuery())

    suspend fun fetchAvailableExtraProducts(): AvailableExtraProductsQuery.Data = query(AvailableExtraProductsQuery())

    suspend fun fetchBookingConfirmation(): BookingConfirmationQuery.Data = query(BookingConfirmationQuery())

    suspend fun fetchPaymentData(): PaymentDataQuery.Data = query(PaymentDataQuery())

    suspend fun fetchCancellationAndRefundStatus(): CancellationAndRefundStatusQuery.Data = query(CancellationAndRefundStatusQuery())

    suspend fun fetchContactUsDetails(): ContactUsDetailsQuery.Data = query(ContactUsDetailsQuery())

    suspend fun fetchAncillaryInformation(): AncillaryInformationQuery.Data = query(AncillaryInformationQuery())

    suspend fun fetchAncillaryInformationPasses(): AncillaryInformationPassesQuery.Data = query(AncillaryInformationPassesQuery())

    /**
     * Although it only fetches options, the server exposes this as a mutation, so it goes through
     * mutate.
     */
    suspend fun fetchCancellationOptions(): CancellationOptionsMutation.Data = mutate(CancellationOptionsMutation())

    /** The site's result page for the search and how many offers it holds. */
    suspend fun searchFlights(form: SearchFormData): Pair<String, Int> {
        // Every tripDetails entry must have fromCity, toCity and departureDate set, or the !!
        // throws a NullPointerException before any request is sent. The date is sent in ISO
        // yyyy-MM-dd form.
        val routes = form.tripDetails.map {
            SearchFlightRouteInput(it.fromCity!!.iataCode, it.toCity!!.iataCode, it.departureDate!!.toLocalDate().toString())
        }
        // A null searchFlights field is raised as an ApolloException, the same type as other
        // GraphQL failures, so callers catch only one type.
        val result = query(SearchFlightsQuery(routes, form.adults, form.children, form.infants, form.cabinClass, form.directFlights)).searchFlights
            ?: throw ApolloException("No flight search result")
        return result.resultUrl to result.numberOfResults
    }

    /** The airports and cities whose name or code match [searchPhrase]. */
    suspend fun searchLocations(searchPhrase: String): List<Airport?> =
        query(SearchLocationsQuery(searchPhrase)).searchLocations.orEmpty().map {
            // Any location type other than CITY, including unknown ones, becomes AIRPORT.
            val type = if (it.type == SearchLocationType.CITY) AirportType.CITY else AirportType.AIRPORT
            // A null state is stored as an empty string.
            Airport(it.code, type, it.name, it.cityName, it.cityCode, it.countryName, it.countryCode, it.continentName, it.continentCode, it.state.orEmpty(), it.multipleAirports)
        }

    /**
     * Gives false, rather than throwing, when the field is null or success is false or null.
     */
    suspend fun createAddonCart(extraProducts: List<ExtraProductSelectionInput>): Boolean =
        mutate(CreateAddonCartMutation(extraProducts)).createAddonCart?.success == true

    /**
     * A missing cart throws instead of returning null, so callers get an id or an exception.
     */
    suspend fun fetchAddonCartId(): String = query(AddonCartQuery()).addonCart?.id ?: throw ApolloException("No add-on cart")

    suspend fun emptyAddonCart(): Boolean = mutate(EmptyAddonCartMutation()).emptyAddonCart?.success == true

    /** Pays the cart with a card token; the answer and the transaction id. */
    suspend fun makeAddonOrder(cardToken: String): Pair<AddonPaymentResponseFragment, String> {
        // A null payment answer throws; otherwise the fragment and the transaction id come from
        // the same response.
        val order = mutate(MakeAddonOrderMutation(cardToken)).makeAddonOrder ?: throw ApolloException("No payment answer")
        return order.fragments.addonPaymentResponseFragment to order.transactionId
    }

    /** Pays the cart with a wallet (Google Pay) token; the answer and the transaction id. */
    suspend fun makeAddonOrderWithWallet(walletCode: String, walletToken: String): Pair<WalletPaymentResponseFragment, String> {
        val order = mutate(MakeAddonOrderWithWalletMutation(walletCode, walletToken)).makeAddonOrderWithWallet
            ?: throw ApolloException("No payment answer")
        return order.fragments.walletPaymentResponseFragment to order.transactionId
    }

    /** True once the order is cancelled; a refusal throws [CancelOrderWithRefundOfferError]. */
    suspend fun cancelOrderWithRefundOffer(refundOfferId: Long): Boolean {
        val result = mutate(CancelOrderWithRefundOfferMutation(refundOfferId)).cancelOrderWithRefundOffer
        // A null result also lands here. The when then sees a null error and yields a null message
        // resource, as it does for any error string it does not recognize.
        if (result?.success != true) throw CancelOrderWithRefundOfferError(
            when (result?.error) { // the reason the server gives, as CancellationError names it
                CancellationError.CANCELLATION_PROCESS_FAILED.error -> R.string.error_cancellation_process_failed
                CancellationError.ORDER_ALREADY_CANCELLED.error -> R.string.error_cancellation_already_cancelled
                CancellationError.TIME_EXPIRED.error -> R.string.error_cancellation_time_expired
                else -> null
            }
        )
        // The only way out without an exception, so false is never returned.
        return true
    }

    /** Hands the card to the site's card vault; the token that pays with it. */
    suspend fun getCardToken(number: String, expiry: String, cvc: String): String =
        post("payment/cardToken", mapOf("number" to number, "expiry" to expiry, "cvc" to cvc)).use { response ->
            response.json()["token"] as String
        }

    /** Asks the site to email a verification code; the answer says what comes next. */
    suspend fun requestEmailVerification(orderNumber: String, email: String): Instruction =
        post("auth/requestVerification", mapOf("orderNumber" to orderNumber, "email" to email)).use { response ->
            Instruction.valueOf(response.json()["instruction"] as String)
        }

    /** The verification cookie ("name=value") the site sets for a right code, null for a wrong one. */
    suspend fun verifyEmail(code: String, email: String): String? =
        post("auth/verify", mapOf("code" to code, "email" to email)).use { response ->
            response.header("Set-Cookie")?.substringBefore(";")?.takeIf { response.isSuccessful }
        }

    /** Whether the site still accepts the verification cookie this client sends for the order. */
    suspend fun isEmailVerified(orderNumber: String, email: String): Boolean =
        post("auth/status", mapOf("orderNumber" to orderNumber, "email" to email)).use { response ->
            response.json()["verified"] == true
        }

    /**
     * OkHttp's execute blocks, so it runs on the IO dispatcher. The caller owns the returned
     * response and must close it, which every public caller does with use.
     */
    private suspend fun post(path: String, body: Map<String, String>): okhttp3.Response = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(siteUrl + path)
            .headers(headers.toHeaders())
            .post(moshi.adapter(Map::class.java).toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        // Network failures surface as IOException and are not converted to ApolloException or
        // HttpException.
        httpClient.newCall(request).execute()
    }

    /**
     * A non-success status throws an HttpException carrying the code and the body, and body!!
     * assumes a body is present. verifyEmail skips this function, which is why a rejected code
     * gives null there instead of throwing.
     */
    private fun okhttp3.Response.json(): Map<*, *> {
        if (!isSuccessful) throw HttpException(retrofit2.Response.error<Unit>(code, body!!))
        return moshi.adapter(Map::class.java).fromJson(body!!.string())!!
    }

    /**
     * toBuilder copies the call so that this client's headers attach to it without changing the
     * shared ApolloClient.
     */
    private suspend fun <D : Operation.Data> query(query: Query<D, D, *>): D =
        await(apolloClient.query(query).toBuilder().requestHeaders(requestHeaders).build())

    private suspend fun <D : Operation.Data> mutate(mutation: Mutation<D, D, *>): D =
        await(apolloClient.mutate(mutation).toBuilder().requestHeaders(requestHeaders).build())

    /**
     * Bridges Apollo's callback to a coroutine. Cancelling the coroutine cancels the call, and
     * onFailure resumes only while the continuation is still active.
     */
    private suspend fun <D> await(call: ApolloCall<D>): D = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : ApolloCall.Callback<D>() {
            override fun onResponse(response: Response<D>) {
                // runCatching sends the exceptions from dataOrThrow, such as OrderNotFoundError,
                // to the suspended caller instead of the callback thread.
                continuation.resumeWith(runCatching { response.dataOrThrow() })
            }

            override fun onFailure(e: ApolloException) {
                if (continuation.isActive) continuation.resumeWithException(e)
            }
        })
    }

    /**
     * Only the first error counts, and errors win over any partial data. The code is read from
     * extensions.code and, without one, from the message. For example, extensions {code:
     * "ORDER_NOT_FOUND"} gives OrderNotFoundError, and a bare message "UNVERIFIED_EMAIL" gives
     * UnverifiedEmailError.
     */
    private fun <D> Response<D>.dataOrThrow(): D {
        val error = errors?.firstOrNull()
        if (error != null) {
            val code = (error.customAttributes["extensions"] as? Map<*, *>)?.get("code") ?: error.message
            throw when (code) {
                "ORDER_NOT_FOUND" -> OrderNotFoundError()
                "UNVERIFIED_EMAIL" -> UnverifiedEmailError()
                else -> ApolloException(error.message)
            }
        }
        // The exception message names the operation so that logs show which query returned
        // nothing.
        return data ?: throw ApolloException("No data in the answer to ${operation.name().name()}")
    }
}
