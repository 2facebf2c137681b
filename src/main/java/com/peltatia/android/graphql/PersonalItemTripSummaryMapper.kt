/*
 * Wraps the companion invoke of PersonalItemTripSummary as a ResponseFieldMapper, so map reads one
 * PersonalItemTripSummary by handing the reader to that invoke and returning its result.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$PersonalItemTripSummary$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.PersonalItemTripSummary>
    {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.PersonalItemTripSummary
      = OrderStatusDetailedQuery.PersonalItemTripSummary.invoke(reader)
}
