/*
 * Reads the mutation's Texts object from a response reader and returns it untyped for
 * ResponseFieldMapper<Any?>.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("unused")
class TextsFieldMapper : ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? {
    return CancellationOptionsMutation.Texts.invoke(responseReader)
  }
}
