/*
 * Maps a response reader to an OrderStatus; the stateless mapper forwards the reader to
 * OrderStatus's constructor, which reads the fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.OrderStatus

public class OrderStatusMapper : ResponseFieldMapper<OrderStatus> {
  override fun map(responseReader: ResponseReader): OrderStatus = OrderStatus(responseReader)
            
}
