/*
 * Adapts the nullable detailed-query data type to the ResponseFieldMapper interface by passing
 * each reader straight to the Data companion's invoke.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response to the [OrderStatusDetailedQuery.Data] of the query.
 */
class OrderStatusDetailedDataFieldMapper : ResponseFieldMapper<OrderStatusDetailedQuery.Data?> {
    
    override fun map(responseReader: ResponseReader): OrderStatusDetailedQuery.Data? {
        return OrderStatusDetailedQuery.Data.invoke(responseReader)
    }
}
