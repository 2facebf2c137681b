/*
 * Adapts AsEventSegment.invoke to ResponseFieldMapper, handing the reader through unchanged and
 * returning the result typed only as Any.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.AsEventSegment

class AsEventSegmentMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any {
    return AsEventSegment.invoke(responseReader)
  }
}
