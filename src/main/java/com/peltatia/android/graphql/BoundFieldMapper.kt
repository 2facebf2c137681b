/*
 * Maps a response reader to a Bound by delegating to that type's companion invoke, with nothing
 * else.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoundFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.Bound> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.Bound =
      AncillaryInformationQuery.Bound.invoke(responseReader)
}
