/*
 * Parses a stored AncillaryInformation reply and reads the lounge product on bound 0, segment 1.
 * It checks which traveler references come back as lounge passes for a given bound and segment
 * index pair. It then writes the data back to text and reads it again to confirm the round trip
 * gives equal data.
 */
package com.peltatia.android.graphql

import com.peltatia.android.graphql.type.AncillaryStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class AncillaryInformationTest {

    /**
     * The reply has one bound with customer bound index 0. That bound has one segment with
     * customer segment index 1, whose confirmed lounge product carries barcodes for travelers 7
     * and 8. There is no segment 0.
     */
    private val reply = """{"data":{"AncillaryInformation":{"__typename":"AncillaryInformation","bounds":[
        {"__typename":"AncillaryBound","customerBoundIndex0Based":0,"segments":[
          {"__typename":"AncillarySegment","customerSegmentIndex0Based":1,"ancillaryProducts":[
            {"__typename":"AncillaryProduct","ancillaryStatus":"CONFIRMED","code":"LOUNGE",
             "ancillaryBarcodes":[{"__typename":"AncillaryBarcode","travelerReference":7},
                                  {"__typename":"AncillaryBarcode","travelerReference":8}],
             "productInfo":{"__typename":"LoungeInfo","closeAt":"22:00","openAt":"06:00","terminal":"T2",
               "loungeName":"Sky Lounge","amenities":[{"__typename":"Amenity","code":"WIFI","name":"Wi-Fi","id":3}],
               "conditions":[{"__typename":"Condition","code":"AGE","description":"Adults only"}]}}]}]}]}}}"""

    @Test
    fun storedJsonGoesBackToTheSameDataAndGivesTheLoungePasses() {
        val data = reply.toAncillaryInformation()!!
        val product = data.ancillaryInformation!!.bounds[0]!!.segments[0]!!.ancillaryProducts[0]!!
        assertEquals(AncillaryStatus.CONFIRMED, product.ancillaryStatus)
        assertEquals("Sky Lounge", product.productInfo?.asLoungeInfo?.loungeName)
        assertEquals(listOf("7", "8"), data.availableLoungePassesForUsers(0, 1))
        // Segment 0 of bound 0 has no entry in the reply, so an empty list of passes comes back.
        assertEquals(emptyList<String>(), data.availableLoungePassesForUsers(0, 0))
        // An empty barcode entry gives no pass.
        val withoutSecond = reply.replace("{\"__typename\":\"AncillaryBarcode\",\"travelerReference\":8}", "null")
        assertEquals(listOf("7"), withoutSecond.toAncillaryInformation().availableLoungePassesForUsers(0, 1))

        // The database converters store fromAncillaryInformation's text and read it back.
        val stored = data.fromAncillaryInformation()
        assertEquals(data, stored.toAncillaryInformation())
    }
}
