/*
 * Optional legal text and post-booking upsell text for an extra product.
 */
package com.peltatia.android.model

data class ExtraProductTexts(
    val legalInformation: String?,
    val upsellTextWhenBooked: String?
)
