/*
 * Checks that OrderStatusQuery puts both variables into its request body and that parsing a reply
 * reads the state enum. A state name the enum does not list is read as UNKNOWN__ instead of
 * failing.
 */
package com.peltatia.android.graphql

import com.peltatia.android.graphql.type.OrderStatusState
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderStatusQueryTest {

    @Test
    fun requestCarriesTheVariablesAndTheReplyGivesTheState() {
        val query = OrderStatusQuery(orderNumber = "ABC123", email = "a@b.c")
        val body = query.composeRequestBody().utf8()
        assertTrue(body, body.contains("\"orderNumber\":\"ABC123\"") && body.contains("\"email\":\"a@b.c\""))

        val reply = """{"data":{"orderStatus":{"__typename":"OrderStatus","state":"PROCESSING_PAYMENT"}}}"""
        val response = query.parse(Buffer().writeUtf8(reply))
        assertEquals(OrderStatusState.PROCESSING_PAYMENT, response.data?.orderStatus?.state)

        // NEW_STATE is not among the enum's values, so the parser gives UNKNOWN__.
        val unknown = """{"data":{"orderStatus":{"__typename":"OrderStatus","state":"NEW_STATE"}}}"""
        assertEquals(OrderStatusState.UNKNOWN__, query.parse(Buffer().writeUtf8(unknown)).data?.orderStatus?.state)
    }
}
