/*
 * Adapts SellPriceTraveler parsing to the ResponseFieldMapper interface: map gives the
 * ResponseReader to the companion invoke and returns the SellPriceTraveler it builds.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$SellPriceTraveler$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.SellPriceTraveler>
    {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.SellPriceTraveler =
      OrderStatusDetailedQuery.SellPriceTraveler.invoke(reader)
}
