/*
 * Holds integer counts of personal items, cabin bags and checked bags, which are passed unchanged
 * into the baggage card state.
 */
package com.peltatia.android.screen.home.components

data class TotalBaggageAllowance(
    val personalItems: Int,
    val cabinBaggage: Int,
    val checkedBaggage: Int,
)
