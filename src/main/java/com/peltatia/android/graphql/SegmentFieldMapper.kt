/*
 * Maps a response reader to a Segment by delegating to that type's companion invoke, with nothing
 * else.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SegmentFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.Segment> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.Segment =
      AncillaryInformationQuery.Segment.invoke(responseReader)
}
