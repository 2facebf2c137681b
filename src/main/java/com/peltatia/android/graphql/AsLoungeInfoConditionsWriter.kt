/*
 * Writes each Condition of a list, in order, through an Apollo list item writer.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsLoungeInfoConditionsWriter :
    Function2<List<AncillaryInformationQuery.Condition>?, ResponseWriter.ListItemWriter,
        Unit> {
  override fun invoke(list: List<AncillaryInformationQuery.Condition>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and the elements are non-null by type, so marshaller is called
    // on each one directly.
    if (list != null) {
      for (condition in list) {
        listItemWriter.writeObject(condition.marshaller())
      }
    }
  }
}
