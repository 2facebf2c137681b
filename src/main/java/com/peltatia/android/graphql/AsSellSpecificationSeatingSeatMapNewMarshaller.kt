/*
 * Writes a list of SellSeatMapBound items with one writeObject call per element, using that
 * element's marshaller; a null list writes nothing, and a null element passes null.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.SellSeatMapBound

private object AsSellSpecificationSeatingSeatMapNewMarshaller : Function2<List<SellSeatMapBound?>?,
    ListItemWriter, Unit> {
  override fun invoke(
    value: List<SellSeatMapBound?>?,
    listItemWriter: ListItemWriter
  ) {
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_?.marshaller())
    }
  }
}
