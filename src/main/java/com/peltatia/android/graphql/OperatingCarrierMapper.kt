/*
 * Maps a response reader to an OperatingCarrier. The mapper keeps no state and lets the
 * OperatingCarrier constructor read the fields from the reader.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.OperatingCarrier

public class OperatingCarrierMapper : ResponseFieldMapper<OperatingCarrier> {
  override fun map(responseReader: ResponseReader): OperatingCarrier =
      OperatingCarrier(responseReader)
            
}
