/*
 * Maps a response reader to ExtraProduct.Fragments, the fragment holder nested in ExtraProduct, by
 * passing the reader to the Fragments constructor.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.ExtraProduct.Fragments

public class ExtraProductFragmentsMapper : ResponseFieldMapper<Fragments> {
  override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
            
}
