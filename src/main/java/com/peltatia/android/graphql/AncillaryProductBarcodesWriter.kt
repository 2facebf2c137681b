/*
 * Writes each AncillaryBarcode of a list, in order, through an Apollo list item writer.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AncillaryProductBarcodesWriter :
    Function2<List<AncillaryInformationQuery.AncillaryBarcode?>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(list: List<AncillaryInformationQuery.AncillaryBarcode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null barcode passes a null marshaller to writeObject.
    if (list != null) {
      for (ancillaryBarcode in list) {
        listItemWriter.writeObject(ancillaryBarcode?.marshaller())
      }
    }
  }
}
