/*
 * Maps a response reader to AncillaryInformationQuery.Data by delegating to that type's companion
 * invoke, with nothing else.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.Data> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.Data =
      AncillaryInformationQuery.Data.invoke(responseReader)
}
