/*
 * Maps a response reader to AsCheckInInfo by delegating to that type's companion invoke, adding
 * nothing else.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsCheckInInfoFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.AsCheckInInfo> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.AsCheckInInfo =
      AncillaryInformationQuery.AsCheckInInfo.invoke(responseReader)
}
