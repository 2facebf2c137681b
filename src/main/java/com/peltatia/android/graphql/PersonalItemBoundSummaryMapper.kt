/*
 * Exposes PersonalItemBoundSummary parsing as a ResponseFieldMapper: map forwards the
 * ResponseReader to the companion invoke and returns its result, adding no state or checks.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$PersonalItemBoundSummary$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.PersonalItemBoundSummary> {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.PersonalItemBoundSummary
      = OrderStatusDetailedQuery.PersonalItemBoundSummary.invoke(reader)
}
