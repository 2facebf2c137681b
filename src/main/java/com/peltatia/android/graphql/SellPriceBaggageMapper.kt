/*
 * Adapts SellPriceBaggage parsing to the ResponseFieldMapper interface: map gives the
 * ResponseReader to the companion invoke and returns the SellPriceBaggage it builds.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$SellPriceBaggage$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.SellPriceBaggage>
    {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.SellPriceBaggage =
      OrderStatusDetailedQuery.SellPriceBaggage.invoke(reader)
}
