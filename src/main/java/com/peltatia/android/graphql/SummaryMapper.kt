/*
 * Wraps OrderStatusDetailedQuery.Summary.invoke as a ResponseFieldMapper; map forwards the reader
 * unchanged and returns the resulting Summary.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$Summary$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.Summary> {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.Summary =
      OrderStatusDetailedQuery.Summary.invoke(reader)
}
