/*
 * Looks up five kinds of extra product by fixed code in the results of two GraphQL queries,
 * AvailableExtraProductsQuery and BookingConfirmationQuery, by passing each code to findByCode.
 * Every lookup accepts a null receiver and then returns null. isValidForSingleServiceFlow combines
 * the five lookups for the first query into one yes-or-no check.
 */
package com.peltatia.android.graphql

/**
 * These codes are passed to findByCode, and both query types use the same five values.
 */
const val CODE_AIRHELP = "AIRHELP_PLUS"
const val CODE_BAGGAGE_SERVICE = "BAGGAGE_SERVICE"
const val CODE_FAST_TRACK = "FAST_TRACK"
const val CODE_CO2_COMPENSATION = "CO2_COMPENSATION"
const val LOUNGE = "LOUNGE"

/**
 * Each property returns null for null data, and otherwise whatever findByCode returns for its
 * code.
 */
val AvailableExtraProductsQuery.Data?.airhelp: AvailableExtraProductsQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_AIRHELP)
    }

val AvailableExtraProductsQuery.Data?.baggageService: AvailableExtraProductsQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_BAGGAGE_SERVICE)
    }

val AvailableExtraProductsQuery.Data?.fastTrack: AvailableExtraProductsQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_FAST_TRACK)
    }

val AvailableExtraProductsQuery.Data?.co2Compensation: AvailableExtraProductsQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_CO2_COMPENSATION)
    }

val AvailableExtraProductsQuery.Data?.lounge: AvailableExtraProductsQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(LOUNGE)
    }

/**
 * Mirrors the five properties above for the booking confirmation result, which has its own product
 * type.
 */
val BookingConfirmationQuery.Data?.airhelp: BookingConfirmationQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_AIRHELP)
    }

val BookingConfirmationQuery.Data?.baggageService: BookingConfirmationQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_BAGGAGE_SERVICE)
    }

val BookingConfirmationQuery.Data?.fastTrack: BookingConfirmationQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_FAST_TRACK)
    }

val BookingConfirmationQuery.Data?.co2Compensation: BookingConfirmationQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_CO2_COMPENSATION)
    }

val BookingConfirmationQuery.Data?.lounge: BookingConfirmationQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(LOUNGE)
    }

/**
 * True when at least one of the five lookups is non-null; null data makes every lookup null, so
 * the result is false. If only the lounge lookup is non-null, the result is still true.
 */
fun AvailableExtraProductsQuery.Data?.isValidForSingleServiceFlow(): Boolean {
    return airhelp != null ||
            baggageService != null ||
            fastTrack != null ||
            co2Compensation != null ||
            lounge != null
}
