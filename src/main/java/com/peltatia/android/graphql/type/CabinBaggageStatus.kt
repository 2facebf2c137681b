package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * CabinBaggageStatus
 */
enum class CabinBaggageStatus(override val rawValue: String) : EnumValue {
  /**
   * Cabin baggage added after booking
   */
  ADDED_CABIN_BAGGAGE("ADDED_CABIN_BAGGAGE"),

  /**
   * Cabin baggage included in the fare
   */
  INCLUDED_CABIN_BAGGAGE("INCLUDED_CABIN_BAGGAGE"),

  /**
   * Included cabin baggage plus added pieces
   */
  INCLUDED_AND_ADDED_CABIN_BAGGAGE("INCLUDED_AND_ADDED_CABIN_BAGGAGE"),

  /**
   * The traveler has no cabin baggage
   */
  NO_CABIN_BAGGAGE("NO_CABIN_BAGGAGE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): CabinBaggageStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
