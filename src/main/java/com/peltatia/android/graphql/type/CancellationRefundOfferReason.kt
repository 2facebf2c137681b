/*
 * Enumerates the refund-offer reasons for a cancellation, each keyed by a raw string identical to
 * its name.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class CancellationRefundOfferReason(
  override val rawValue: kotlin.String
) : EnumValue {
  VOID("VOID"),
  CANCEL_FOR_ANY_REASON("CANCEL_FOR_ANY_REASON"),
  SCHEDULE_CHANGE_REFUND("SCHEDULE_CHANGE_REFUND"),
  TICKET_RULES("TICKET_RULES"),
  TWENTYFOUR_HOUR_RULE("TWENTYFOUR_HOUR_RULE"),
  TWENTYFOUR_HOUR_BR_RULE("TWENTYFOUR_HOUR_BR_RULE"),
  /** Fallback for raw values not known to this client */
  UNKNOWN__("UNKNOWN__")
  ;
  companion object {
    /**
     * Unmatched strings, even ones differing only in case, fall back to UNKNOWN__ rather than
     * throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): CancellationRefundOfferReason = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
