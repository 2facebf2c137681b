package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * BaggageStatus
 */
enum class BaggageStatus(override val rawValue: String) : EnumValue {
  /**
   * Checked baggage added after booking
   */
  ADDED_CHECKED_BAGGAGE("ADDED_CHECKED_BAGGAGE"),

  /**
   * Checked baggage included in the fare
   */
  INCLUDED_CHECKED_BAGGAGE("INCLUDED_CHECKED_BAGGAGE"),

  /**
   * The traveler has no checked baggage
   */
  NO_CHECKED_BAGGAGE("NO_CHECKED_BAGGAGE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): BaggageStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
