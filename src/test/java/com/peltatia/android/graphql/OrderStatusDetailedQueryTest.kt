/*
 * Builds an OrderStatusDetailedQuery for a fixed order number and email, checks the JSON request
 * body it composes, and parses a stored reply from the test resources. The first test walks the
 * parsed tree through its type-conditioned views and fragments, then writes the data back to JSON
 * and parses it again. The second test maps the same reply into the trip model with toOrderDetails
 * and checks where segments, products and baggage end up.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.toJson
import com.peltatia.android.model.BaggageSize
import com.peltatia.android.model.EventSegment
import com.peltatia.android.model.Product
import com.peltatia.android.graphql.type.AgeType
import com.peltatia.android.graphql.type.BaggageStatus
import com.peltatia.android.graphql.type.CabinBaggageStatus
import com.peltatia.android.graphql.type.EventSegmentType
import com.peltatia.android.graphql.type.OrderStatusState
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class OrderStatusDetailedQueryTest {

    private val query = OrderStatusDetailedQuery(orderNumber = "ABC123", email = "ada@example.com")

    /**
     * Parses the text as this query's reply and unwraps data with !!, so a reply without data
     * fails the test with a NullPointerException.
     */
    private fun parse(json: String) = query.parse(Buffer().writeUtf8(json)).data!!

    @Test
    fun replyForOneOrderIsReadIntoItsTripAndWrittenBackUnchanged() {
        // The body is checked by substring, so the order of the JSON keys does not matter.
        val body = query.composeRequestBody().utf8()
        assertTrue(body, body.contains("\"operationName\":\"OrderStatusDetailed\"") && body.contains("\"orderNumber\":\"ABC123\""))

        val reply = javaClass.getResource("/graphql/order_status_detailed.json")!!.readText()
        val data = parse(reply)
        val processing = data.orderStatus!!.asOrderStatusProcessing!!
        assertEquals(OrderStatusState.PROCESSING, processing.state)
        assertEquals("SE", processing.customerDetails?.nationality?.code)
        assertEquals("Peltatia", data.siteContext?.brand?.name)

        val trip = processing.trips!!.single()!!
        assertEquals(AgeType.ADT, trip.travelers.single().ageType)
        val segments = trip.bounds.single().segments
        // Each segment entry is read through its type condition: the first entry is a flight, so
        // its event view is null, and the second is the self-transfer event.
        val flight = segments[0].asTripSegment!!
        assertNull(segments[0].asEventSegment)
        assertEquals("Stockholm", flight.origin.fragments.regionFragment.cityName)
        assertEquals("LHR", flight.destination.fragments.regionFragment.code)
        assertEquals(BigDecimal(180), flight.duration)
        assertEquals("OSL", flight.technicalStops.single().location.code)
        val event = segments[1].asEventSegment!!
        assertEquals(listOf(EventSegmentType.SELF_TRANSFER), event.types)

        // The first extra product's sell specification is the seat-map kind, so its none view is
        // null, while the second product's is the none kind.
        val seat = trip.availableExtraProducts!![0].sellSpecification
        assertEquals(listOf("1"), seat.asSellSpecificationSeatingSeatMapNew!!.sellSeatMapBounds!!.single()!!
            .sellSeatMapSegments!!.single()!!.asSellSeatMapSegmentNew!!.travelerIds)
        assertNull(seat.asSellSpecificationNoneNew)
        assertTrue(trip.availableExtraProducts!![1].sellSpecification.asSellSpecificationNoneNew != null)

        val cabin = trip.cabinBaggageTripSummary!!.cabinBaggageBoundSummaries!!.single()!!.cabinBaggageTravelerDetails!!.single()!!
        assertEquals(CabinBaggageStatus.INCLUDED_CABIN_BAGGAGE, cabin.cabinBaggageStatus)
        assertEquals(55, cabin.cabinBaggageDetails?.size3d?.height)
        val checked = trip.checkedBaggageSummary!!.boundSummaries!!.single()!!.summaries!!.single()!!
        assertEquals(BaggageStatus.INCLUDED_CHECKED_BAGGAGE, checked.baggageStatus)
        val secondBag = trip.extraProducts!!.single().fragments.productFragment
        assertEquals(23, secondBag.buySpecification?.asBuySpecificationCartTravelerBaggage?.travelerBaggagePrices?.single()?.maxWeight)

        // The writers and marshallers give back a reply that reads to the same data.
        assertEquals(data, parse(data.toJson()))
    }

    @Test
    fun replyIsMappedIntoTheTripModel() {
        val details = parse(javaClass.getResource("/graphql/order_status_detailed.json")!!.readText())
            .toOrderDetails("https://peltatia.se/trip")
        assertEquals("ABC123", details.orderNumber)
        assertEquals(OrderStatus.PROCESSING, details.orderStatus)
        assertEquals(listOf("Ada"), details.trip.passengers.map { it.firstName })
        assertEquals(listOf("FAST_TRACK"), details.trip.availableProduct.map { it.code })

        val bound = details.trip.bounds.single()
        // The event segment is not a flight of its own; it is attached to the flight S0 points at.
        val segment = bound.segments.single()
        assertEquals("SK1", segment.flightNumber)
        assertEquals("Heathrow", segment.destinationInfo.airportName)
        // The event's types and its value of 60 are carried into the model's EventSegment on that
        // flight.
        assertEquals(EventSegment(listOf(EventSegmentType.SELF_TRANSFER), 60), segment.eventSegment)
        assertEquals(listOf("OSL"), segment.technicalStops.map { it.stopLocationIata })

        // The seat-map product is offered per bound with the traveler ids of its seat-map segment,
        // while FAST_TRACK sits among the trip's available products.
        assertEquals(listOf("SEATING_SEATMAP" to listOf("1")), bound.availableProduct.map { it.code to it.eligibleTravelerIds })
        val baggage = bound.boundProducts.map { it.product as Product.Baggage }
        // Baggage comes in the order cabin, checked, then the bought second bag; the cabin bag
        // keeps its 55, 40, 23 size and max weight 8, and the other two have 23.
        assertEquals(listOf("CABIN_BAGGAGE_PER_TRAVELER", "BAGGAGE", "SECOND_BAG"), baggage.map { it.productCode })
        assertEquals(BaggageSize(55, 40, 23), baggage[0].size)
        assertEquals(listOf(8, 23, 23), baggage.map { it.maxWeight })
    }
}
