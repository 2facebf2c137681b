/*
 * Turns a picked extra product into a GraphQL input object. The data class holds a required
 * product id and eight optional selections, each wrapped in Input. `marshaller()` returns a lambda
 * that writes the id first. It then writes each selection only when its Input is defined, so
 * absent ones are left out. List elements are either ID scalars or nested input objects that write
 * themselves through their own marshallers.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * InputType for picked extra products
 */
data class ExtraProductSelectionInput(
  val productId: String,
  val selectionNone: Input<Boolean?> = Input.absent(),
  val selectionTraveler: Input<List<String>?> = Input.absent(),
  val selectionTravelerNumberOfUnits: Input<List<TravelerNumberOfUnitsInput?>?> = Input.absent(),
  val selectionSeatMap: Input<List<SeatingSeatMapSelectionInput?>?> = Input.absent(),
  val selectionTravelerExternalChoice: Input<List<TravelerExternalChoiceInput?>?> = Input.absent(),
  val selectionTravelerChoice: Input<List<TravelerChoiceInput?>?> = Input.absent(),
  val selectionCabinBaggage: Input<List<CabinBaggageSelectionInput?>?> = Input.absent(),
  val selectionCabinUpgrade: Input<List<CabinUpgradeSelectionInput?>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("productId", CustomType.ID, productId)
    // An absent Input is skipped entirely, while a defined one is written even if its value is
    // null.
    if (selectionNone.defined) {
      writer.writeBoolean("selectionNone", selectionNone.value)
    }
    if (selectionTraveler.defined) {
      // A defined but null list makes `let` yield null, so `writeList` gets no ListWriter. An
      // empty list still gets a writer that writes no items.
      writer.writeList("selectionTraveler",
          selectionTraveler.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              for (item in value) {
                // Each traveler string is written as an ID scalar, in list order.
                listItemWriter.writeCustom(CustomType.ID, item)
              }
            }
          })
    }
    if (selectionTravelerNumberOfUnits.defined) {
      writer.writeList("selectionTravelerNumberOfUnits",
          selectionTravelerNumberOfUnits.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              for (item in value) {
                // A null element passes null to `writeObject`, so the item count is kept. For
                // example, `[x, null]` is written as two entries.
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          })
    }
    // Seat map selections follow the same defined/null/element handling as the list above.
    if (selectionSeatMap.defined) {
      writer.writeList("selectionSeatMap",
          selectionSeatMap.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              for (item in value) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          })
    }
    if (selectionTravelerExternalChoice.defined) {
      writer.writeList("selectionTravelerExternalChoice",
          selectionTravelerExternalChoice.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              for (item in value) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          })
    }
    // Written only when defined; its elements' own marshallers decide their fields.
    if (selectionTravelerChoice.defined) {
      writer.writeList("selectionTravelerChoice",
          selectionTravelerChoice.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              for (item in value) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          })
    }
    if (selectionCabinBaggage.defined) {
      writer.writeList("selectionCabinBaggage",
          selectionCabinBaggage.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              for (item in value) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          })
    }
    // Last optional field. It is written after every other field, so the output follows the
    // declaration order.
    if (selectionCabinUpgrade.defined) {
      writer.writeList("selectionCabinUpgrade",
          selectionCabinUpgrade.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              for (item in value) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          })
    }
  }
}
