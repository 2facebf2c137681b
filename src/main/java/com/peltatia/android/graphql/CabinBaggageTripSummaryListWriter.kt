/*
 * Writes a nullable list of CabinBaggageBoundSummary values, despite the object's trip-summary
 * name, emitting each element's marshaller as a list object.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.CabinBaggageBoundSummary

internal object CabinBaggageTripSummaryListWriter : Function2<List<CabinBaggageBoundSummary?>?,
      ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<CabinBaggageBoundSummary?>?, listItemWriter:
      ResponseWriter.ListItemWriter) {
    // A null list writes no items. A null element passes a null marshaller.
    list?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
    }
  }
}
