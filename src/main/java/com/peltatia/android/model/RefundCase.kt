/*
 * Models a refund case as one of two variants. Normal carries the booking result, steps and
 * payouts, and Linked carries only a reference and text. Each variant passes its own
 * JsonSerializableType value to the sealed base's type field.
 */
package com.peltatia.android.model

import com.peltatia.android.graphql.type.ProviderBookingResult
import com.peltatia.android.graphql.type.RefundCaseCancelReason

sealed class RefundCase(val type: JsonSerializableType) {
    abstract fun isPresentable(): Boolean

    enum class JsonSerializableType {
        Normal,
        Linked
    }

    class Normal(
        val providerBookingResult: ProviderBookingResult?,
        val lastUpdatedUTC: String?,
        val reference: String,
        val steps: List<RefundStep>,
        val cancelReason: RefundCaseCancelReason,
        val hasAcceptedVoucher: Boolean,
        val cc2Carrier: Boolean,
        val title: String?,
        val description: String?,
        val airlineLogo: AirlineLogo,
        val boundsTitle: List<BoundOnD>,
        val refundPayouts: List<RefundPayout>
    ) : RefundCase(JsonSerializableType.Normal) {

        /**
         * Only null is checked, so an empty title still counts: title "" with description null
         * gives true.
         */
        override fun isPresentable(): Boolean = title != null || description != null
    }

    data class Linked(
        val lastUpdatedUTC: String?,
        val reference: String,
        val title: String?,
        val description: String?
    ): RefundCase(JsonSerializableType.Linked) {
        override fun isPresentable(): Boolean = title != null || description != null
    }
}
