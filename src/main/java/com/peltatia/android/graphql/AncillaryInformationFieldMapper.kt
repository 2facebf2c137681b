/*
 * Maps a response reader to AncillaryInformation by delegating to that type's companion invoke,
 * with no extra handling.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AncillaryInformationFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.AncillaryInformation> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.AncillaryInformation =
      AncillaryInformationQuery.AncillaryInformation.invoke(responseReader)
}
