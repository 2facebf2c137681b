package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 *
 * Time of day
 *
 */
enum class TimeOfDay(override val rawValue: String) : EnumValue {
  ANY("ANY"),
  MORNING("MORNING"),
  AFTERNOON("AFTERNOON"),
  NOON("NOON"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Matching is exact and case-sensitive; for example "morning" yields UNKNOWN__, not MORNING.
   */
  companion object {
    /**
     * Safely create from a raw value.
     * Unknown raw values map to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TimeOfDay = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
