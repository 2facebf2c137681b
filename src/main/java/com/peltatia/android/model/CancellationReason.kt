package com.peltatia.android.model

/**
 * Represents reasons for cancellation.
 * @property SCHEDULE_CHANGE_REFUND Refund because of Schedule Change
 * @property TWENTYFOUR_HOUR_RULE Refund for 24h RULE
 * @property TWENTYFOUR_HOUR_BR_RULE Refund for 24h BR RULE
 */
enum class CancellationReason {
    /**
     * Reordering these constants changes their ordinal values.
     */
    VOID,
    CANCEL_FOR_ANY_REASON,
    SCHEDULE_CHANGE_REFUND,
    TICKET_RULES,
    TWENTYFOUR_HOUR_RULE,
    TWENTYFOUR_HOUR_BR_RULE,
    UNKNOWN
}
