/*
 * Checks that Price arithmetic keeps the currency and minor units when exponents differ, and that
 * a sum starts from an empty price. It also checks that format shows the currency symbol and
 * decimals under a US default locale.
 */
package com.peltatia.android.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal
import java.util.Locale

class PriceTest {

    @Test
    fun arithmeticKeepsMinorUnitsAndCurrency() {
        val fare = 1250.priceOf("EUR", 2)
        val fee = Price(BigDecimal("15"), "EUR", 1)
        // 15 at exponent 1 is 1.50, so added to 12.50 it makes 1400 minor units at exponent 2, and
        // the difference is 11.00.
        assertEquals(Price(BigDecimal("1400"), "EUR", 2), fare + fee)
        assertEquals(BigDecimal("11.00"), (fare - fee).amount)
        // An empty sum takes the currency of what is added to it.
        assertEquals(Price(BigDecimal("2500"), "EUR", 2), listOf(fare, fare).sum())
        assertEquals(fare, emptyList<Price>().sum() + fare)
        assertTrue((fare - fare).isZero())
        assertTrue((fee - fare).isNegative())
        assertFalse(fare.isZero)
    }

    @Test
    fun formatShowsTheCurrencyWithItsDecimals() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            assertEquals("€12.50", 1250.priceOf("EUR", 2).format())
            assertEquals("¥1,250", 1250.priceOf("JPY", 0).format())
            assertEquals("12.50 ABC", 1250.priceOf("ABC", 2).format())
        } finally {
            Locale.setDefault(saved)
        }
    }
}
