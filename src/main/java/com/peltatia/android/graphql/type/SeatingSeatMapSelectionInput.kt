package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * A seat picked on the seat map for one traveler on one segment (bound and segment
 * counted from 0).
 */
data class SeatingSeatMapSelectionInput(
  val travelerId: String,
  val boundIndex: Int,
  val segmentIndex: Int,
  val seat: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("travelerId", CustomType.ID, travelerId)
    writer.writeInt("boundIndex", boundIndex)
    writer.writeInt("segmentIndex", segmentIndex)
    writer.writeString("seat", seat)
  }
}
