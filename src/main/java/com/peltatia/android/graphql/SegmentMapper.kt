/*
 * Wraps OrderStatusDetailedQuery.Segment.invoke as a ResponseFieldMapper; map forwards the reader
 * unchanged and returns the resulting Segment.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$Segment$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.Segment> {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.Segment =
      OrderStatusDetailedQuery.Segment.invoke(reader)
}
