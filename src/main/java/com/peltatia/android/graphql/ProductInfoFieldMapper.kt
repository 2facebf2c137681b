/*
 * Maps a response reader to ProductInfo by delegating to that type's companion invoke, adding
 * nothing else.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductInfoFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.ProductInfo> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.ProductInfo =
      AncillaryInformationQuery.ProductInfo.invoke(responseReader)
}
