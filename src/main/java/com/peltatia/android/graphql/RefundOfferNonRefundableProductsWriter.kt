/*
 * Writes the non-refundable products of a refund offer as object items, one per product and in
 * order, using each product's marshaller. A null list writes nothing.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

@Suppress("unused", "NAME_SHADOWING", "LocalVariableName")
internal object RefundOfferNonRefundableProductsWriter : Function2<List<CancellationOptionsMutation.NonRefundableProduct>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<CancellationOptionsMutation.NonRefundableProduct>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
  list?.forEach {
    listItemWriter.writeObject(it.marshaller())
    }
  }
}
