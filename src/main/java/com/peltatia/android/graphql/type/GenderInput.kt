package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * Values for gender
 */
enum class GenderInput(override val rawValue: String) : EnumValue {
  /**
   * Male
   */
  MALE("MALE"),

  /**
   * Female
   */
  FEMALE("FEMALE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive match; "male" or any unlisted string yields UNKNOWN__ rather than an
     * exception.
     */
    fun safeValueOf(rawValue: String): GenderInput = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
