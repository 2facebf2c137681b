package com.peltatia.android.net

import com.apollographql.apollo.api.Input
import com.peltatia.android.graphql.type.ExtraProductSelectionInput
import com.peltatia.android.graphql.type.OrderState
import com.peltatia.android.graphql.type.PaymentResponseType
import com.peltatia.android.model.SearchFormData
import com.peltatia.android.model.TripDetails
import com.peltatia.android.screen.home.configuration.StartPageProduct
import com.peltatia.android.standin.StandInBackEnd
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GraphQLClientTest {

    private val backEnd = StandInBackEnd.shared()

    /**
     * Builds a client with fixed partner and site arguments and the given headers.
     */
    private fun client(headers: Map<String, String> = emptyMap()) =
        getGraphQLClient(backEnd.baseUrl, "app-mtp-android", "https://www.peltatia.example/", "test", headers)

    /**
     * Subscribes to the order with the email to get an access token, then returns a client that
     * sends it as a Bearer Authorization header; a Cookie header is added only when a cookie is
     * given.
     */
    private fun subscribed(orderNumber: String, email: String, cookie: String? = null) = runBlocking {
        val token = getMtpService(backEnd.url("mtp/")).subscribe(MtpService.SubscribeBody(orderNumber, email, "app-mtp-android")).accessToken
        client(listOfNotNull("Authorization" to "Bearer ${token.value}", cookie?.let { "Cookie" to it }).toMap())
    }

    @After
    fun stop() = backEnd.close()

    @Test
    fun anOrderIsGivenOutOnlyForItsOwnEmail(): Unit = runBlocking {
        // The email matches regardless of case: a capitalised form of the address finds the order,
        // while a different address raises OrderNotFoundError.
        val order = client().fetchOrderStatusDetailed("CONF01", "Anna.Berg@example.com").orderStatus?.asOrderStatusProcessing
        assertEquals("CONF01", order?.orderNumber)
        assertEquals("Anna Berg", order?.customerDetails?.name)
        assertEquals("Anna", order?.trips?.single()?.travelers?.first()?.firstName)
        assertThrows(OrderNotFoundError::class.java) {
            runBlocking { client().fetchOrderStatusDetailed("CONF01", "bo.lind@example.com") }
        }
    }

    @Test
    fun cancellingWithTheRefundOfferCancelsTheOrderOnce(): Unit = runBlocking {
        val client = subscribed("CONF01", "anna.berg@example.com")
        assertEquals(OrderState.UNCHANGED, client.fetchOrderDetails().orderNew?.orderState)
        assertNull(client.fetchCancellationAndRefundStatus().orderNew?.refundStatus)
        val offer = client.fetchCancellationOptions().cancellationOptions.refundOffers!!.single()!!

        assertTrue(client.cancelOrderWithRefundOffer((offer.refundOfferId as Number).toLong()))
        assertEquals(OrderState.CANCELED, client.fetchOrderDetails().orderNew?.orderState)
        val refund = client.fetchCancellationAndRefundStatus().orderNew?.refundStatus?.refundedCasesTotalAmount?.fragments?.currencyAmountFragment
        assertEquals(96500L to "SEK", (refund?.value as Number).toLong() to refund.currency.code)
        // After the cancel, no refund offers are left, and a second cancel with the same id raises
        // UnverifiedEmailError's sibling error, CancelOrderWithRefundOfferError.
        assertTrue(client.fetchCancellationOptions().cancellationOptions.refundOffers!!.isEmpty())
        assertThrows(CancelOrderWithRefundOfferError::class.java) {
            runBlocking { client.cancelOrderWithRefundOffer((offer.refundOfferId as Number).toLong()) }
        }
    }

    @Test
    fun anUnverifiedEmailGetsTheOrderAfterTheEmailedCode(): Unit = runBlocking {
        assertThrows(UnverifiedEmailError::class.java) {
            runBlocking { subscribed("VERI05", "eva.nord@example.com").fetchOrderDetails() }
        }
        assertEquals(Instruction.CHALLENGED, client().requestEmailVerification("VERI05", "eva.nord@example.com"))
        assertNull(client().verifyEmail("000000", "eva.nord@example.com"))
        val cookie = client().verifyEmail(backEnd.verificationCode("eva.nord@example.com")!!, "eva.nord@example.com")!!

        // The cookie has to go with the token: with it the order loads and isEmailVerified is
        // true, while a client without it gets false.
        val verified = subscribed("VERI05", "eva.nord@example.com", cookie)
        assertEquals("VERI05", verified.fetchOrderDetails().orderNew?.orderNumber)
        assertTrue(verified.isEmailVerified("VERI05", "eva.nord@example.com"))
        assertFalse(client().isEmailVerified("VERI05", "eva.nord@example.com"))
    }

    @Test
    fun flightSearchCountsTheOffersOnEveryRouteAndAirportsMatchByNameOrCode(): Unit = runBlocking {
        // Locations match by name or code; a city search returns the city first, then its
        // airports.
        val (arlanda, heathrow) = client().searchLocations("arlanda").single()!! to client().searchLocations("LHR").single()!!
        assertEquals(listOf("Stockholm", "Arlanda", "Bromma"), client().searchLocations("stockholm").map { it?.name })
        val outbound = TripDetails(arlanda, heathrow, LocalDateTime.of(2027, 3, 1, 0, 0))
        val back = TripDetails(heathrow, arlanda, LocalDateTime.of(2027, 3, 8, 0, 0))

        // The form holds both legs, cabin ECONOMY and the counts 2, 1 and 2, which show up as
        // adults, children and infants in the URL; the second value of the pair is the offer
        // count.
        val (url, offers) = client().searchFlights(SearchFormData(listOf(outbound, back), "ECONOMY", 2, 1, 2, false))
        assertEquals(2, offers)
        assertTrue(url, url.startsWith(backEnd.url("site/flights/results?route=ARN-LHR-2027-03-01&route=LHR-ARN-2027-03-08&adults=2&children=1&infants=2")))
        // These legs match no offers, so the count is 0.
        assertEquals(0, client().searchFlights(SearchFormData(listOf(back, back.copy(fromCity = arlanda)), "ECONOMY", 1, 0, 0, true)).second)
    }

    @Test
    fun theStartPageFollowsTheSiteSettings(): Unit = runBlocking {
        // The time frames come in descending order of their end, down to zero, and the third frame
        // offers fast track, then lounge.
        val timeFrames = client().fetchMobileAppsSettings().toStartPageConfiguration().timeFrames
        assertEquals(listOf(Duration.ofDays(3), Duration.ofDays(2), Duration.ofHours(3), Duration.ZERO), timeFrames.map { it.timeFrameEndIn })
        assertEquals(listOf(StartPageProduct.FAST_TRACK, StartPageProduct.LOUNGE), timeFrames[2].products)
    }

    @Test
    fun aCartOfAvailableProductsIsPaidOnceAndADeclinedCardPaysNothing(): Unit = runBlocking {
        val client = subscribed("CONF01", "anna.berg@example.com")
        val available = client.fetchAvailableExtraProducts().orderNew?.trips?.single()?.availableExtraProducts?.map { it?.code }
        assertEquals(listOf("SEATING_SEATMAP", "FAST_TRACK"), available)
        assertEquals(listOf("CARD", "WALLET", "WALLET"), client.fetchPaymentData().paymentData?.availablePaymentMethods?.map { it?.type })
        // Only codes offered for the trip go into a cart: LOUNGE is refused and FAST_TRACK
        // accepted.
        assertFalse(client.createAddonCart(listOf(ExtraProductSelectionInput("LOUNGE", selectionNone = Input.fromNullable(true)))))
        assertTrue(client.createAddonCart(listOf(ExtraProductSelectionInput("FAST_TRACK", selectionNone = Input.fromNullable(true)))))

        // A declined card pays nothing. A valid card gives a receipt with the order number and a
        // 36-character transaction id. After that, paying again with the same card fails and
        // emptying the cart gives false.
        assertFalse(client.makeAddonOrder("declined-4000").first.success)
        val (receipt, transactionId) = client.makeAddonOrder("card-4111")
        assertEquals(PaymentResponseType.RECEIPT to "CONF01", receipt.type to receipt.orderNumber)
        assertEquals(36, transactionId.length)
        assertFalse(client.makeAddonOrder("card-4111").first.success)
        assertFalse(client.emptyAddonCart())
    }
}
