package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * SUCCESS is the only success value; each REJECTED_ constant names one rejection reason, with
 * REJECTED_OTHER covering anything the others do not.
 */
enum class ProviderBookingResult(
  override val rawValue: String
) : EnumValue {
  /**
   * Booking was successful
   */
  SUCCESS("SUCCESS"),

  /**
   * Rejected by any other reason than the other enum values
   */
  REJECTED_OTHER("REJECTED_OTHER"),

  /**
   * Airline Charge Back Process (CBP) has been initialized on booking in dispute
   */
  REJECTED_CHARGE_BACK("REJECTED_CHARGE_BACK"),

  /**
   * Airline rejected cancellation
   */
  REJECTED_BY_AIRLINE("REJECTED_BY_AIRLINE"),

  /**
   * Cancellation is rejected and that it is denied due a medical reason
   */
  REJECTED_MEDICAL_REASON("REJECTED_MEDICAL_REASON"),

  /**
   * Cancellation is rejected due to refund value lower than cancellation fee
   */
  REJECTED_REFUND_LOWER_THAN_FEE("REJECTED_REFUND_LOWER_THAN_FEE"),

  /**
   * Rejected due to COVID-19 airline refund policy
   */
  REJECTED_AIRLINE_COVID_19_POLICY("REJECTED_AIRLINE_COVID_19_POLICY"),

  /**
   * Rejected due to no response from airline within expected timeframe
   */
  REJECTED_NO_RESPONSE_FROM_AIRLINE("REJECTED_NO_RESPONSE_FROM_AIRLINE"),

  /**
   * Rejected due to airline declaring bankruptcy
   */
  REJECTED_AIRLINE_DECLARED_BANKRUPTCY("REJECTED_AIRLINE_DECLARED_BANKRUPTCY"),

  /**
   * Rejected due to airline declaring financial reconstruction
   */
  REJECTED_AIRLINE_DECLARED_FINANCIAL_RECONSTRUCTION("REJECTED_AIRLINE_DECLARED_FINANCIAL_RECONSTRUCTION"),

  /**
   * Rejected due to airline refunding the customer directly
   */
  REJECTED_AIRLINE_REFUNDED_CUSTOMER_DIRECTLY("REJECTED_AIRLINE_REFUNDED_CUSTOMER_DIRECTLY"),

  /**
   * Rejected due to airline suspending services
   */
  REJECTED_AIRLINE_SUSPENDED("REJECTED_AIRLINE_SUSPENDED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A result string not listed here maps to UNKNOWN__, which is neither SUCCESS nor a named
     * rejection, so code branching on this enum has to treat it separately.
     */
    fun safeValueOf(rawValue: String): ProviderBookingResult = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
