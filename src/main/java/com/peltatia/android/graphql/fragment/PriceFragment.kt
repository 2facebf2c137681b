/*
 * Decodes a Price object into a required price and optional markup and vat amounts, each held in a
 * wrapper around a CurrencyAmountFragment. invoke reads the top-level fields and hands each nested
 * object's reader to Price, Markup or Vat. Each of these reads its __typename and then passes that
 * same reader to its Fragments, which parses the CurrencyAmountFragment fields. marshaller
 * reverses the path: each wrapper writes its __typename and then lets its Fragments write the
 * fragment's fields into the same writer, so they land beside that __typename instead of under a
 * nested key. The three wrapper types differ only in their names.
 */
package com.peltatia.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A sell price with its optional markup and VAT parts, each a CurrencyAmountFragment.
 */
@Suppress("UNCHECKED_CAST")
data class PriceFragment(
  val __typename: String = "Price",
  val price: Price,
  val markup: Markup?,
  val vat: Vat?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@PriceFragment.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this@PriceFragment.price.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], this@PriceFragment.markup?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], this@PriceFragment.vat?.marshaller())
  }

  companion object {
    /**
     * The spreads name CurrencyAmountFragment without defining it, so any operation text that
     * includes this definition must also include CurrencyAmountFragment.FRAGMENT_DEFINITION, since
     * GraphQL rejects spreads of undefined fragments.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment PriceFragment on Price {
        |  __typename
        |  price {
        |    __typename
        |    ...CurrencyAmountFragment
        |  }
        |  markup {
        |    __typename
        |    ...CurrencyAmountFragment
        |  }
        |  vat {
        |    __typename
        |    ...CurrencyAmountFragment
        |  }
        |}
        """.trimMargin()

    /**
     * The fourth argument marks a field optional. price is false and is read with !!, while markup
     * and vat are true and are read without it, so a null markup or vat becomes a null property
     * instead of an exception.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("price", "price", null, false, null),
        ResponseField.forObject("markup", "markup", null, true, null),
        ResponseField.forObject("vat", "vat", null, true, null)
    )

    /**
     * The reader passed to each lambda is scoped to that nested object, which is why Price, Markup
     * and Vat can index their own RESPONSE_FIELDS arrays from 0.
     */
    operator fun invoke(reader: ResponseReader): PriceFragment = PriceFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      price = reader.readObject<Price>(RESPONSE_FIELDS[1]) { Price(it) }!!,
      markup = reader.readObject<Markup>(RESPONSE_FIELDS[2]) { Markup(it) },
      vat = reader.readObject<Vat>(RESPONSE_FIELDS[3]) { Vat(it) }
    )

    /**
     * Mapper wraps invoke so Apollo can parse a Price object through a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<PriceFragment> = ResponseFieldMapper.invoke {
      PriceFragment(it)
    }
  }

  data class Price(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Price.__typename)
      // Writing the fragment through this same writer places its fields beside __typename in this
      // object. This mirrors invoke, where Fragments(reader) reads them from the same reader.
      this@Price.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Price = Price(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Price> = ResponseFieldMapper.invoke {
        Price(it)
      }
    }

    data class Fragments(
      val currencyAmountFragment: CurrencyAmountFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.currencyAmountFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The field has no type conditions, so the fragment is read whatever the __typename is.
         * The !! therefore holds whenever the object is present; if the fragment's own required
         * fields are missing, CurrencyAmountFragment's invoke throws first.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          currencyAmountFragment = reader.readFragment<CurrencyAmountFragment>(RESPONSE_FIELDS[0]) { CurrencyAmountFragment(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }
  }

  /**
   * Mirrors Price field for field, including its Fragments, so a change to one of the three
   * wrappers needs the same change in the other two.
   */
  data class Markup(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Markup.__typename)
      this@Markup.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Markup = Markup(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Markup> = ResponseFieldMapper.invoke {
        Markup(it)
      }
    }

    data class Fragments(
      val currencyAmountFragment: CurrencyAmountFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.currencyAmountFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          currencyAmountFragment = reader.readFragment<CurrencyAmountFragment>(RESPONSE_FIELDS[0]) { CurrencyAmountFragment(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }
  }

  /**
   * Same shape as Price and Markup. The vat value is optional at the PriceFragment level, not
   * inside this wrapper.
   */
  data class Vat(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Vat.__typename)
      this@Vat.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Vat = Vat(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Vat> = ResponseFieldMapper.invoke {
        Vat(it)
      }
    }

    data class Fragments(
      val currencyAmountFragment: CurrencyAmountFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.currencyAmountFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          currencyAmountFragment = reader.readFragment<CurrencyAmountFragment>(RESPONSE_FIELDS[0]) { CurrencyAmountFragment(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }
  }
}
