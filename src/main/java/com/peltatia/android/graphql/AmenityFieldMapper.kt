/*
 * Maps a response reader to an Amenity by handing it straight to the Amenity companion's invoke.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AmenityFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.Amenity> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.Amenity =
      AncillaryInformationQuery.Amenity.invoke(responseReader)
}
