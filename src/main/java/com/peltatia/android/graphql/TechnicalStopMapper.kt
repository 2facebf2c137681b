/*
 * Wraps OrderStatusDetailedQuery.TechnicalStop.invoke as a ResponseFieldMapper; map forwards the
 * reader unchanged and returns the TechnicalStop that call builds.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$TechnicalStop$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.TechnicalStop> {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.TechnicalStop =
      OrderStatusDetailedQuery.TechnicalStop.invoke(reader)
}
