/*
 * Builds small GraphQL replies as JSON text and reads them with the to... converters. It checks
 * the values the read data exposes, then converts each back with the matching from... call to
 * confirm equal data. The three tests cover available extra products with prices, the booking
 * confirmation with its total, and payment data with the methods offered.
 */
package com.peltatia.android.graphql

import com.peltatia.android.model.Price
import com.peltatia.android.model.format
import com.peltatia.android.net.totalPrice
import com.peltatia.android.screen.payment.PaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal

/**
 * The replies the database converters store as text (from...) and read back (to...).
 */
class StoredRepliesTest {

    /**
     * Gives the JSON of a EUR amount with exponent 2, so the value is in minor units: 1250 stands
     * for 12.50.
     */
    private fun amount(value: Int) =
        """{"__typename":"CurrencyAmount","value":$value,"currency":{"__typename":"Currency","code":"EUR","exponent":2}}"""

    @Test
    fun availableExtraProductsComeBackWithTheirPrices() {
        val reply = """{"data":{"orderNew":{"__typename":"OrderNew","trips":[{"__typename":"Trip","availableExtraProducts":[
            {"__typename":"ExtraProductNew","code":"FAST_TRACK","name":"Fast track","sellSpecification":{"__typename":"SellSpecificationNoneNew",
              "price":{"__typename":"Price","price":${amount(1250)},"markup":${amount(250)},"vat":null}}},
            {"__typename":"ExtraProductNew","code":"BAGGAGE","name":null,"sellSpecification":{"__typename":"SellSpecificationBaggageNew"}}]}]}}}"""
        // The fast-track entry carries a price and a markup, while the baggage entry's sell
        // specification has no price, so its singlePrice is null.
        val data = reply.toAvailableExtraProducts()
        assertEquals(listOf("FAST_TRACK", "BAGGAGE"), data.allAvailableProducts.map { it.code })
        assertEquals(Price(BigDecimal(1250), "EUR", 2), data.fastTrack?.singlePrice)
        assertEquals(Price(BigDecimal(250), "EUR", 2), data.fastTrack?.singleMarkup)
        assertNull(data.findByCode("BAGGAGE")?.singlePrice)
        // No LOUNGE code is in the reply, so the lounge lookup gives null.
        assertNull(data.lounge)

        assertEquals(data, data.fromAvailableExtraProducts().toAvailableExtraProducts())
    }

    @Test
    fun bookingConfirmationComesBackWithItsProductsAndTotal() {
        // Builds one traveler's price entry: a EUR amount in minor units with no markup, VAT or
        // carrier breakdown.
        fun travelerPrice(id: String, value: Int) = """{"__typename":"TravelerPrice","travelerId":"$id",
            "price":{"__typename":"Price","price":${amount(value)},"markup":null,"vat":null},"carrierPriceBreakdowns":null}"""
        val reply = """{"data":{"orderNew":{"__typename":"OrderNew","orderNumber":"ABC123",
            "customerDetails":{"__typename":"CustomerDetails","phone":"+46 8 123","email":"ada@example.com"},
            "paymentProducts":[{"__typename":"PaymentProduct","code":"CREDITCARD","name":"Visa","cardSubType":null,
              "productSummaryAlternativeName":null,"maskedCardNumber":"****1111"}],
            "trips":[{"__typename":"Trip",
              "travelers":[{"__typename":"Traveler","id":"1","ageType":"ADT"},{"__typename":"Traveler","id":"2","ageType":"CNN"}],
              "travelerPrices":[${travelerPrice("1", 10000)},${travelerPrice("2", 7550)}],
              "availableExtraProducts":[{"__typename":"ExtraProductNew","code":"SEATING_SEATMAP","name":"Seat"},
                                        {"__typename":"ExtraProductNew","code":"SECOND_BAG","name":"Second bag"}],
              "extraProducts":null}]},
          "siteContext":{"__typename":"SiteContext","siteCurrency":{"__typename":"Currency","code":"EUR","exponent":2},
            "brand":{"__typename":"Brand","name":"Peltatia"}}}}"""
        // Only seat-map and second-bag codes are offered, so seat and secondBaggage are found,
        // while baggage and cabinBaggage are null.
        val data = reply.toBookingConfirmationInfo()!!
        assertEquals("Seat", data.seat?.name)
        assertEquals("SECOND_BAG", data.secondBaggage?.code)
        assertNull(data.baggage)
        assertNull(data.cabinBaggage)
        // The total adds the traveler prices: 10000 plus 7550 gives 17550 minor units, formatted
        // as EUR with two decimals.
        assertEquals(Price(BigDecimal(17550), "EUR", 2).format(), data.totalPrice())

        assertEquals(data, data.fromBookingConfirmationInfo().toBookingConfirmationInfo())
    }

    @Test
    fun paymentDataComesBackWithItsMethods() {
        // Builds a wallet entry whose code is also its name, with a service fee and card networks
        // in its additional data.
        fun wallet(code: String, fee: Int) = """{"__typename":"Wallet","code":"$code","name":"$code","serviceFee":${amount(fee)},
            "additionalData":{"__typename":"GooglePayAdditionalData","allowedCardNetworks":["VISA","MASTERCARD"],"merchantCapabilities":["CRYPTOGRAM_3DS"]}}"""
        val reply = """{"data":{"paymentData":{"__typename":"PaymentData","availablePaymentMethods":[
            {"__typename":"CardPaymentMethod","type":"CARD","creditCards":[{"__typename":"CreditCard","code":"VI","name":"Visa","serviceFee":null}]},
            {"__typename":"WalletPaymentMethod","type":"WALLET","paymentServiceProvider":"ADYEN",
             "wallets":[${wallet("GooglePay", 0)},${wallet("PayPal", 0)},${wallet("ApplePay", 0)}]}]}}}"""
        val data = reply.toPaymentData()
        assertEquals(data, data.fromPaymentData().toPaymentData())

        // Each reply method maps to a list of app payment methods, and the lists are flattened:
        // one card method and the wallets that are offered.
        val methods = data.paymentData!!.availablePaymentMethods!!.flatMap { it.toPaymentMethod() }
        // PayPal needs the Braintree provider; other wallets than Google Pay are not offered.
        assertEquals(listOf("GooglePay"), methods.filterIsInstance<PaymentMethod.WalletMethod>().map { it.name })
        assertEquals(listOf("Visa"), methods.filterIsInstance<PaymentMethod.CardMethod>().single().cards.map { it.name })
        // The allowed networks come back as an array whose toString is the JSON text of the list.
        assertEquals("[\"VISA\",\"MASTERCARD\"]",
            data.googlePayAdditionalData?.asGooglePayAdditionalData?.allowedCardNetworksArray.toString())
    }
}
