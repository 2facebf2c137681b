/*
 * Maps a response reader to a CabinBaggageTravelerDetail; the stateless mapper forwards the reader
 * to the type's constructor, which reads every field itself.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.CabinBaggageTravelerDetail

public class CabinBaggageTravelerDetailMapper : ResponseFieldMapper<CabinBaggageTravelerDetail> {
  override fun map(responseReader: ResponseReader): CabinBaggageTravelerDetail =
      CabinBaggageTravelerDetail(responseReader)
            
}
