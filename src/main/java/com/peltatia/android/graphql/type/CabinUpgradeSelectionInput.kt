/*
 * Holds one cabin-upgrade selection, addressed by bound and segment index, as a GraphQL input
 * object. Its marshaller always writes both indexes and writes the options list only when that
 * input is set.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CabinUpgradeSelectionInput(
  val boundIndex: Int,
  val segmentIndex: Int,
  val upgradeOptions: Input<List<UpgradeOptions?>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("boundIndex", boundIndex)
      writer.writeInt("segmentIndex", segmentIndex)
      // Absent options leave the field out entirely, while a defined null value reaches writeList
      // as a null list writer instead of being skipped.
      if (upgradeOptions.defined) {
        writer.writeList("upgradeOptions", upgradeOptions.value?.let { _value ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            _value.forEach { _item ->
              listItemWriter.writeObject(_item?.marshaller())
            }
          }
        }
        })
      }
    }
}
