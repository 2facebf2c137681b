/*
 * Writes a list of EventSegmentType values as their rawValue strings, one writeString call each; a
 * null list writes nothing, and a null element writes a null string.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.peltatia.android.graphql.type.EventSegmentType

private object AsEventSegmentMarshaller : Function2<List<EventSegmentType?>?, ListItemWriter, Unit>
    {
  override fun invoke(
    value: List<EventSegmentType?>?,
    listItemWriter: ListItemWriter
  ) {
    value?.forEach { value_ ->
      listItemWriter.writeString(value_?.rawValue)
    }
  }
}
