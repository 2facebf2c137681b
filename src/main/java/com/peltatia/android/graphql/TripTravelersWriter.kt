/*
 * Writes a nullable list of Traveler entries to a ListItemWriter in list order; entries are
 * non-null, so each is marshalled directly, and a null list writes nothing.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `OrderStatusDetailedQuery$Trip$marshaller$1$1` : Function2<List<OrderStatusDetailedQuery.Traveler>?,
    ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<OrderStatusDetailedQuery.Traveler>?,
      listItemWriter: ResponseWriter.ListItemWriter): Unit {
    list?.forEach {
       listItemWriter.writeObject(it.marshaller())
     }
  }
}
