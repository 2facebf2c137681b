/*
 * Maps a response reader to a Condition by delegating to that type's companion invoke, with
 * nothing else.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ConditionFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.Condition> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.Condition =
      AncillaryInformationQuery.Condition.invoke(responseReader)
}
