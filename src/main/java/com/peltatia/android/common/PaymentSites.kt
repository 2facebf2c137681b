package com.peltatia.android.common

/** A country whose sites (by domain) take payment in a special way, for example Korea. */
data class CountryPaymentSite(val country: String?, val domains: List<String>?)

/** The sites (by domain) on which a tax id must be given with the payment. */
data class TaxIdRule(val domains: List<String>?)
