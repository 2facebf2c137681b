/*
 * Adapts PricePerTraveler parsing to the ResponseFieldMapper interface: map gives the
 * ResponseReader to the companion invoke and returns the PricePerTraveler it builds.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$PricePerTraveler$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.PricePerTraveler>
    {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.PricePerTraveler =
      OrderStatusDetailedQuery.PricePerTraveler.invoke(reader)
}
