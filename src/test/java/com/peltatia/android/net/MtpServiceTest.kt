/*
 * Checks the MTP service's subscribe call against the shared StandInBackEnd: a matching order and
 * email give back the same order number and an access token, and the same order with another email
 * throws OrderNotFoundError.
 */
package com.peltatia.android.net

import com.peltatia.android.standin.StandInBackEnd
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MtpServiceTest {

    private val backEnd = StandInBackEnd.shared()
    private val service = getMtpService(backEnd.url("mtp/"))

    @After
    fun stop() = backEnd.close()

    @Test
    fun subscribingGivesATokenOnlyForAMatchingOrder(): Unit = runBlocking {
        val response = service.subscribe(MtpService.SubscribeBody("CONF01", "anna.berg@example.com", "app-mtp-android"))
        assertEquals("CONF01", response.orderNumber.value)
        // Only the token's length is checked, 36 characters, and not its content.
        assertEquals(36, response.accessToken.value.length)

        assertThrows(OrderNotFoundError::class.java) {
            runBlocking { service.subscribe(MtpService.SubscribeBody("CONF01", "eva.nord@example.com", "app-mtp-android")) }
        }
    }
}
