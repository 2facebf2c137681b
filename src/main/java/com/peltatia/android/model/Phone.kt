package com.peltatia.android.model

import android.content.Context
import java.io.Serializable

/**
 * A country's calling code, for example id "SE" and phonePrefix "46".
 */
data class Prefix(
    val id: String,
    val phonePrefix: String,
)

data class CountryCode(val prefix: Prefix?)

data class Phone(
    val number: String,
    val prefix: Prefix,
)

/**
 * "46" is shown as "+46"; a prefix that already has its plus is kept.
 */
@Suppress("UNUSED_PARAMETER")
fun String.toCountryCodePrefix(context: Context): String = if (startsWith("+")) this else "+$this"

/**
 * A card scheme (code, for example "VISA") with its display name.
 */
data class SchemaModel(
    val code: String,
    val name: String,
) : Serializable
