/*
 * Adapts the companion invoke of Origin.Fragments into a ResponseFieldMapper, so callers that need
 * a mapper object get Fragments by passing the reader straight through.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$Origin$Fragments$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.Origin.Fragments> {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.Origin.Fragments =
      OrderStatusDetailedQuery.Origin.Fragments.invoke(reader)
}
