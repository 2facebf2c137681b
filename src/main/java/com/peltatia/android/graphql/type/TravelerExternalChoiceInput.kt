/*
 * Carries one traveler ID and one choice ID as a GraphQL input object, and its marshaller writes
 * both as ID custom-typed fields.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TravelerExternalChoiceInput(
  val travelerId: String,
  val choiceId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("travelerId", CustomType.ID, travelerId)
    writer.writeCustom("choiceId", CustomType.ID, choiceId)
  }
}
