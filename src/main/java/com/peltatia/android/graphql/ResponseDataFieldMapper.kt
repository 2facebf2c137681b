/*
 * Maps a response reader to AncillaryInformationQuery.Data through Data's companion invoke, the
 * same call DataFieldMapper makes.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResponseDataFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.Data> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.Data =
      AncillaryInformationQuery.Data.invoke(responseReader)
}
