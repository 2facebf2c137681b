/*
 * Wraps OrderStatusDetailedQuery.Trip.invoke as a ResponseFieldMapper; map forwards the reader
 * unchanged and returns the Trip that call builds.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$Trip$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.Trip> {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.Trip =
      OrderStatusDetailedQuery.Trip.invoke(reader)
}
