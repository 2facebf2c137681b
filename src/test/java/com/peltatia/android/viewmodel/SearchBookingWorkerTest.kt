package com.peltatia.android.viewmodel

import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.peltatia.android.db.getBookingDatabase
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingViewModelTest.Companion.PARTNER_ID
import com.peltatia.android.viewmodel.BookingViewModelTest.Companion.awaitCondition
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchBookingWorkerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val backEnd = StandInBackEnd.shared()

    @After
    fun stop() = backEnd.close()

    private fun runSearch(workManager: WorkManager): WorkInfo {
        val request = createSearchBookingWorkRequest(Email("bo.lind@example.com"), OrderNumber("PROC02"), PARTNER_ID)
        workManager.enqueue(request)
        var info: WorkInfo? = null
        awaitCondition {
            info = workManager.getWorkInfoById(request.id).get()
            // && binds tighter than ||, so polling stops once the first attempt has left RUNNING
            // (a retry puts it back to ENQUEUED), or as soon as the work has finished.
            info?.runAttemptCount == 1 && info?.state != WorkInfo.State.RUNNING || info?.state?.isFinished == true
        }
        return info!!
    }

    private fun stored() = runBlocking { getBookingDatabase(context).bookingDao.getBookingBy(OrderNumber("PROC02")) }

    @Test
    fun thePendingBookingIsStoredOnceTheStandInConfirmsTheOrder() {
        pointSettingsAt(backEnd)
        // Clears any row a previous run left, so assertNull checks only this run.
        runBlocking { getBookingDatabase(context).bookingDao.removeBooking(OrderNumber("PROC02")) }
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val workManager = WorkManager.getInstance(context)

        assertEquals(WorkInfo.State.ENQUEUED, runSearch(workManager).state)
        assertNull(stored())

        backEnd.order("PROC02")["state"] = "CONFIRMED"
        assertEquals(WorkInfo.State.SUCCEEDED, runSearch(workManager).state)
        assertEquals("PROC02", stored()?.orderDetails?.orderNumber)
    }
}
