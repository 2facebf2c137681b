package com.peltatia.android.net

import com.peltatia.android.graphql.type.OrderState
import com.peltatia.android.standin.StandInBackEnd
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

    private val backEnd = StandInBackEnd()

    private fun client(headers: Map<String, String> = emptyMap()) =
        getGraphQLClient(backEnd.baseUrl, "app-mtp-android", "https://www.peltatia.example/", "test", headers)

    private fun subscribed(orderNumber: String, email: String, cookie: String? = null) = runBlocking {
        val token = getMtpService(backEnd.url("mtp/")).subscribe(MtpService.SubscribeBody(orderNumber, email, "app-mtp-android")).accessToken
        client(listOfNotNull("Authorization" to "Bearer ${token.value}", cookie?.let { "Cookie" to it }).toMap())
    }

    @After
    fun stop() = backEnd.close()

    @Test
    fun anOrderIsGivenOutOnlyForItsOwnEmail(): Unit = runBlocking {
        val order = client().fetchOrderStatusDetailed("CONF01", "Anna.Berg@example.com").orderStatus?.asOrderStatusProcessing
        assertEquals("CONF01", order?.orderNumber)
        assertEquals("Anna Berg", order?.customerDetails?.name)
        assertThrows(OrderNotFoundError::class.java) {
            runBlocking { client().fetchOrderStatusDetailed("CONF01", "bo.lind@example.com") }
        }
    }

    @Test
    fun cancellingWithTheRefundOfferCancelsTheOrderOnce(): Unit = runBlocking {
        val client = subscribed("CONF01", "anna.berg@example.com")
        assertEquals(OrderState.UNCHANGED, client.fetchOrderDetails().orderNew?.orderState)
        val offer = client.fetchCancellationOptions().cancellationOptions.refundOffers!!.single()!!

        assertTrue(client.cancelOrderWithRefundOffer((offer.refundOfferId as Number).toLong()))
        assertEquals(OrderState.CANCELED, client.fetchOrderDetails().orderNew?.orderState)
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

        val verified = subscribed("VERI05", "eva.nord@example.com", cookie)
        assertEquals("VERI05", verified.fetchOrderDetails().orderNew?.orderNumber)
        assertTrue(verified.isEmailVerified("VERI05", "eva.nord@example.com"))
        assertFalse(client().isEmailVerified("VERI05", "eva.nord@example.com"))
    }
}
