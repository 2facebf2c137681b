/*
 * Lets PersonalItemTravelerDetail be read wherever a ResponseFieldMapper is required: map forwards
 * the ResponseReader to the companion invoke and returns its result unchanged.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$PersonalItemTravelerDetail$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.PersonalItemTravelerDetail>
    {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.PersonalItemTravelerDetail
      = OrderStatusDetailedQuery.PersonalItemTravelerDetail.invoke(reader)
}
