package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * AncillaryStatus
 */
enum class AncillaryStatus(override val rawValue: String) : EnumValue {
  /**
   * Confirmed ancillary
   */
  CONFIRMED("CONFIRMED"),

  /**
   * Pending ancillary
   */
  PENDING("PENDING"),

  /**
   * Cancelled ancillary
   */
  CANCELLED("CANCELLED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): AncillaryStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
