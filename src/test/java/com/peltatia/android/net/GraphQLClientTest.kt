package com.peltatia.android.net

import com.peltatia.android.graphql.type.OrderStatusState
import com.peltatia.android.standin.StandInBackEnd
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GraphQLClientTest {

    private val backEnd = StandInBackEnd()
    private val client = getGraphQLClient(backEnd.baseUrl, "app-mtp-android", "https://www.peltatia.example/", "orderStatus")

    @After
    fun stop() = backEnd.close()

    @Test
    fun anOrderIsGivenOutOnlyForItsOwnEmail(): Unit = runBlocking {
        assertEquals(OrderStatusState.PROCESSING, client.fetchOrderStatus("PROC02", "Bo.Lind@example.com")?.state)
        assertEquals(OrderStatusState.FAILED, client.fetchOrderStatus("FAIL03", "cai.ek@example.com")?.state)
        assertThrows(OrderNotFoundError::class.java) {
            runBlocking { client.fetchOrderStatus("PROC02", "cai.ek@example.com") }
        }
    }
}
