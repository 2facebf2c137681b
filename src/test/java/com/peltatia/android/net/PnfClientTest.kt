/*
 * Runs a boarding-pass download end to end against the shared StandInBackEnd. An auth name and key
 * from the config service fetch the order's boarding-pass metadata, and a wrong key must fail with
 * an HttpException. An MTP subscription token then authorizes the GraphQL order details. The
 * metadata and details both go into a Booking, which FileUtilityManager uses to fetch and store a
 * pass for each passenger leg, read back afterwards as a PDF.
 */
package com.peltatia.android.net

import com.peltatia.android.common.FileUtilityManager
import com.peltatia.android.graphql.toOrderDetails
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.standin.StandInBackEnd
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.create

@RunWith(RobolectricTestRunner::class)
class PnfClientTest {

    private val backEnd = StandInBackEnd.shared()
    private val pnf = getPnFService(backEnd.url("pnf/"))

    @After
    fun stop() = backEnd.close()

    @Test
    fun theBoardingPassesOfTheMetadataAreStoredPerLeg(): Unit = runBlocking {
        val auth = retrofit(backEnd.url("config/")).create<ConfigService>().getPnfAuth(ConfigService.GetPnfAuthBody(brand = "Peltatia"))
        val metadata = pnf.getBoardingPassMetadata("CONF01", auth.name, auth.auth)
        // runBlocking is nested in the lambda because assertThrows takes a plain function, and a
        // suspending call cannot run in it directly.
        assertThrows(HttpException::class.java) { runBlocking { pnf.getBoardingPassMetadata("CONF01", auth.name, "wrong") } }

        val token = getMtpService(backEnd.url("mtp/")).subscribe(MtpService.SubscribeBody("CONF01", "anna.berg@example.com", "app-mtp-android")).accessToken
        val details = getGraphQLClient(backEnd.baseUrl, "app-mtp-android", "test", "orderDetails", mapOf("Authorization" to "Bearer ${token.value}"))
            .fetchOrderDetails().toOrderDetails()
        val booking = Booking(OrderNumber("CONF01"), Email("anna.berg@example.com"), token, null, null, metadata, CheckinStatus.AVAILABLE, details, false, null)
        val files = FileUtilityManager(RuntimeEnvironment.getApplication())
        files.getBoardingPassesForSegment(pnf, booking, metadata.legs.single().passengerLegs)

        // Reading as ISO-8859-1 maps every byte to one character, so the PDF's binary parts do not
        // disturb the plain-text header and content being searched.
        val text = files.getBoardingPassFile(booking, "1-1").readText(Charsets.ISO_8859_1)
        assertTrue(text, text.startsWith("%PDF") && "Anna Berg SK1 ARN-LHR 2027-01-10 seat 12A" in text)
        assertEquals("12A", metadata.getPassengerSeat(metadata.legs.single().passengerLegs.single()))
    }
}
