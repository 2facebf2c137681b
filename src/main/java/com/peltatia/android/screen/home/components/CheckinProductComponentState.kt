/*
 * Produces a check-in product state only when the available extra products include one whose code
 * is CHECK_IN.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.screen.home.common.ComponentState

internal data class CheckinProductComponentState(
    val code: String = "CHECK_IN",
) : ComponentState {
    companion object {
        fun generateState(availableExtraProducts: List<AvailableExtraProductsQuery.AvailableExtraProduct>): CheckinProductComponentState? =
            availableExtraProducts.find { it.code == "CHECK_IN" }?.let {
                // The state always takes its default code, and several matching products still
                // yield just one state.
                CheckinProductComponentState()
            }
    }
}
