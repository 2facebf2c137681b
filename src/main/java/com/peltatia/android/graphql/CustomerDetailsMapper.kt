/*
 * Builds a CustomerDetails from a response reader; the stateless mapper only forwards the reader
 * to the CustomerDetails constructor, which parses the fields.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.OrderStatusDetailedQuery.CustomerDetails

public class CustomerDetailsMapper : ResponseFieldMapper<CustomerDetails> {
  override fun map(responseReader: ResponseReader): CustomerDetails = CustomerDetails(responseReader)
            
}
