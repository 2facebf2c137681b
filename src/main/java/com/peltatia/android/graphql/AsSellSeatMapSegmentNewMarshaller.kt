/*
 * Writes a list of strings as custom scalars of type CustomType.ID, with one writeCustom call per
 * element in order; a null list writes nothing at all.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.peltatia.android.graphql.type.CustomType

private object AsSellSeatMapSegmentNewMarshaller : Function2<List<String>?, ListItemWriter, Unit> {
  override fun invoke(
    value: List<String>?,
    listItemWriter: ListItemWriter
  ) {
    value?.forEach { value_ ->
      listItemWriter.writeCustom(CustomType.ID, value_)
    }
  }
}
