/*
 * Helpers over BookingConfirmationQuery data find extra products on the order's first trip by
 * product code and turn currency-amount fragments into prices. They also convert the data to
 * indented JSON and back. fromBookingConfirmationInfo and toBookingConfirmationInfo form a round
 * trip, so the data can be kept as a string and rebuilt later.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.response.OperationResponseParser
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.model.ProviderPrice
import com.peltatia.android.model.format
import okio.Buffer

/**
 * Null data, a missing product list or no matching code all give null; with duplicate codes the
 * first entry wins, and null entries never match.
 */
fun BookingConfirmationQuery.Data?.findByCode(code: String): BookingConfirmationQuery.AvailableExtraProduct? {
    if (this == null) return null
    return getAvailableExtraProducts()?.firstOrNull { it?.code == code }
}
private fun BookingConfirmationQuery.Data?.getAvailableExtraProducts(): List<BookingConfirmationQuery.AvailableExtraProduct?>? {
    // Only the first trip is searched, so products on later trips are not found.
    return this?.orderNew?.trips?.firstOrNull()?.availableExtraProducts
}
fun BookingConfirmationQuery.Data?.fromBookingConfirmationInfo() =
    if (this != null) toJson(indent = "  ") else null
fun BookingConfirmationQuery.ProviderPrice.toPrice() = fragments.currencyAmountFragment.toPrice()
fun BookingConfirmationQuery.ProviderPrice1.toPrice() = fragments.currencyAmountFragment.toPrice()
fun BookingConfirmationQuery.Vat.toVat() = fragments.currencyAmountFragment.toPrice()
/**
 * A missing breakdown list gives an empty list, and a missing carrier name becomes an empty
 * string.
 */
fun BookingConfirmationQuery.ExtraProduct.getProvidersPrice() =
    this.ancillaryCarrierPriceBreakdowns?.map {
        ProviderPrice(
            it.carrier.name ?: "",
            it.providerPrice.toPrice()?.format().valueOrDashes().toString()
        )
    } ?: emptyList()
/**
 * Null input gives null; otherwise the text is parsed as a response to a fresh query with the
 * default scalar adapters.
 */
fun String?.toBookingConfirmationInfo(): BookingConfirmationQuery.Data? {
    this ?: return null
    val query = BookingConfirmationQuery()
    val response = OperationResponseParser(
        query, query.responseFieldMapper(), ScalarTypeAdapters.DEFAULT
    ).parse(Buffer().writeUtf8(this))
    return response.data
}

/**
 * The baggage and seat products on sale for the order, by the codes the home page uses too; null
 * when the order offers none.
 */
val BookingConfirmationQuery.Data?.baggage: BookingConfirmationQuery.AvailableExtraProduct?
    get() = findByCode("BAGGAGE")

val BookingConfirmationQuery.Data?.cabinBaggage: BookingConfirmationQuery.AvailableExtraProduct?
    get() = findByCode("CABIN_BAGGAGE_PER_TRAVELER")

val BookingConfirmationQuery.Data?.secondBaggage: BookingConfirmationQuery.AvailableExtraProduct?
    get() = findByCode("SECOND_BAG")

val BookingConfirmationQuery.Data?.seat: BookingConfirmationQuery.AvailableExtraProduct?
    get() = findByCode("SEATING_SEATMAP")
