/*
 * Wraps OrderStatusDetailedQuery.Origin.invoke as a ResponseFieldMapper; map hands the reader over
 * unchanged and returns the Origin that call builds.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$Origin$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.Origin> {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.Origin =
      OrderStatusDetailedQuery.Origin.invoke(reader)
}
