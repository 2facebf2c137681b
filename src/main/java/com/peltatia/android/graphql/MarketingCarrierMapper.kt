/*
 * Maps a response reader to a MarketingCarrier. The mapper keeps no state and lets the
 * MarketingCarrier constructor read the fields from the reader.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.MarketingCarrier

public class MarketingCarrierMapper : ResponseFieldMapper<MarketingCarrier> {
  override fun map(responseReader: ResponseReader): MarketingCarrier = MarketingCarrier(responseReader)
            
}
