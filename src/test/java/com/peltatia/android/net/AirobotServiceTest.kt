package com.peltatia.android.net

import com.peltatia.android.standin.StandInBackEnd
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class AirobotServiceTest {

    private val backEnd = StandInBackEnd.shared()
    private val service = getAirobotService(backEnd.baseUrl)

    @After
    fun stop() = backEnd.close()

    @Test
    fun aCheckInRequestGivesItsBoardingPassesOnlyWithAToken(): Unit = runBlocking {
        val pass = service.getBoardingPassMetadata("chk-conf01-1", "token").boardingPasses!!.single()
        assertEquals(listOf("12A", "B"), listOf(pass.seatNumber, pass.boardingGroup))
        // The suspend call runs inside runBlocking so that assertThrows can catch the
        // HttpException it raises.
        assertEquals(401, assertThrows(HttpException::class.java) { runBlocking { service.getBoardingPassMetadata("chk-conf01-1", "") } }.code())
    }
}
