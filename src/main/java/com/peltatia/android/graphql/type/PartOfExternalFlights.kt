/*
 * Maps the raw strings ALL, SOME and NONE to constants, and falls back to UNKNOWN__ for anything
 * else.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class PartOfExternalFlights(override val rawValue: String) : EnumValue {
  ALL("ALL"),

  SOME("SOME"),

  NONE("NONE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Checks each constant in turn, so lowercase "some" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PartOfExternalFlights = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
