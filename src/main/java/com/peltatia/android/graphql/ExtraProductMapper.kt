/*
 * Builds an ExtraProduct from an Apollo response reader; the stateless mapper forwards the reader
 * to ExtraProduct's constructor, which reads the fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.ExtraProduct

public class ExtraProductMapper : ResponseFieldMapper<ExtraProduct> {
  override fun map(responseReader: ResponseReader): ExtraProduct = ExtraProduct(responseReader)
            
}
