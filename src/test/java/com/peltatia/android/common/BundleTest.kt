/*
 * Tests the Bundle extension properties that screens use for their arguments. Values written
 * through them must read back after the Bundle goes through a Parcel. Each value must sit under
 * the literal key a screen would use with bundleOf, and a missing key reads as false or 0. A null
 * written through a property whose setter refuses it throws IllegalArgumentException.
 */
package com.peltatia.android.common

import android.os.Bundle
import android.os.Parcel
import androidx.core.os.bundleOf
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.SchemaModel
import com.peltatia.android.model.TripDetails
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleTest {

    /** The arguments as a screen gets them back after they were parcelled, for example after process death. */
    private fun Bundle.parcelled(): Bundle {
        // Parcels come from a pool, so the finally block gives this one back even if writing or
        // reading throws.
        val parcel = Parcel.obtain()
        try {
            writeToParcel(parcel, 0)
            // Rewinds to the start so createFromParcel reads what writeToParcel just wrote.
            parcel.setDataPosition(0)
            // A parcelled Bundle unpacks lazily with its class loader, so the test's loader is set
            // for the app's model classes to be found on the first read.
            return Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = BundleTest::class.java.classLoader }
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun argumentsAreReadBackAfterParcelling() {
        val trip = TripDetails(fromCity = null, toCity = null, departureDate = LocalDateTime.of(2024, 4, 7, 9, 30))
        val schemas = listOf(SchemaModel("VISA", "Visa"), SchemaModel("MC", "Mastercard"))
        val written = Bundle().apply {
            orderNumber = OrderNumber("ORD1")
            email = Email("a@b.c")
            boundIndex = 2
            // A null postArgs is written as well and must come back as null rather than fail.
            postArgs = null
            cardSchemas = schemas
            isFromHome = true
            isFromPush = false
            tripDetails = listOf(trip)
            refundOfferId = 42L
            ryanairPriceType = RyanAirPriceType.Total
            forwardUrl = "https://example.com/next"
        }

        val read = written.parcelled()
        assertEquals(OrderNumber("ORD1"), read.orderNumber)
        assertEquals(Email("a@b.c"), read.email)
        assertEquals(2, read.boundIndex)
        assertEquals(null, read.postArgs)
        assertEquals(schemas, read.cardSchemas)
        assertTrue(read.isFromHome)
        // assertEquals is used here rather than assertFalse because isFromPush reads as a nullable
        // Boolean.
        assertEquals(false, read.isFromPush)
        assertEquals(listOf(trip), read.tripDetails)
        assertEquals(42L, read.refundOfferId)
        assertEquals(RyanAirPriceType.Total, read.ryanairPriceType)
        assertEquals("https://example.com/next", read.forwardUrl)
    }

    @Test
    fun eachValueIsKeptUnderTheKeyScreensUseInBundleOf() {
        // These keys are plain strings as a screen would pass them; the property getters must read
        // the very same keys.
        val args = bundleOf("isFromHome" to true, "isArchiveSelected" to true, "passengerId" to "P1", "referrerUrl" to "https://ref")
        assertTrue(args.isFromHome)
        assertTrue(args.isArchiveSelected)
        assertEquals("P1", args.passengerId)
        assertEquals("https://ref", args.referrerUrl)

        // The trip details of a search are not kept under the deep-link path of the same name.
        val search = Bundle().apply { tripDetails = emptyList() }
        // A search's trip details and the deep-link path use two different constants, so a search
        // list is never read from the path's key.
        assertNotEquals(TRIP_DETAILS, TRIP_DETAILS_KEY)
        assertTrue(search.containsKey(TRIP_DETAILS_KEY))
        assertFalse(search.containsKey(TRIP_DETAILS))
        // Unset flags and numbers read as false and 0.
        assertFalse(Bundle().isPaymentSuccessful)
        assertEquals(0, Bundle().legId)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aValueOfAnUnsupportedTypeIsRefused() {
        // Assigning null to isFromPush must throw IllegalArgumentException instead of storing a
        // null.
        Bundle().isFromPush = null
    }
}
