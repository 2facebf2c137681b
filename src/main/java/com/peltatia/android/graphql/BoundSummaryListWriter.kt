/*
 * Writes a nullable list of Summary items through an Apollo list item writer, one object per
 * element. A null list writes nothing.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Summary

internal object BoundSummaryListWriter : Function2<List<Summary?>?, ResponseWriter.ListItemWriter,
      Unit> {
  override fun invoke(list: List<Summary?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null element is passed on as a null marshaller.
    list?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
    }
  }
}
