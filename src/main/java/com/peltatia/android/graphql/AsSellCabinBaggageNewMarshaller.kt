/*
 * Writes a list of SellPriceTraveler items with one writeObject call per element, using that
 * element's marshaller; a null list writes nothing, and a null element passes null.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.SellPriceTraveler

private object AsSellCabinBaggageNewMarshaller :
    Function2<List<SellPriceTraveler?>?, ListItemWriter, Unit> {
  override fun invoke(
    value: List<SellPriceTraveler?>?,
    listItemWriter: ListItemWriter
  ) {
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_?.marshaller())
    }
  }
}
