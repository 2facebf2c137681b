/*
 * Writes a nullable list of AvailableExtraProduct entries to a ListItemWriter, one object per
 * entry in list order; entries are non-null, and a null list writes nothing at all.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `OrderStatusDetailedQuery$Trip$marshaller$1$2` :
    Function2<List<OrderStatusDetailedQuery.AvailableExtraProduct>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<OrderStatusDetailedQuery.AvailableExtraProduct>?,
      listItemWriter: ResponseWriter.ListItemWriter): Unit {
    list?.forEach {
       listItemWriter.writeObject(it.marshaller())
     }
  }
}
