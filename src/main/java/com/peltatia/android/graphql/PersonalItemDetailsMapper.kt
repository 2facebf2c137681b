/*
 * Turns the companion invoke of PersonalItemDetails into a ResponseFieldMapper; map passes the
 * reader straight through and returns the PersonalItemDetails that invoke builds, adding no state.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `OrderStatusDetailedQuery$PersonalItemDetails$Companion$Mapper$$inlined$invoke$1` :
    ResponseFieldMapper<OrderStatusDetailedQuery.PersonalItemDetails>
    {
  public override fun map(reader: ResponseReader): OrderStatusDetailedQuery.PersonalItemDetails =
      OrderStatusDetailedQuery.PersonalItemDetails.invoke(reader)
}
