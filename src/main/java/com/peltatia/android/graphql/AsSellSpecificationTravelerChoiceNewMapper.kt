/*
 * Adapts AsSellSpecificationTravelerChoiceNew.invoke to ResponseFieldMapper; map passes the reader
 * straight through and returns the parsed object typed only as Any, unchecked.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.AsSellSpecificationTravelerChoiceNew

class AsSellSpecificationTravelerChoiceNewMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any {
    return AsSellSpecificationTravelerChoiceNew.invoke(responseReader)
  }
}
