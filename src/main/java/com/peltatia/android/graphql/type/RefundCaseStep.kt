package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * Steps of a refund case
 */
enum class RefundCaseStep(override val rawValue: String) : EnumValue {
  /**
   * When the refund process starts
   */
  CUSTOMER_REQUESTED_REFUND_FROM_PROVIDER("CUSTOMER_REQUESTED_REFUND_FROM_PROVIDER"),

  /**
   * When the refund process ends, updated by a child process
   */
  MONEY_PAYED_OUT_TO_CUSTOMER("MONEY_PAYED_OUT_TO_CUSTOMER"),

  /**
   * Money is repayed from supplier
   */
  MONEY_RECEIVED_FROM_PROVIDER("MONEY_RECEIVED_FROM_PROVIDER"),

  /**
   * This is a Requested refund in the database
   */
  REFUND_REQUEST_RECEIVED_FROM_CUSTOMER("REFUND_REQUEST_RECEIVED_FROM_CUSTOMER"),

  /**
   * No used currently. Is now stated with CUSTOMER_REQUESTED_REFUND_FROM_PROVIDER
   */
  REQUESTED_REFUND_FROM_PROVIDER("REQUESTED_REFUND_FROM_PROVIDER"),

  /**
   * Auto-generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Declaration order does not follow the refund process, since the step that ends it is listed
   * second, so ordinal cannot sequence steps.
   */
  companion object {
    /**
     * Unlisted or differently cased strings map to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RefundCaseStep = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
