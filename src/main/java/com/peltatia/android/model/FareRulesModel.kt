/*
 * Fare rules description, with a Moshi JSON adapter generated at compile time.
 */
package com.peltatia.android.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FareRulesModel(val fareRulesDescription: String?)
