/*
 * Adapts Bound.invoke to ResponseFieldMapper, handing the reader through unchanged and returning
 * the parsed object typed only as Any.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Bound

class BoundMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any {
    return Bound.invoke(responseReader)
  }
}
