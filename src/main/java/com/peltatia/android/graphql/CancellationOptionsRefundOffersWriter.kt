/*
 * Writes every refund offer in the list as one object item, in order, through each offer's
 * marshaller. A null list adds no items.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

@Suppress("unused", "NAME_SHADOWING", "LocalVariableName")
internal object CancellationOptionsRefundOffersWriter : Function2<List<CancellationOptionsMutation.RefundOffer>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<CancellationOptionsMutation.RefundOffer>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
  list?.forEach {
    listItemWriter.writeObject(it.marshaller())
    }
  }
}
