/*
 * Writes a nullable list of Segment values as list objects through each element's marshaller; a
 * null list writes nothing.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Segment

internal object SegmentListWriter : Function2<List<Segment>?, ResponseWriter.ListItemWriter,
      Unit> {
  override fun invoke(list: List<Segment>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // The element type is non-null, so marshaller() is called without a safe call.
    list?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
    }
  }
}
