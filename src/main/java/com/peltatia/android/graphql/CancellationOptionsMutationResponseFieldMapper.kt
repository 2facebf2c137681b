/*
 * Reads the top-level Data of the cancellation options mutation through the reader, returning it
 * as Any? to fit an untyped ResponseFieldMapper.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("unused")
class CancellationOptionsMutationResponseFieldMapper : ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? {
    // Builds the same Data as CancellationOptionsMutationDataFieldMapper.
    return CancellationOptionsMutation.Data.invoke(responseReader)
  }
}
