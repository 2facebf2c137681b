/*
 * Builds a Location from an Apollo response reader by passing the reader straight to Location's
 * constructor, which reads the fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Location

public class LocationMapper : ResponseFieldMapper<Location> {
  override fun map(responseReader: ResponseReader): Location = Location(responseReader)
            
}
