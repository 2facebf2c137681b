/*
 * Tests the Room booking database through its DAOs on one instance shared by the run. clearTables
 * empties it before and after each test. The booking test stores a booking parsed from a GraphQL
 * fixture and reads back its details, extra products and refund status. It then archives and
 * deletes it. The recent-search test links searches to airports through cross-reference rows and
 * reads them back as LiveData. It checks that the newest search comes first, that a search's
 * airports come from its cross references, and that a duplicate insert is refused.
 */
package com.peltatia.android.db

import android.os.Looper
import androidx.lifecycle.LiveData
import com.peltatia.android.db.entities.AirportInDB
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.db.entities.RecentSearchAirportCrossRef
import com.peltatia.android.db.entities.RecentSearchInDB
import com.peltatia.android.graphql.toAvailableExtraProducts
import com.peltatia.android.graphql.toOrderDetails
import com.peltatia.android.model.AirportType
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RecentSearchType
import com.peltatia.android.model.RefundCase
import com.peltatia.android.model.RefundStatus
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookingDatabaseTest {

    /**
     * getBookingDatabase is given the application; the comment below relies on it handing back the
     * same instance each time.
     */
    private val database = getBookingDatabase(RuntimeEnvironment.getApplication())

    // The database is one instance for the whole run, so each test starts and leaves it empty.
    @Before
    @After
    fun clearTables() = runBlocking(Dispatchers.IO) { database.clearAllTables() }

    /**
     * observeForever makes the LiveData active so its query runs. The loop then idles the main
     * looper, where the value is delivered, and sleeps between tries: up to 200 tries, about 2
     * seconds, before it fails with "no value".
     */
    private fun <T> LiveData<T>.awaitValue(): T {
        observeForever {}
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        error("no value")
    }

    /**
     * Builds an airport row that differs only by code and city; the other columns are fixed filler
     * values.
     */
    private fun airport(iataCode: String, city: String) =
        AirportInDB(iataCode, AirportType.AIRPORT, "$city Airport", city, iataCode, "Sweden", "SE", "Europe", "EU", "", false, 0, true)

    @Test
    fun bookingIsStoredReadBackArchivedAndDeleted() = runBlocking {
        val bookingDao = database.bookingDao
        val orderNumber = OrderNumber("ABC123")
        // The fixture is read from the test resources, parsed as a GraphQL answer and mapped to
        // the model stored in the booking. The !! fails the test if either step gives null.
        val orderDetails = javaClass.getResource("/graphql/order_details.json")!!.readText().toOrderDetails()!!.toOrderDetails()
        // A minimal answer with a single BAGGAGE product, enough to check that the extra-products
        // column reads back equal.
        val extraProducts = """{"data":{"orderNew":{"__typename":"OrderNew","trips":[{"__typename":"Trip","availableExtraProducts":[
            {"__typename":"ExtraProductNew","code":"BAGGAGE","name":null,"sellSpecification":{"__typename":"SellSpecificationBaggageNew"}}]}]}}}""".toAvailableExtraProducts()!!
        // The booking is inserted unarchived (false) and with checkin AVAILABLE; the refund status
        // is written afterwards by its own update.
        bookingDao.insertBooking(
            BookingInDB(orderNumber, Email("ada@example.com"), null, extraProducts, null, null, CheckinStatus.AVAILABLE, orderDetails, false, null, null)
        )
        val refundCase = RefundCase.Linked("2026-12-02T10:00:00Z", "REF1", "Refund requested", null)
        bookingDao.updateRefundStatus(orderNumber, RefundStatus(listOf(refundCase), "Refund", null, null, "Peltatia"))

        val stored = bookingDao.getBookingBy(orderNumber)!!
        assertEquals(orderDetails, stored.orderDetails)
        assertEquals(extraProducts, stored.availableExtraProductsData)
        // Only the cases of the refund status are compared after the read-back.
        assertEquals(listOf(refundCase), bookingDao.getRefundStatus(orderNumber)!!.cases)
        assertFalse(stored.isMarkedArchive)

        bookingDao.archiveBooking(orderNumber)
        // After archiving, the booking is still listed, now marked archived; removing it is what
        // makes getBookingBy return null.
        assertTrue(bookingDao.getBookings().single().isMarkedArchive)
        bookingDao.removeBooking(orderNumber)
        assertNull(bookingDao.getBookingBy(orderNumber))
    }

    @Test
    fun recentSearchesComeBackNewestFirstWithTheirAirports() = runBlocking {
        val airportDao = database.airportDao
        val recentSearchDao = database.recentSearchDao
        airportDao.insertRecentAirport(airport("ARN", "Stockholm"))
        airportDao.insertRecentAirport(airport("GOT", "Gothenburg"))
        airportDao.insertRecentAirport(airport("LHR", "London"))
        val dates = listOf(LocalDate.of(2030, 5, 1))
        // Search id 0 lets Room assign the id; the insert returns the new row id, which is used
        // for the cross references and the order check.
        val older = recentSearchDao.insertRecentSearch(RecentSearchInDB(0, dates, listOf("ARN", "LHR"), 100, true, RecentSearchType.OneWayTrip, "url1"))
        val newer = recentSearchDao.insertRecentSearch(RecentSearchInDB(0, dates, listOf("GOT", "ARN"), 200, true, RecentSearchType.OneWayTrip, "url2"))
        recentSearchDao.insertRecentSearchAirportRefs(
            listOf(RecentSearchAirportCrossRef(older, "ARN"), RecentSearchAirportCrossRef(older, "LHR"), RecentSearchAirportCrossRef(newer, "GOT"))
        )
        // The same dates and flights again are ignored, which the search form reads as "already stored".
        assertEquals(-1L, recentSearchDao.insertRecentSearch(RecentSearchInDB(0, dates, listOf("ARN", "LHR"), 300, true, RecentSearchType.OneWayTrip, "url3")))

        // The newer search, inserted second, comes back first.
        val visible = recentSearchDao.getRecentSearchWithAirports().awaitValue()
        assertEquals(listOf(newer, older), visible.map { it.recentSearch.searchId })
        // The newer search's flights also name ARN, but only GOT was linked, so a search's
        // airports come from its cross references, not from its flights.
        assertEquals(listOf("GOT"), visible[0].airports.map { it.iataCode })
        // Compared as a set because the order of a search's airports is not checked.
        assertEquals(setOf("ARN", "LHR"), visible[1].airports.map { it.iataCode }.toSet())
        // The lookup by id returns the stored flights list as written.
        assertEquals(listOf("ARN", "LHR"), recentSearchDao.getRecentSearchWithAirports(older)!!.recentSearch.flights)
    }
}
