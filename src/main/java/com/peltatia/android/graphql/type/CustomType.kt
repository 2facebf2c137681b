package com.peltatia.android.graphql.type

import com.apollographql.apollo.api.ScalarType

/**
 * Custom scalars of the schema. LONG carries amounts and durations (kotlin.Any: the default
 * adapters give BigDecimal for a JSON number); ID is a plain string.
 */
enum class CustomType : ScalarType {
  LONG {
    override fun typeName(): String = "Long"

    override fun className(): String = "kotlin.Any"
  },

  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  }
}
