/*
 * Maps a CurrencyAmount response object and its nested currency to an immutable value, and writes
 * it back out. The companion's invoke reads each field through its RESPONSE_FIELDS entry and
 * descends into Currency for the currency object. marshaller writes the same fields through a
 * writer, and Currency does the same one level down. FRAGMENT_DEFINITION is the query text, and
 * its selection must stay in step with RESPONSE_FIELDS and both constructors.
 */
package com.peltatia.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.type.CustomType

/**
 * An amount in minor units of its currency: value is the LONG scalar (a BigDecimal with the
 * default adapters), exponent the number of decimals.
 */
@Suppress("UNCHECKED_CAST")
data class CurrencyAmountFragment(
  val __typename: String = "CurrencyAmount",
  val value: Any,
  val currency: Currency
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@CurrencyAmountFragment.__typename)
    // value is written through the adapter registered for CustomType.LONG, so it must be of
    // whatever type that adapter reads back in.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@CurrencyAmountFragment.value)
    writer.writeObject(RESPONSE_FIELDS[2], this@CurrencyAmountFragment.currency.marshaller())
  }

  companion object {
    val FRAGMENT_DEFINITION: String = """
        |fragment CurrencyAmountFragment on CurrencyAmount {
        |  __typename
        |  value
        |  currency {
        |    __typename
        |    code
        |    exponent
        |  }
        |}
        """.trimMargin()

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("value", "value", null, false, CustomType.LONG, null),
        ResponseField.forObject("currency", "currency", null, false, null)
    )

    /**
     * Every field is required: a null or missing one throws at its !!, which fails the whole read
     * rather than giving a partial object. The __typename default is unused here because the
     * response value is always passed.
     */
    operator fun invoke(reader: ResponseReader): CurrencyAmountFragment = CurrencyAmountFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      value = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      currency = reader.readObject<Currency>(RESPONSE_FIELDS[2]) { Currency(it) }!!
    )

    fun Mapper(): ResponseFieldMapper<CurrencyAmountFragment> = ResponseFieldMapper.invoke {
      CurrencyAmountFragment(it)
    }
  }

  data class Currency(
    val __typename: String = "Currency",
    val code: String,
    val exponent: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Currency.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Currency.code)
      writer.writeInt(RESPONSE_FIELDS[2], this@Currency.exponent)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forInt("exponent", "exponent", null, false, null)
      )

      /**
       * For currency {"code":"EUR","exponent":2} this gives Currency(code = "EUR", exponent = 2);
       * a null exponent throws at !! rather than becoming zero.
       */
      operator fun invoke(reader: ResponseReader): Currency = Currency(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        exponent = reader.readInt(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Currency> = ResponseFieldMapper.invoke {
        Currency(it)
      }
    }
  }
}
