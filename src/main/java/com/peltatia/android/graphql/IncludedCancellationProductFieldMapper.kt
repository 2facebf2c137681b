/*
 * Reads one included cancellation product from a response reader and returns it as Any? to match
 * ResponseFieldMapper<Any?>.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("unused")
class IncludedCancellationProductFieldMapper : ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? {
    return CancellationOptionsMutation.IncludedCancellationProduct.invoke(responseReader)
  }
}
