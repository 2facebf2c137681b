package com.peltatia.android.net

/** The order has no extra products that can be bought, so the check-in flow has none to show. */
class ExtraProductsNotAvailableException : RuntimeException("Extra products not available")
