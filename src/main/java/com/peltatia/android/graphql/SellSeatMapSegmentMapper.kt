/*
 * Adapts SellSeatMapSegment parsing to the ResponseFieldMapper interface: map gives the
 * ResponseReader to the companion invoke and returns the SellSeatMapSegment it builds.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$SellSeatMapSegment$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.SellSeatMapSegment>
    {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.SellSeatMapSegment =
      OrderStatusDetailedQuery.SellSeatMapSegment.invoke(reader)
}
