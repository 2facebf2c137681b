/*
 * Builds a Destination from an Apollo response reader; the stateless mapper forwards the reader to
 * Destination's constructor, which reads the fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Destination

public class DestinationMapper : ResponseFieldMapper<Destination> {
  override fun map(responseReader: ResponseReader): Destination = Destination(responseReader)
            
}
