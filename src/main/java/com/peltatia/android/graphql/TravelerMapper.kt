/*
 * Wraps OrderStatusDetailedQuery.Traveler.invoke as a ResponseFieldMapper; map forwards the reader
 * unchanged and returns the Traveler that call builds, with no state.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$Traveler$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.Traveler> {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.Traveler =
      OrderStatusDetailedQuery.Traveler.invoke(reader)
}
