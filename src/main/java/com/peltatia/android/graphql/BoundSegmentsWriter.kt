/*
 * Writes each Segment of a list, in order, through an Apollo list item writer.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object BoundSegmentsWriter :
    Function2<List<AncillaryInformationQuery.Segment?>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(list: List<AncillaryInformationQuery.Segment?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null segment passes a null marshaller to writeObject.
    if (list != null) {
      for (segment in list) {
        listItemWriter.writeObject(segment?.marshaller())
      }
    }
  }
}
