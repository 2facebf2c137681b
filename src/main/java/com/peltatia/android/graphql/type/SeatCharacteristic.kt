package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 *
 * Seat Characteristic
 *
 */
enum class SeatCharacteristic(override val rawValue: String) : EnumValue {
  /**
   * Seat on a bulkhead
   */
  BULKHEAD("BULKHEAD"),
  /**
   * Seat with a lot of leg space
   */
  LEG_SPACE("LEG_SPACE"),
  /**
   * Seat with capability to attach an infant bassinet
   */
  BASSINET("BASSINET"),
  /**
   * Seat in the front of the cabin
   */
  FRONT_OF_CABIN("FRONT_OF_CABIN"),
  /**
   * Seat with a connection for the traveler's electronic device
   */
  ELECTRONIC_CONNECTION("ELECTRONIC_CONNECTION"),
  /**
   * Seat suitable for an Adult traveling with an infant
   */
  SUITABLE_FOR_ADT_WITH_INF("SUITABLE_FOR_ADT_WITH_INF"),
  /**
   * Economy Comfort seat
   */
  ECONOMY_COMFORT("ECONOMY_COMFORT"),
  /**
   * Seat not suitable for children
   */
  NOT_SUITABLE_FOR_CHILDREN("NOT_SUITABLE_FOR_CHILDREN"),
  /**
   * Seat location where no infant is allowed
   */
  NO_INFANT_ALLOWED("NO_INFANT_ALLOWED"),
  /**
   * Normal seat
   */
  NORMAL("NORMAL"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Lookup compares rawValue exactly and case-sensitively. Unmatched text returns UNKNOWN__
   * instead of throwing as valueOf would. values() builds a new array on every call, so each
   * lookup is a linear scan.
   */
  companion object {
    /**
     * Safely create from a raw value.
     * Unknown raw values map to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SeatCharacteristic = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
