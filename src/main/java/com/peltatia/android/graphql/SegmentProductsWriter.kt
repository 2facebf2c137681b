/*
 * Writes each AncillaryProduct of a list, in order, through an Apollo list item writer.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SegmentProductsWriter :
    Function2<List<AncillaryInformationQuery.AncillaryProduct?>?,
        ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<AncillaryInformationQuery.AncillaryProduct?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null product passes a null marshaller to writeObject.
    if (list != null) {
      for (ancillaryProduct in list) {
        listItemWriter.writeObject(ancillaryProduct?.marshaller())
      }
    }
  }
}
