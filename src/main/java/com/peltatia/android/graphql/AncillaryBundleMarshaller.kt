/*
 * Writes a list of Option items by passing each element's marshaller to writeObject, in list
 * order; a null list writes nothing, and a null element passes null.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Option

private object AncillaryBundleMarshaller : Function2<List<Option?>?, ListItemWriter, Unit> {
  override fun invoke(
    value: List<Option?>?,
    listItemWriter: ListItemWriter
  ) {
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_?.marshaller())
    }
  }
}
