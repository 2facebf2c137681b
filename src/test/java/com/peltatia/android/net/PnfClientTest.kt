package com.peltatia.android.net

import com.peltatia.android.standin.StandInBackEnd
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.create

@RunWith(RobolectricTestRunner::class)
class PnfClientTest {

    private val backEnd = StandInBackEnd()
    private val pnf = getPnFService(backEnd.url("pnf/"))

    @After
    fun stop() = backEnd.close()

    @Test
    fun theBoardingPassOfTheMetadataIsDownloadedToAFile(): Unit = runBlocking {
        val auth = retrofit(backEnd.url("config/")).create<ConfigService>().getPnfAuth(ConfigService.GetPnfAuthBody(brand = "Peltatia"))
        val metadata = pnf.getBoardingPassMetadata("CONF01", auth.name, auth.auth)
        assertEquals("12A", metadata.getPassengerSeat(metadata.legs.single().passengerLegs.single()))

        val file = File.createTempFile("boardingPass", ".pdf").apply { deleteOnExit() }
        val response = pnf.downloadBoardingPass(metadata.getBoardingPassUrl("1-1")!!)
        assertTrue(response.isSuccessful)
        response.body.copyTo(file)
        val text = file.readText(Charsets.ISO_8859_1)
        assertTrue(text, text.startsWith("%PDF") && "Anna Berg SK1 ARN-LHR 2027-01-10 seat 12A" in text)

        assertThrows(HttpException::class.java) { runBlocking { pnf.getBoardingPassMetadata("CONF01", auth.name, "wrong") } }
    }
}
