/*
 * Writes each included cancellation product as an object item, in list order, through its own
 * marshaller. A null list writes nothing.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

@Suppress("unused", "NAME_SHADOWING", "LocalVariableName")
internal object CancellationOptionsProductsWriter : Function2<List<CancellationOptionsMutation.IncludedCancellationProduct>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<CancellationOptionsMutation.IncludedCancellationProduct>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
  // Each product marshals its own fields; this loop only supplies the item writer.
  list?.forEach {
    listItemWriter.writeObject(it.marshaller())
    }
  }
}
