/*
 * Writes a list of PricePerTraveler items with one writeObject call per element, using that
 * element's marshaller; a null list writes nothing, and a null element passes null.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.PricePerTraveler

private object AsSellSpecificationTravelerChoiceNewMarshaller : Function2<List<PricePerTraveler?>?,
    ListItemWriter, Unit> {
  override fun invoke(
    value: List<PricePerTraveler?>?,
    listItemWriter: ListItemWriter
  ) {
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_?.marshaller())
    }
  }
}
