package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * Traveler age type
 */
enum class AgeType(override val rawValue: String) : EnumValue {
  /**
   * Adult
   */
  ADT("ADT"),

  /**
   * Child
   */
  CNN("CNN"),

  /**
   * Infant
   */
  INF("INF"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): AgeType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
