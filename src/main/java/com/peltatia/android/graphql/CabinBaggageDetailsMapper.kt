/*
 * Produces a CabinBaggageDetails from an Apollo response reader; the stateless mapper only
 * forwards the reader to the constructor, which does the field parsing.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.CabinBaggageDetails

public class CabinBaggageDetailsMapper : ResponseFieldMapper<CabinBaggageDetails> {
  override fun map(responseReader: ResponseReader): CabinBaggageDetails =
      CabinBaggageDetails(responseReader)
            
}
