/*
 * Wraps OrderStatusDetailedQuery.Size3d1.invoke as a ResponseFieldMapper; map forwards the reader
 * unchanged and returns the resulting Size3d1.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$Size3d1$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.Size3d1> {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.Size3d1 =
      OrderStatusDetailedQuery.Size3d1.invoke(reader)
}
