/*
 * Serializes one traveler's cabin baggage pick as GraphQL input, with travelerId written as the ID
 * scalar.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Cabin baggage picked for one traveler.
 */
data class CabinBaggageSelectionInput(
  val travelerId: String,
  val numberOfUnits: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("travelerId", CustomType.ID, travelerId)
    // An absent value, the default, leaves the field out of the input. A defined null is written
    // as an explicit null.
    if (numberOfUnits.defined) {
      writer.writeInt("numberOfUnits", numberOfUnits.value)
    }
  }
}
