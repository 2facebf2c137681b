package com.peltatia.android.model

/**
 * The partner's flight site (url) and its contact and travel-conditions pages.
 */
data class FlightDataUrls(
    val url: String,
    val travelConditionsUrl: String,
    val contactUsUrl: String,
)

/**
 * The partner's legal documents.
 */
data class LegalDocUrls(
    val termsAndConditionsUrl: String?,
    val privacyPolicyUrl: String?,
)
