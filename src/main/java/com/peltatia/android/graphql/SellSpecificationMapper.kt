/*
 * Adapts SellSpecification parsing to the ResponseFieldMapper interface: map gives the
 * ResponseReader to the companion invoke and returns the SellSpecification it builds.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$SellSpecification$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.SellSpecification>
    {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.SellSpecification =
      OrderStatusDetailedQuery.SellSpecification.invoke(reader)
}
