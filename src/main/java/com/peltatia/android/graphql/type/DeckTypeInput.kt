package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class DeckTypeInput(
  override val rawValue: kotlin.String
) : EnumValue {
  MAIN_DECK("MAIN_DECK"),
  LOWER_DECK("LOWER_DECK"),
  UPPER_DECK("UPPER_DECK"),
  /** Fallback for raw values not known to this client */
  UNKNOWN__("UNKNOWN__")
  ;
  companion object {
    /**
     * Never throws: an unmatched raw value returns UNKNOWN__ after a linear scan.
     */
    fun safeValueOf(rawValue: String): DeckTypeInput = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
