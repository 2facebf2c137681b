/*
 * Groups refund cases with summary text, total and brand name. It answers whether the status is
 * presentable and whether any Normal case counts as a partial refund.
 */
package com.peltatia.android.model

import com.peltatia.android.graphql.type.ProviderBookingResult

class RefundStatus(
    val cases: List<RefundCase>,
    val title: String?,
    val description: String?,
    val refundedCasesTotalAmount: String?,
    val brandName: String
) {

    fun isPresentable(): Boolean = title != null || description != null

    fun hasPartialRefund(): Boolean {
        val normalCases = cases.filterIsInstance<RefundCase.Normal>()
        if (normalCases.isEmpty()) {
            return false
        }
        return normalCases.any { case ->
            if (case.providerBookingResult != ProviderBookingResult.SUCCESS) {
                case.steps.any { step -> !step.completed }
            } else {
                false
            }
        }
    }
}
