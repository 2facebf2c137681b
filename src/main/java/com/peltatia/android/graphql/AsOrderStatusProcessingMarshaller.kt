/*
 * Writes a list of Trip items by passing each element's marshaller to writeObject, in list order;
 * a null list writes nothing, and a null element passes null.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Trip

private object AsOrderStatusProcessingMarshaller : Function2<List<Trip?>?, ListItemWriter, Unit> {
  override fun invoke(
    value: List<Trip?>?,
    listItemWriter: ListItemWriter
  ) {
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_?.marshaller())
    }
  }
}
