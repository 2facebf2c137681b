/*
 * Looks up the MEAL_PREFERENCE extra product in two queries' data through findByCode, giving null
 * for null data; the flow check is true when one is found.
 */
package com.peltatia.android.graphql

const val CODE_MEAL = "MEAL_PREFERENCE"

val AvailableExtraProductsQuery.Data?.mealPreference: AvailableExtraProductsQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_MEAL)
    }

val BookingConfirmationQuery.Data?.mealPreference: BookingConfirmationQuery.AvailableExtraProduct?
    get() {
        return this?.findByCode(CODE_MEAL)
    }

val AvailableExtraProductsQuery.Data?.isValidForMealPreferenceFlow: Boolean
    get() {
        return mealPreference != null
    }
