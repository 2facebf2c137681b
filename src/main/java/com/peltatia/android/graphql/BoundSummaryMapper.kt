/*
 * Maps an Apollo response reader to a BoundSummary by handing the whole reader to the BoundSummary
 * constructor, which reads its own fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.BoundSummary

public class BoundSummaryMapper : ResponseFieldMapper<BoundSummary> {
  override fun map(responseReader: ResponseReader): BoundSummary = BoundSummary(responseReader)
            
}
