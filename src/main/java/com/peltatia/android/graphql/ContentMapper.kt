/*
 * Maps an Apollo response reader to a Content object by passing the reader to Content's
 * constructor, which reads the fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.Content

public class ContentMapper : ResponseFieldMapper<Content> {
  override fun map(responseReader: ResponseReader): Content = Content(responseReader)
            
}
