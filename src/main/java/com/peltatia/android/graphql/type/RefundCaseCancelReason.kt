package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * Possible reasons why an order was or was not canceled
 */
enum class RefundCaseCancelReason(override val rawValue: String) : EnumValue {
  /**
   * The airline refused to cancel oversold ancillaries. Refund black listed.
   */
  ANCILLARY_VOLUNTARY("ANCILLARY_VOLUNTARY"),

  /**
   * The airline refused to cancel the ticket because it was not yet ticketed
   */
  BEFORE_TICKETING("BEFORE_TICKETING"),

  /**
   * Customer had Cancellation guarantee but wants to cancel reservation
   */
  CANCELLATION_GUARANTEE("CANCELLATION_GUARANTEE"),

  /**
   * Customer had Cancellation guarantee Premium but wants to cancel reservation
   */
  CANCELLATION_GUARANTEE_PREMIUM("CANCELLATION_GUARANTEE_PREMIUM"),

  /**
   * Listed without a description; it is a separate constant from the cancellation guarantee and
   * protection values and matches only this exact string.
   */
  CANCELLATION_FOR_ANY_REASON("CANCELLATION_FOR_ANY_REASON"),

  /**
   * Customer had Cancellation Protection but wants to cancel reservation
   */
  CANCELLATION_PROTECTION_ETG("CANCELLATION_PROTECTION_ETG"),

  /**
   * Chargeback
   */
  CHARGEBACK("CHARGEBACK"),

  /**
   * Chargeback Claim
   */
  CHARGEBACK_CLAIM("CHARGEBACK_CLAIM"),

  /**
   * Chargeback _without_ refund after reimbursement
   */
  CHARGEBACK_NO_REFUND("CHARGEBACK_NO_REFUND"),

  /**
   * Customer had Connection guarantee but wants to cancel reservation including protected
   * connecting flights
   */
  CONNECTION_GUARANTEE("CONNECTION_GUARANTEE"),

  /**
   * Can't be cancelled as the customer has not been reached. Might be the reason for a later
   * cancellation.
   */
  COVID_19_NO_CUSTOMER_CONTACT("COVID_19_NO_CUSTOMER_CONTACT"),

  /**
   * Reservation was created in order to commit fraud
   */
  FRAUD("FRAUD"),

  /**
   * Fraud before departure. This fraud is attributed to the airline.
   */
  FRAUD_BEFORE_DEPARTURE("FRAUD_BEFORE_DEPARTURE"),

  /**
   * No refund - black listed. This fraud is attributed to the customer.
   */
  FRAUD_NO_REFUND("FRAUD_NO_REFUND"),

  /**
   * Refund due to force majeure e.g. COVID-19.
   */
  FORCE_MAJEURE_REFUND("FORCE_MAJEURE_REFUND"),

  /**
   * Referred to the customer's signed waiver of GDPR rights
   */
  GDPR_WAIVER("GDPR_WAIVER"),

  /**
   * The refund was initiated internally
   */
  INTERNAL_REFUND("INTERNAL_REFUND"),

  /**
   * Customer had Lock your price
   */
  LOCK_YOUR_PRICE("LOCK_YOUR_PRICE"),

  /**
   * Orphaned funds
   */
  ORPHANED_FUNDS("ORPHANED_FUNDS"),

  /**
   * Airline changed a flight that the customer wants cancelled with refund
   */
  SCHEDULE_CHANGE_REFUND("SCHEDULE_CHANGE_REFUND"),

  /**
   * Reservation could not be cancelled due a tech error. This ancillary was added by us on this
   * booking.
   */
  TECH_ERROR_ANCILLARY("TECH_ERROR_ANCILLARY"),

  /**
   * Reservation could not be cancelled due a tech error. This ticket was made by us on our own
   * random fare.
   */
  TECH_ERROR_TICKET("TECH_ERROR_TICKET"),

  /**
   * The airline refused to cancel the ticket for ticket rules: fee exceeds fare
   */
  TICKET_RULES_AIRLINE_FEE("TICKET_RULES_AIRLINE_FEE"),

  /**
   * The airline refused to cancel the ticket for ticket rules: no refund to customer
   */
  TICKET_RULES_NO_REFUND_TO_CUSTOMER("TICKET_RULES_NO_REFUND_TO_CUSTOMER"),

  /**
   * The airline refused to cancel the refundable ticket for ticket rules: taxes non refundable
   */
  TICKET_RULES_TAXES("TICKET_RULES_TAXES"),

  /**
   * 24-hour rule.
   */
  TWENTY_FOUR_HOUR_AIRLINE_RULE("TWENTY_FOUR_HOUR_AIRLINE_RULE"),

  /**
   * Reservation can't be cancelled because it was voided
   */
  VOID_REASON("VOID_REASON"),

  /**
   * Reservation can't be cancelled according to airline rules of an PNR from another GDS (not
   * VOIDABLE)
   */
  VOLUNTARY_GDS("VOLUNTARY_GDS"),

  /**
   * Undefined if there was any other than the above mentioned reasons to why the case was cancelled
   */
  UNDEFINED("UNDEFINED"),

  /**
   * If the sync with the 3rd party API fails for a certain operation and as a result, the escalate
   * route will be used to escalate the case to our Backoffice service.
   */
  MANUAL_ESCALATION("MANUAL_ESCALATION"),

  /**
   * UNKNOWN is a value the server can send, matched by the string "UNKNOWN". It is distinct from
   * UNDEFINED and from UNKNOWN__, which marks strings this enum does not list.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Auto-generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lookup walks every constant in declaration order and returns the first whose rawValue equals
     * the input exactly. Raw values are unique, so order does not change the result. Unmatched or
     * differently cased strings return UNKNOWN__, while the string "UNKNOWN" returns UNKNOWN.
     */
    fun safeValueOf(rawValue: String): RefundCaseCancelReason = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
