/*
 * Writes a nullable list of BoundSummary values as list objects, each through its marshaller.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.BoundSummary

internal object CheckedBaggageSummaryListWriter : Function2<List<BoundSummary?>?,
      ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<BoundSummary?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list produces no items. A null element hands writeObject a null marshaller.
    list?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
    }
  }
}
