package com.peltatia.android.model

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * An amount in the currency's minor units: value 12345 with exponent 2 is 123.45.
 */
data class Price(
    val value: BigDecimal,
    val currencyCode: String,
    val exponent: Int,
) {
    /**
     * The amount in major units, for example 123.45.
     */
    val amount: BigDecimal
        get() = value.movePointLeft(exponent)

    val isZero: Boolean
        get() = value.signum() == 0

    fun isNegative() = value.signum() < 0
}

fun Int.priceOf(currencyCode: String, exponent: Int) = Price(BigDecimal(this), currencyCode, exponent)

fun Price.isZero() = isZero

/**
 * An empty side (the sum of no prices) takes the other side's currency; both sides are brought to
 * the larger exponent first.
 */
private fun Price.combine(other: Price, op: (BigDecimal, BigDecimal) -> BigDecimal): Price {
    val exp = maxOf(exponent, other.exponent)
    return Price(
        op(value.movePointRight(exp - exponent), other.value.movePointRight(exp - other.exponent)),
        currencyCode.ifEmpty { other.currencyCode },
        exp,
    )
}

operator fun Price.plus(other: Price) = combine(other) { a, b -> a + b }

operator fun Price.minus(other: Price) = combine(other) { a, b -> a - b }

/**
 * The sum of an empty list is zero with no currency.
 */
fun List<Price>.sum() = fold(Price(BigDecimal.ZERO, "", 0)) { total, price -> total + price }

/**
 * Formats in the device locale with the currency's symbol and exactly exponent decimals, for
 * example "€123.45". An unknown currency code is written after the number.
 */
fun Price.format(): String {
    val currency = runCatching { Currency.getInstance(currencyCode) }.getOrNull()
    val formatter = if (currency != null) {
        NumberFormat.getCurrencyInstance().apply { this.currency = currency }
    } else {
        NumberFormat.getNumberInstance()
    }
    formatter.minimumFractionDigits = exponent
    formatter.maximumFractionDigits = exponent
    val text = formatter.format(amount)
    return if (currency != null || currencyCode.isEmpty()) text else "$text $currencyCode"
}

data class ProviderPrice(val name: String, val price: String)

data class ProviderVat(val title: String, val value: String)
