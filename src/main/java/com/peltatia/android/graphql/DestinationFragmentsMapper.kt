/*
 * Maps a response reader to Destination.Fragments, the fragment holder nested in Destination, by
 * passing the reader to the Fragments constructor.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Destination.Fragments

public class DestinationFragmentsMapper : ResponseFieldMapper<Fragments> {
  override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
            
}
