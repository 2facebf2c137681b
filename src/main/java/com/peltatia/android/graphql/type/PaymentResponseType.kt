package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * Instruction for client on how to proceed after a pay-call
 */
enum class PaymentResponseType(override val rawValue: String) : EnumValue {
  /**
   * Ask client to view the payment page, and render $message to user for at least $secondsToBlock
   * seconds
   */
  PAYMENT_PAGE_WITH_MESSAGE("PAYMENT_PAGE_WITH_MESSAGE"),

  /**
   * Redirect the client to $payPageUrl. This might happen after a PAYMENT_PAGE_WITH_MESSAGE if the
   * client submitted redirect=true
   */
  PAYMENT_REDIRECT("PAYMENT_REDIRECT"),

  /**
   * Payment is pending external action for at least $secondsToBlock. New info might come through
   * push messages
   */
  PAYMENT_PENDING_EXTERNAL_ACTION("PAYMENT_PENDING_EXTERNAL_ACTION"),

  /**
   * Payment was completed. Present the receipt to the user, and re-fetch the order from the server
   * to ensure correctness
   */
  RECEIPT("RECEIPT"),

  /**
   * Order is processing, continue polling
   */
  PROCESSING_ORDER("PROCESSING_ORDER"),

  /**
   * One or more prices have changed. Query the order for new prices, and present the situation to
   * the user
   */
  PRICE_CHANGE("PRICE_CHANGE"),

  /**
   * One or more of the selected external flights was not found, please choose other flights
   */
  EXTERNAL_FLIGHT_VERIFICATION("EXTERNAL_FLIGHT_VERIFICATION"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * This value decides what the client does after a pay-call, so an instruction not listed here
     * comes back as UNKNOWN__ instead of an exception and needs its own handling. Lookup compares
     * exact strings, so the same input always maps to the same constant.
     */
    fun safeValueOf(rawValue: String): PaymentResponseType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
