/*
 * Writes each Amenity of a list, in order, through an Apollo list item writer.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsLoungeInfoAmenitiesWriter :
    Function2<List<AncillaryInformationQuery.Amenity>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(list: List<AncillaryInformationQuery.Amenity>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and the elements are non-null by type, so marshaller is called
    // on each one directly.
    if (list != null) {
      for (amenity in list) {
        listItemWriter.writeObject(amenity.marshaller())
      }
    }
  }
}
