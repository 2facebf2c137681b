/*
 * Turns a response reader into an AncillaryBarcode by delegating to that type's companion invoke,
 * adding no logic of its own.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AncillaryBarcodeFieldMapper : ResponseFieldMapper<AncillaryInformationQuery.AncillaryBarcode> {
  override fun map(responseReader: ResponseReader): AncillaryInformationQuery.AncillaryBarcode =
      AncillaryInformationQuery.AncillaryBarcode.invoke(responseReader)
}
