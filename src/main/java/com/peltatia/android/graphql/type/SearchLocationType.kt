/*
 * Maps raw location-type strings to CITY or AIRPORT, with UNKNOWN__ for any other value.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class SearchLocationType(override val rawValue: String) : EnumValue {
  CITY("CITY"),

  AIRPORT("AIRPORT"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A raw "UNKNOWN__" also matches, so it looks the same as the fallback.
     */
    fun safeValueOf(rawValue: String): SearchLocationType = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
