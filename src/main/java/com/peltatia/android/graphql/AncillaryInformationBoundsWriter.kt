/*
 * Writes each Bound of a list, in order, through an Apollo list item writer.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AncillaryInformationBoundsWriter :
    Function2<List<AncillaryInformationQuery.Bound?>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(list: List<AncillaryInformationQuery.Bound?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and null elements pass a null marshaller to writeObject.
    if (list != null) {
      for (bound in list) {
        listItemWriter.writeObject(bound?.marshaller())
      }
    }
  }
}
