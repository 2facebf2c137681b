/*
 * Adapts SellSeatMapBound parsing to the ResponseFieldMapper interface: map gives the
 * ResponseReader to the companion invoke and returns the SellSeatMapBound it builds.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$SellSeatMapBound$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.SellSeatMapBound>
    {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.SellSeatMapBound =
      OrderStatusDetailedQuery.SellSeatMapBound.invoke(reader)
}
