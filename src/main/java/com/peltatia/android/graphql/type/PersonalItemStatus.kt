package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * PersonalItemStatus
 */
enum class PersonalItemStatus(override val rawValue: String) : EnumValue {
  /**
   * Included personal item
   */
  INCLUDED_PERSONAL_ITEM("INCLUDED_PERSONAL_ITEM"),

  /**
   * The traveler doesn't carry a personal item
   */
  NO_PERSONAL_ITEM("NO_PERSONAL_ITEM"),

  /**
   * Infant no personal item
   */
  INFANT_NO_PERSONAL_ITEM("INFANT_NO_PERSONAL_ITEM"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact string match against rawValue; an unlisted status, including one differing only in
     * case, yields UNKNOWN__ instead of the IllegalArgumentException valueOf would throw.
     */
    fun safeValueOf(rawValue: String): PersonalItemStatus = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
