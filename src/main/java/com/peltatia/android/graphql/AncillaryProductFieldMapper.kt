/*
 * Maps a response reader to an AncillaryProduct by delegating to that type's companion invoke,
 * with no extra handling.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AncillaryProductFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.AncillaryProduct> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.AncillaryProduct =
      AncillaryInformationQuery.AncillaryProduct.invoke(responseReader)
}
