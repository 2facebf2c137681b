/*
 * Writes a nullable list of SellSeatMapSegment entries to a ListItemWriter in list order; a null
 * list writes nothing, and a null entry gives writeObject a null marshaller.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `OrderStatusDetailedQuery$SellSeatMapBound$marshaller$1$1` :
    Function2<List<OrderStatusDetailedQuery.SellSeatMapSegment?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<OrderStatusDetailedQuery.SellSeatMapSegment?>?,
      listItemWriter: ResponseWriter.ListItemWriter): Unit {
    list?.forEach {
       listItemWriter.writeObject(it?.marshaller())
     }
  }
}
