package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * One leg of a flight search: IATA codes of the airports or cities and the departure date
 * (yyyy-MM-dd).
 */
data class SearchFlightRouteInput(
  val origin: String,
  val destination: String,
  val departureDate: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("origin", origin)
    writer.writeString("destination", destination)
    writer.writeString("departureDate", departureDate)
  }
}
