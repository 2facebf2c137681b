/*
 * Sends an optional upgrade type code and an optional list of traveler IDs as a GraphQL input
 * object. The marshaller writes only the fields whose Input is defined.
 */
package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UpgradeOptions(
  val upgradeTypeCode: Input<String> = Input.absent(),
  val travelersIds: Input<List<String>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (upgradeTypeCode.defined) {
      writer.writeString("upgradeTypeCode", upgradeTypeCode.value)
    }
    if (travelersIds.defined) {
      // If the Input is defined but holds a null list, the let block is skipped and writeList
      // receives null. Otherwise each ID becomes an ID custom-typed list item, in list order.
      writer.writeList("travelersIds", travelersIds.value?.let { travelersIds ->
        InputFieldWriter.ListWriter { listItemWriter ->
        travelersIds.forEach { value ->
            listItemWriter.writeCustom(CustomType.ID, value)
          }
        }
      })
    }
  }
}
