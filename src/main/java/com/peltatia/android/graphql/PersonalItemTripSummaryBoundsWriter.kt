/*
 * Writes a nullable list of PersonalItemBoundSummary entries to a ListItemWriter, one object per
 * entry in list order; a null list writes nothing, a null entry passes null.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `OrderStatusDetailedQuery$PersonalItemTripSummary$marshaller$1$1` :
    Function2<List<OrderStatusDetailedQuery.PersonalItemBoundSummary?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<OrderStatusDetailedQuery.PersonalItemBoundSummary?>?,
      listItemWriter: ResponseWriter.ListItemWriter): Unit {
    list?.forEach {
       listItemWriter.writeObject(it?.marshaller())
     }
  }
}
