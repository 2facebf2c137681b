/*
 * Serializes a nullable list of CabinBaggageTravelerDetail values, writing each element's
 * marshaller as one object in the list.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.CabinBaggageTravelerDetail

internal object CabinBaggageTravelerDetailListWriter : Function2<List<CabinBaggageTravelerDetail?>?,
      ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<CabinBaggageTravelerDetail?>?, listItemWriter:
      ResponseWriter.ListItemWriter) {
    // A null list adds no items. A null element hands writeObject a null marshaller instead of
    // being skipped.
    list?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
    }
  }
}
