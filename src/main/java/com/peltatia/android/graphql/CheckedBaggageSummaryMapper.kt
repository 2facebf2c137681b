/*
 * Builds a CheckedBaggageSummary from an Apollo response reader; this stateless mapper forwards
 * the reader to the constructor, which parses the fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.CheckedBaggageSummary

public class CheckedBaggageSummaryMapper : ResponseFieldMapper<CheckedBaggageSummary> {
  override fun map(responseReader: ResponseReader): CheckedBaggageSummary =
      CheckedBaggageSummary(responseReader)
            
}
