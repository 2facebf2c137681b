/*
 * Maps a response reader to a FrequentFlyerCard. The mapper keeps no state and lets the
 * FrequentFlyerCard constructor read the fields from the reader.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.FrequentFlyerCard

public class FrequentFlyerCardMapper : ResponseFieldMapper<FrequentFlyerCard> {
  override fun map(responseReader: ResponseReader): FrequentFlyerCard = FrequentFlyerCard(responseReader)
            
}
