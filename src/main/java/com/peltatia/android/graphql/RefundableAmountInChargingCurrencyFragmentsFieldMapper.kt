/*
 * Reads the fragments of the refundable amount in charging currency from a response reader, typed
 * as Any? for ResponseFieldMapper<Any?>.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("unused")
class RefundableAmountInChargingCurrencyFragmentsFieldMapper : ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? {
    return CancellationOptionsMutation.RefundableAmountInChargingCurrency.Fragments.invoke(responseReader)
  }
}
