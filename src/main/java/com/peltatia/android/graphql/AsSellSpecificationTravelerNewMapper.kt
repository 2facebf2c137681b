/*
 * Adapts AsSellSpecificationTravelerNew.invoke to ResponseFieldMapper; map passes the reader
 * straight through and returns the parsed object typed only as Any, unchecked.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.AsSellSpecificationTravelerNew

class AsSellSpecificationTravelerNewMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any {
    return AsSellSpecificationTravelerNew.invoke(responseReader)
  }
}
