/*
 * Writes a nullable list of PersonalItemTravelerDetail entries to a ListItemWriter in list order;
 * a null list writes nothing, and a null entry gives writeObject a null marshaller.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object `OrderStatusDetailedQuery$PersonalItemBoundSummary$marshaller$1$1` :
    Function2<List<OrderStatusDetailedQuery.PersonalItemTravelerDetail?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<OrderStatusDetailedQuery.PersonalItemTravelerDetail?>?,
      listItemWriter: ResponseWriter.ListItemWriter): Unit {
    list?.forEach {
       listItemWriter.writeObject(it?.marshaller())
     }
  }
}
