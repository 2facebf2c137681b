/*
 * Builds a CabinBaggageTripSummary from an Apollo response reader; the stateless mapper leaves
 * parsing to the CabinBaggageTripSummary constructor that accepts the reader.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.CabinBaggageTripSummary

public class CabinBaggageTripSummaryMapper : ResponseFieldMapper<CabinBaggageTripSummary> {
  override fun map(responseReader: ResponseReader): CabinBaggageTripSummary =
      CabinBaggageTripSummary(responseReader)
            
}
