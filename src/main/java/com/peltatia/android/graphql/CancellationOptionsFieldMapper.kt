/*
 * Reads one CancellationOptions object from a response reader, so it can serve where an untyped
 * ResponseFieldMapper<Any?> is needed.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("unused")
class CancellationOptionsFieldMapper : ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? {
    return CancellationOptionsMutation.CancellationOptions.invoke(responseReader)
  }
}
