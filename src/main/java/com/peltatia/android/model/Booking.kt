package com.peltatia.android.model

import com.peltatia.android.common.CountryPaymentSite
import com.peltatia.android.common.TaxIdRule
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.getAllowedCardAuthMethodsArray
import com.peltatia.android.graphql.getAllowedCardNetworksArray
import com.peltatia.android.graphql.getGooglePayAdditionalData
import com.peltatia.android.graphql.toPaymentMethod
import com.peltatia.android.screen.payment.PaymentMethod
import com.peltatia.android.screen.payment.getSpecialPaymentSites
import com.peltatia.android.screen.payment.getTaxIdRules
import org.json.JSONArray

/**
 * Returns null when orderDetails is missing, because Booking needs a non-null orderDetails.
 */
fun BookingInDB.toBooking(): Booking? {
    if (orderDetails == null) {
        return null
    }

    return Booking(
        orderNumber,
        email,
        accessToken,
        availableExtraProductsData,
        paymentData,
        boardingPassMetadata,
        checkinAvailabilityStatus,
        orderDetails,
        isMarkedArchive,
        ancillaryInformation
    )
}

fun Booking.toBookingInDB(): BookingInDB = BookingInDB(
    orderNumber,
    email,
    accessToken,
    availableExtraProductsData,
    paymentData,
    boardingPassMetadata,
    checkinAvailabilityStatus,
    orderDetails,
    isMarkedArchive
)

/**
 * Returns null only when payment methods are absent. If none of the CARD methods carry cards, it
 * returns an empty list.
 */
fun Booking.getAvailableCards(): List<PaymentDataQuery.CreditCard>? {
    if (paymentData?.paymentData?.availablePaymentMethods != null) {
        val onlyCreditCardMethods = paymentData.paymentData.availablePaymentMethods.filter {
            it.type == "CARD"
        }

        val creditCards: MutableList<PaymentDataQuery.CreditCard> = mutableListOf()
        onlyCreditCardMethods.forEach {
            val cards = it.asCardPaymentMethod?.creditCards
            if (cards != null) {
                creditCards.addAll(cards)
            }
        }

        return creditCards
    }

    return null
}

/**
 * One payment method may expand into several PaymentMethod entries. Missing data gives an empty
 * list, never null.
 */
fun Booking.getAvailablePaymentMethods(): List<PaymentMethod> {
    paymentData?.paymentData?.availablePaymentMethods?.let { methods ->
        return methods.flatMap { toPaymentMethod(it) }
    }

    return emptyList()
}

/**
 * Picks the first rule whose domains include this booking's domain, or returns null if none does.
 */
fun Booking.getTaxIdRule(): TaxIdRule? {
    return getTaxIdRules()?.find { it.domains?.contains(orderDetails.domain) == true }
}

/**
 * True only when a site with country "Korea" lists this booking's domain. Null lookups count as
 * false.
 */
fun Booking.getInKoreanMarket(): Boolean =
    getSpecialPaymentSites()?.filter { it.country == "Korea" }
        ?.any { it.domains?.contains(orderDetails.domain) == true } == true

fun Booking.getGooglePayAdditionalData(): PaymentDataQuery.AsGooglePayAdditionalData? =
    paymentData?.getGooglePayAdditionalData()?.asGooglePayAdditionalData

/**
 * Falls back to an empty JSONArray, never null, when Google Pay data is absent.
 */
fun Booking.getAllowedCardNetworks(): JSONArray =
    getGooglePayAdditionalData()?.getAllowedCardNetworksArray() ?: JSONArray()

fun Booking.getAllowedCardAuthMethods(): JSONArray =
    getGooglePayAdditionalData()?.getAllowedCardAuthMethodsArray() ?: JSONArray()
