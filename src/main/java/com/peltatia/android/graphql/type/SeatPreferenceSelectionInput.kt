package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class SeatPreferenceSelectionInput(override val rawValue: String) : EnumValue {
  BESIDE("BESIDE"),
  AISLE("AISLE"),
  WINDOW("WINDOW"),
  RANDOM("RANDOM"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * An unmatched raw value returns UNKNOWN__ rather than throwing, so callers must handle that
   * constant.
   */
  companion object {
    /**
     * Safely create from a raw value.
     * Unknown raw values map to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SeatPreferenceSelectionInput = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
