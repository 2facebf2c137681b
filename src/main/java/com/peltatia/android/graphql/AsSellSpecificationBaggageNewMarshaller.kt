/*
 * Writes a list of SellPriceBaggage items with one writeObject call per element, using that
 * element's marshaller; a null list writes nothing, and a null element passes null.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.SellPriceBaggage

private object AsSellSpecificationBaggageNewMarshaller : Function2<List<SellPriceBaggage?>?,
    ListItemWriter, Unit> {
  override fun invoke(
    value: List<SellPriceBaggage?>?,
    listItemWriter: ListItemWriter
  ) {
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_?.marshaller())
    }
  }
}
