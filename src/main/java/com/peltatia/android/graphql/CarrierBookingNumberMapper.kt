/*
 * Maps a response reader to a CarrierBookingNumber. The mapper keeps no state and lets the
 * CarrierBookingNumber constructor read the fields from the reader.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.CarrierBookingNumber

public class CarrierBookingNumberMapper : ResponseFieldMapper<CarrierBookingNumber> {
  override fun map(responseReader: ResponseReader): CarrierBookingNumber =
      CarrierBookingNumber(responseReader)
            
}
