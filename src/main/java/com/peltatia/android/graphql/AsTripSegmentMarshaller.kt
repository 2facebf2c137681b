/*
 * Writes a list of TechnicalStop items through each element's marshaller; a null list writes
 * nothing, but a null element throws NullPointerException at the !! instead of being written.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.TechnicalStop

private object AsTripSegmentMarshaller : Function2<List<TechnicalStop?>?, ListItemWriter, Unit> {
  override fun invoke(
    value: List<TechnicalStop?>?,
    listItemWriter: ListItemWriter
  ) {
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_!!.marshaller())
    }
  }
}
