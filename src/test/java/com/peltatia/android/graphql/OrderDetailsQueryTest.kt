package com.peltatia.android.graphql

import com.peltatia.android.graphql.type.PartOfExternalFlights
import com.peltatia.android.model.Content
import com.peltatia.android.model.Product
import com.peltatia.android.model.ProductPerPassenger
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderDetailsQueryTest {

    @Test
    fun storedOrderIsMappedIntoTheTripModelWithItsAddOnOrders() {
        val data = javaClass.getResource("/graphql/order_details.json")!!.readText().toOrderDetails()!!
        // The stored form that the demo order and the database keep reads back to the same data.
        assertEquals(data, data.fromOrderDetails().toOrderDetails())

        val details = data.toOrderDetails()
        assertEquals("https://peltatia.se/trip", details.postBookingLink)
        assertEquals(BookingStatus.CHANGED, details.bookingStatus)
        assertEquals(PartOfExternalFlights.UNKNOWN__, details.partOfExternalFlights)
        assertEquals(listOf("PNR1"), details.airlineInformation.map { it.pnr })

        val bound = details.trip.bounds.single()
        assertEquals("4242", bound.segments.single().virtualCard?.lastFourDigits)
        // Baggage is listed per bound: the fare's cabin and checked bags, the second bag bought
        // with the booking and the GDS bag of the add-on order.
        assertEquals(
            listOf("CABIN_BAGGAGE_PER_TRAVELER", "BAGGAGE", "SECOND_BAG", "SERVICE_BAGGAGE_GDS"),
            bound.boundProducts.map { (it.product as Product.Baggage).productCode }
        )
        // The lounge bought afterwards and the chosen bundle option belong to the whole trip.
        assertEquals(
            listOf(
                ProductPerPassenger("1", Product.SimpleProduct("LOUNGE", "Lounge")),
                ProductPerPassenger(
                    null,
                    Product.AncillaryBundle("ANCILLARY_BUNDLE", "Plus", listOf(Content("Cabin bag", 1, 8, "KG", "CABIN_BAGGAGE")))
                ),
            ),
            details.trip.otherProducts
        )
        // An order without trips yet maps to the blank trip.
        assertEquals("", data.copy(orderNew = data.orderNew!!.copy(trips = emptyList())).toOrderDetails().trip.id)
    }
}
