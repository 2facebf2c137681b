/*
 * Writes a nullable list of Content values as list objects, each through its marshaller.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Content

internal object OptionContentListWriter : Function2<List<Content?>?, ResponseWriter.ListItemWriter,
      Unit> {
  override fun invoke(list: List<Content?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing. A null element passes a null marshaller.
    list?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
    }
  }
}
