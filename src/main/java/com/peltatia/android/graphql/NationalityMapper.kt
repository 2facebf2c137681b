/*
 * Builds a Nationality from an Apollo response reader; the stateless mapper forwards the reader to
 * Nationality's constructor, which reads the fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Nationality

public class NationalityMapper : ResponseFieldMapper<Nationality> {
  override fun map(responseReader: ResponseReader): Nationality = Nationality(responseReader)
            
}
