/*
 * Maps order-state strings from GraphQL to constants, and any string that matches none of them
 * falls back to UNKNOWN__.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class OrderState(override val rawValue: String) : EnumValue {
  INITIAL("INITIAL"),

  CHANGED("CHANGED"),

  CANCELED("CANCELED"),

  UNCHANGED("UNCHANGED"),

  UNKNOWN("UNKNOWN"),

  /**
   * Auto-generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The match is exact and case-sensitive, so "UNKNOWN" gives UNKNOWN while "initial" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OrderState = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
