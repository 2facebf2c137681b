/*
 * Maps a response reader to a CabinBaggageBoundSummary; the mapper holds no state and leaves all
 * field reading to the CabinBaggageBoundSummary constructor that takes the reader.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.CabinBaggageBoundSummary

public class CabinBaggageBoundSummaryMapper : ResponseFieldMapper<CabinBaggageBoundSummary> {
  override fun map(responseReader: ResponseReader): CabinBaggageBoundSummary =
      CabinBaggageBoundSummary(responseReader)
            
}
