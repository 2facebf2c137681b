/*
 * Adapts the nullable virtual card type to the ResponseFieldMapper interface by passing each
 * reader straight to the VirtualCard companion's invoke.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 *  Maps a response to a [OrderStatusDetailedQuery.VirtualCard].
 */
class VirtualCardFieldMapper : ResponseFieldMapper<OrderStatusDetailedQuery.VirtualCard?> {
    override fun map(responseReader: ResponseReader): OrderStatusDetailedQuery.VirtualCard? {
        return OrderStatusDetailedQuery.VirtualCard.invoke(responseReader)
    }
}
