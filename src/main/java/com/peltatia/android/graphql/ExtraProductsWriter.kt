/*
 * Writes each extra product into a response list through that product's own marshaller, and writes
 * nothing when the list is null.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

val ExtraProductsWriter: (List<OrderStatusDetailedQuery.ExtraProduct>?, ResponseWriter.ListItemWriter) -> Unit = { value, listItemWriter ->
    value?.forEach { item ->
        listItemWriter.writeObject(item.marshaller())
    }
}
