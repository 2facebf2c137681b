/*
 * Helpers over AvailableExtraProductsQuery results pick the first trip's extra products, find one
 * by code, turn price fragments into Price values, and convert Data to indented JSON and back.
 * Every price path ends in CurrencyAmountFragment.toPrice, so each one returns null unless the
 * amount is a BigDecimal at runtime.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.response.OperationResponseParser
import com.peltatia.android.graphql.fragment.CurrencyAmountFragment
import com.peltatia.android.graphql.fragment.PriceFragment
import com.peltatia.android.model.Price
import okio.Buffer
import java.math.BigDecimal

/**
 * Returns the first non-null product whose code matches, or null when the data, order, trip or
 * match is missing.
 */
fun AvailableExtraProductsQuery.Data?.findByCode(code: String): AvailableExtraProductsQuery.AvailableExtraProduct? =
    availableExtraProducts
        ?.filterNotNull()
        ?.find { it.code == code }

/**
 * Only the first trip is read, and products of later trips are ignored.
 */
private val AvailableExtraProductsQuery.Data?.availableExtraProducts: List<AvailableExtraProductsQuery.AvailableExtraProduct?>?
  get() = this?.orderNew
      ?.trips?.firstOrNull()?.availableExtraProducts

val AvailableExtraProductsQuery.Data?.allAvailableProducts: List<AvailableExtraProductsQuery.AvailableExtraProduct>
  get() = availableExtraProducts
      ?.filterNotNull()
      .orEmpty()

/**
 * Only the none-new sell specification variant carries a price here, and other variants give null.
 */
val AvailableExtraProductsQuery.AvailableExtraProduct.singlePrice: Price?
  get() = sellSpecification.asSellSpecificationNoneNew?.price?.fragments?.priceFragment?.toPrice()

fun PriceFragment?.toPrice(): Price? =
    this?.price?.fragments?.currencyAmountFragment?.toPrice()

fun CurrencyAmountFragment?.toPrice(): Price? =
    this?.let { fragment ->
      (fragment.value as? BigDecimal)?.let { Price(it, fragment.currency.code, fragment.currency.exponent) }
    }

val AvailableExtraProductsQuery.AvailableExtraProduct.singleMarkup: Price?
  get() = sellSpecification.asSellSpecificationNoneNew?.price?.fragments?.priceFragment?.toMarkup()

fun PriceFragment?.toMarkup(): Price? =
    this?.markup?.fragments?.currencyAmountFragment?.toPrice()

fun PriceFragment?.toVat(): Price? =
    this?.vat?.fragments?.currencyAmountFragment?.toPrice()

fun AvailableExtraProductsQuery.Data?.fromAvailableExtraProducts(): String? =
    this?.let {
      it.toJson("  ")
    }

/**
 * Parses against a fresh query with default scalar adapters, so the string must follow that
 * query's response shape.
 */
fun String?.toAvailableExtraProducts(): AvailableExtraProductsQuery.Data? {
  return this?.let {
    val query = AvailableExtraProductsQuery()
    OperationResponseParser(
        query,
        query.responseFieldMapper(),
        ScalarTypeAdapters.DEFAULT
    )
        .parse(Buffer().writeUtf8(it))
        .data
  }
}
