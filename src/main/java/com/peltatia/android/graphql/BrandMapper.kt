/*
 * Builds a Brand from an Apollo response reader by passing the reader straight to Brand's
 * constructor, with no field reading here.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Brand

public class BrandMapper : ResponseFieldMapper<Brand> {
  override fun map(responseReader: ResponseReader): Brand = Brand(responseReader)
            
}
