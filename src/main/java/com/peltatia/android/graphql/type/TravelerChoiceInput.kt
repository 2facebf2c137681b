package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The option one traveler chose for a product sold per traveler choice (meal preference and
 * the like).
 */
data class TravelerChoiceInput(
  val travelerId: String,
  val choice: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("travelerId", CustomType.ID, travelerId)
    writer.writeString("choice", choice)
  }
}
