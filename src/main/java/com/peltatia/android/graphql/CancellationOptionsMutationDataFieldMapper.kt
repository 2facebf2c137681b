/*
 * Adapts Apollo's mapper interface to an untyped result: map reads one
 * CancellationOptionsMutation.Data from the reader and returns it typed as Any?.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("unused")
class CancellationOptionsMutationDataFieldMapper : ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? {
    // Builds the same Data as CancellationOptionsMutationResponseFieldMapper.
    return CancellationOptionsMutation.Data.invoke(responseReader)
  }
}
