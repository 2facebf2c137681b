/*
 * Builds an Option from an Apollo response reader by passing the reader straight to Option's
 * constructor, which reads the fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Option

public class OptionMapper : ResponseFieldMapper<Option> {
  override fun map(responseReader: ResponseReader): Option = Option(responseReader)
            
}
