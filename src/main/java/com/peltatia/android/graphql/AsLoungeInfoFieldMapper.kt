/*
 * Maps a response reader to AsLoungeInfo by delegating to that type's companion invoke, adding
 * nothing else.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsLoungeInfoFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.AsLoungeInfo> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.AsLoungeInfo =
      AncillaryInformationQuery.AsLoungeInfo.invoke(responseReader)
}
