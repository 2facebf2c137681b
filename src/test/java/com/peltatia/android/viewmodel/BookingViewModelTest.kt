/*
 * Robolectric tests of BookingViewModel against the StandInBackEnd and the app's booking database.
 * Before each test, the settings are pointed at the back end, CONF01 is removed from the database
 * and a new view model is made; after each test, the back end is closed. addTrip runs a booking
 * search and waits for its result, and storedBooking reads what the database holds. The waits in
 * the companion poll a condition while running the main looper, with a ten-second limit.
 */
package com.peltatia.android.viewmodel

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import com.peltatia.android.common.isOrderNotFoundError
import com.peltatia.android.db.getBookingDatabase
import com.peltatia.android.demo.DemoOrderHelper
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.toBooking
import com.peltatia.android.net.OrderNotFoundError
import com.peltatia.android.standin.StandInBackEnd
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookingViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var backEnd: StandInBackEnd
    private lateinit var viewModel: BookingViewModel

    @Before
    fun start() {
        backEnd = StandInBackEnd.shared()
        // Done before the view model is created, so the view model is made after its settings
        // point at this back end.
        pointSettingsAt(backEnd)
        // Removing CONF01 first means no test sees a booking stored by an earlier one.
        runBlocking { getBookingDatabase(context).bookingDao.removeBooking(OrderNumber("CONF01")) }
        viewModel = defaultBookingViewModelFactory(context).create(BookingViewModel::class.java)
    }

    @After
    fun stop() = backEnd.close()

    private fun addTrip(orderNumber: String, email: String): Result<OrderNumber> {
        viewModel.searchBooking(OrderNumber(orderNumber), Email(email), PARTNER_ID, false)
        // Returns the first value the result LiveData delivers; the !! fails if that value is
        // null.
        return awaitValue(viewModel.getSearchBookingResult)!!
    }

    private fun storedBooking(orderNumber: String): Booking? =
        runBlocking { getBookingDatabase(context).bookingDao.getBookingBy(OrderNumber(orderNumber))?.toBooking() }

    @Test
    fun addingATripStoresItWithItsOrderDetails() {
        // The email is given with capitals here and the order is still found.
        assertEquals(OrderNumber("CONF01"), addTrip("CONF01", "Anna.Berg@example.com").getOrThrow())
        val booking = storedBooking("CONF01")!!
        assertEquals("CONF01", booking.orderDetails.orderNumber)
        assertTrue(booking.orderDetails.passengers.isNotEmpty())
        assertEquals(booking, viewModel.bookingAdded)
    }

    @Test
    fun aWrongEmailEndsInTheOrderNotFoundError() {
        // An email that does not belong to the order gives OrderNotFoundError, and neither the
        // database nor bookingAdded keeps anything.
        val error = addTrip("CONF01", "cai.ek@example.com").exceptionOrNull()!!
        assertTrue(error is OrderNotFoundError && error.isOrderNotFoundError)
        assertNull(storedBooking("CONF01"))
        assertNull(viewModel.bookingAdded)
    }

    @Test
    fun archivingAndDeletingABooking() {
        addTrip("CONF01", "anna.berg@example.com").getOrThrow()
        val booking = storedBooking("CONF01")!!
        assertFalse(booking.isMarkedArchive)

        viewModel.archiveBooking(booking)
        awaitCondition { storedBooking("CONF01")?.isMarkedArchive == true }

        // A directory named after the order stands for the trip's saved files, and
        // removeAdditionalFiles is expected to delete it.
        val passes = File(context.filesDir, "CONF01").apply { mkdirs() }
        viewModel.removeBookingFromDb(booking)
        viewModel.removeAdditionalFiles(booking)
        awaitCondition { storedBooking("CONF01") == null }
        assertFalse(passes.exists())
    }

    @Test
    fun aBookingReadBeforeTheBoardingPassesWereSyncedKeepsTheMetadataStoredSince() {
        addTrip("CONF01", "anna.berg@example.com").getOrThrow()
        val synced = DemoOrderHelper(context).getBoardingPassMetadata()
        // A copy read before the sync: its metadata has no legs and its archive flag is changed,
        // so that storing it visibly changes the row.
        val readBefore = storedBooking("CONF01")!!.copy(boardingPassMetadata = synced.copy(legs = emptyList()), isMarkedArchive = true)
        runBlocking { getBookingDatabase(context).bookingDao.updateBoardingPassMetadata(OrderNumber("CONF01"), synced) }
        viewModel.storeBooking(readBefore)
        // The archive flag showing up proves the store has run. The metadata must still be the
        // synced one, not the older copy's.
        awaitCondition { storedBooking("CONF01")!!.isMarkedArchive }
        assertEquals(synced, storedBooking("CONF01")!!.boardingPassMetadata)
    }

    companion object {
        const val PARTNER_ID = "app-mtp-android"

        fun <T> awaitValue(liveData: LiveData<T>): T {
            // NONE, not null, marks that no value has arrived, so a LiveData that delivers null
            // still ends the wait.
            var value: Any? = NONE
            liveData.observeForever { value = it }
            awaitCondition { value !== NONE }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

        fun awaitCondition(condition: () -> Boolean) {
            // check throws IllegalStateException with "timed out" after ten seconds. Each round
            // runs the queued main-thread work, then sleeps so background work can go on.
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        /**
         * A private object compared by identity, so no real value can be mistaken for it.
         */
        private val NONE = Any()
    }
}
