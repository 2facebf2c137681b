package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * Status values describing the state of the order
 */
enum class OrderStatusState(override val rawValue: String) : EnumValue {
  /**
   * Confirmed booking
   */
  CONFIRMED("CONFIRMED"),

  /**
   * Booking failed
   */
  FAILED("FAILED"),

  PROCESSING("PROCESSING"),

  PROCESSING_PAYMENT("PROCESSING_PAYMENT"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any string not listed here, including case variants such as "confirmed", resolves to
     * UNKNOWN__, which callers must handle.
     */
    fun safeValueOf(rawValue: String): OrderStatusState = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
