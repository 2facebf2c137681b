/*
 * Sends a unit count, weight and weight unit for one traveler as a GraphQL input object. The
 * marshaller always writes travelerId, then each optional field.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TravelerNumberOfUnitsInput(
  val travelerId: String,
  val numberOfUnits: Input<Int> = Input.absent(),
  val weight: Input<Int> = Input.absent(),
  val weightUnit: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("travelerId", CustomType.ID, travelerId)
    // Only a defined Input is written, so the Input.absent() default leaves the field out of the
    // request entirely.
    if (numberOfUnits.defined) {
      writer.writeInt("numberOfUnits", numberOfUnits.value)
    }
    if (weight.defined) {
      writer.writeInt("weight", weight.value)
    }
    if (weightUnit.defined) {
      writer.writeString("weightUnit", weightUnit.value)
    }
  }
}
