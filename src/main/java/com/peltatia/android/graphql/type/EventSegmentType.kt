/*
 * Lists segment event kinds, from stops and mode transfers to stopovers, each keyed by a raw
 * string equal to its name.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class EventSegmentType(
  override val rawValue: kotlin.String
) : EnumValue {
  STOP("STOP"),
  CHANGE_OF_AIRPORT("CHANGE_OF_AIRPORT"),
  TRANSFER_TO_AIRPORT("TRANSFER_TO_AIRPORT"),
  TRANSFER_TO_TRAIN("TRANSFER_TO_TRAIN"),
  TRANSFER_TO_BUS("TRANSFER_TO_BUS"),
  OVERNIGHT_STAY("OVERNIGHT_STAY"),
  SELF_TRANSFER("SELF_TRANSFER"),
  SHORT_STOPOVER("SHORT_STOPOVER"),
  ONE_DAY_STOPOVER("ONE_DAY_STOPOVER"),
  ONE_NIGHT_STOPOVER("ONE_NIGHT_STOPOVER"),
  TWO_NIGHTS_STOPOVER("TWO_NIGHTS_STOPOVER"),
  /** Fallback for raw values not known to this client */
  UNKNOWN__("UNKNOWN__")
  ;
  companion object {
    /**
     * Scans values() linearly; any unlisted string yields UNKNOWN__ rather than an exception.
     */
    fun safeValueOf(rawValue: String): EventSegmentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
