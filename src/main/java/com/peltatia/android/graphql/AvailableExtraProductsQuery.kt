/*
 * Defines a GraphQL query with no variables that walks from the order through its trips to each
 * trip's available extra products. For each product it reads a code, optional texts and a sell
 * specification; when that specification is the SellSpecificationNoneNew case, it also reads a
 * price through PriceFragment. Parsing starts at Data.invoke and goes down from OrderNew to Trip,
 * then AvailableExtraProduct and SellSpecification, ending at Price, whose Fragments read
 * PriceFragment. Each marshaller writes its object back, indexing the same RESPONSE_FIELDS array
 * its reader uses.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.peltatia.android.graphql.fragment.PriceFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The extra products that the session's order can still buy, with the single price of those sold
 * once per order.
 */
@Suppress("UNCHECKED_CAST")
class AvailableExtraProductsQuery : Query<AvailableExtraProductsQuery.Data, AvailableExtraProductsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * No arguments are sent with this query.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Apollo applies this mapper to the root reader of each response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload reaches this one: ByteString input is first copied into an okio Buffer,
   * and the one-argument overloads use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Persisted queries are off, so the full document is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller turn on persisted queries or leave out the document
   * text; the others fix these to false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * There is no wrapping step, so the parsed Data is handed out as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val orderNew: OrderNew?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.orderNew?.marshaller())
    }

    companion object {
      /**
       * orderNew is marked nullable, so a null order gives Data with orderNew null rather than a
       * parse failure.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("orderNew", "orderNew", null, true, null)
      )

      /**
       * The OrderNew block runs only for an object that is present; a null orderNew is read as
       * null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        orderNew = reader.readObject<OrderNew>(RESPONSE_FIELDS[0]) { OrderNew(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  data class OrderNew(
    val __typename: String = "OrderNew",
    val trips: List<Trip?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OrderNew.__typename)
      // A null list is written as null, and a null element inside a list is written as a null
      // object, so every position of the list is kept.
      writer.writeList(RESPONSE_FIELDS[1], this@OrderNew.trips) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("trips", "trips", null, true, null)
      )

      /**
       * Both the trip list and each entry in it may be null; only __typename is required, and !!
       * throws if it is missing.
       */
      operator fun invoke(reader: ResponseReader): OrderNew = OrderNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        trips = reader.readList<Trip>(RESPONSE_FIELDS[1]) { it.readObject<Trip> { item -> Trip(item) } }
      )

      fun Mapper(): ResponseFieldMapper<OrderNew> = ResponseFieldMapper.invoke {
        OrderNew(it)
      }
    }
  }

  data class Trip(
    val __typename: String = "Trip",
    val availableExtraProducts: List<AvailableExtraProduct?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Trip.__typename)
      // Written like the trip list: a null product entry is written as a null object in its place.
      writer.writeList(RESPONSE_FIELDS[1], this@Trip.availableExtraProducts) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("availableExtraProducts", "availableExtraProducts", null, true, null)
      )

      /**
       * Products are read the same way as trips, so a null list and null entries both stay null.
       */
      operator fun invoke(reader: ResponseReader): Trip = Trip(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        availableExtraProducts = reader.readList<AvailableExtraProduct>(RESPONSE_FIELDS[1]) { it.readObject<AvailableExtraProduct> { item -> AvailableExtraProduct(item) } }
      )

      fun Mapper(): ResponseFieldMapper<Trip> = ResponseFieldMapper.invoke {
        Trip(it)
      }
    }
  }

  /**
   * code and sellSpecification are required, while name, salesAbstract and readMoreText may be
   * null, matching the nullability flags in RESPONSE_FIELDS below.
   */
  data class AvailableExtraProduct(
    val __typename: String = "ExtraProductNew",
    val code: String,
    val name: String?,
    val salesAbstract: String?,
    val readMoreText: String?,
    val sellSpecification: SellSpecification
  ) {
    /** The price the store shows for the product. */
    val price: com.peltatia.android.model.Price?
      get() = singlePrice

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AvailableExtraProduct.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AvailableExtraProduct.code)
      writer.writeString(RESPONSE_FIELDS[2], this@AvailableExtraProduct.name)
      writer.writeString(RESPONSE_FIELDS[3], this@AvailableExtraProduct.salesAbstract)
      writer.writeString(RESPONSE_FIELDS[4], this@AvailableExtraProduct.readMoreText)
      // sellSpecification is non-null, so its marshaller is called without a null check.
      writer.writeObject(RESPONSE_FIELDS[5], this@AvailableExtraProduct.sellSpecification.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("salesAbstract", "salesAbstract", null, true, null),
          ResponseField.forString("readMoreText", "readMoreText", null, true, null),
          ResponseField.forObject("sellSpecification", "sellSpecification", null, false, null)
      )

      /**
       * A product without code or sellSpecification makes parsing throw a NullPointerException
       * through !!, while missing optional texts just stay null.
       */
      operator fun invoke(reader: ResponseReader): AvailableExtraProduct = AvailableExtraProduct(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2]),
        salesAbstract = reader.readString(RESPONSE_FIELDS[3]),
        readMoreText = reader.readString(RESPONSE_FIELDS[4]),
        sellSpecification = reader.readObject<SellSpecification>(RESPONSE_FIELDS[5]) { SellSpecification(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<AvailableExtraProduct> = ResponseFieldMapper.invoke {
        AvailableExtraProduct(it)
      }
    }
  }

  /**
   * Only one case of the sell specification is read: asSellSpecificationNoneNew is filled when the
   * object's type is SellSpecificationNoneNew and left null for any other type.
   */
  data class SellSpecification(
    val __typename: String = "SellSpecification",
    val asSellSpecificationNoneNew: AsSellSpecificationNoneNew?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SellSpecification.__typename)
      // The fields of the matching case are written after __typename, in the same order in which
      // invoke reads them.
      writer.writeFragment(this@SellSpecification.asSellSpecificationNoneNew?.marshaller())
    }

    companion object {
      /**
       * The second entry is a fragment field with a type condition, so the reader runs the
       * fragment block only when __typename is SellSpecificationNoneNew; for example, any other
       * __typename leaves asSellSpecificationNoneNew null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellSpecificationNoneNew"))))
      )

      operator fun invoke(reader: ResponseReader): SellSpecification = SellSpecification(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asSellSpecificationNoneNew = reader.readFragment<AsSellSpecificationNoneNew>(RESPONSE_FIELDS[1]) { AsSellSpecificationNoneNew(it) }
      )

      fun Mapper(): ResponseFieldMapper<SellSpecification> = ResponseFieldMapper.invoke {
        SellSpecification(it)
      }
    }
  }

  /**
   * Holds the fields of the SellSpecificationNoneNew case; price is required here, so within this
   * case a price is always present.
   */
  data class AsSellSpecificationNoneNew(
    val __typename: String = "SellSpecificationNoneNew",
    val price: Price
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellSpecificationNoneNew.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@AsSellSpecificationNoneNew.price.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("price", "price", null, false, null)
      )

      /**
       * A matching specification without a price throws through !! instead of giving a null price.
       */
      operator fun invoke(reader: ResponseReader): AsSellSpecificationNoneNew = AsSellSpecificationNoneNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        price = reader.readObject<Price>(RESPONSE_FIELDS[1]) { Price(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<AsSellSpecificationNoneNew> = ResponseFieldMapper.invoke {
        AsSellSpecificationNoneNew(it)
      }
    }
  }

  /**
   * The price's own fields are not listed here; all of them come through PriceFragment in
   * Fragments.
   */
  data class Price(
    val __typename: String = "Price",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Price.__typename)
      // The fragment's marshaller writes into the same writer, so its fields land in this Price
      // object rather than in a nested one.
      this@Price.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only __typename is read as a field; Fragments then reads from the same reader, on the same
       * object.
       */
      operator fun invoke(reader: ResponseReader): Price = Price(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Price> = ResponseFieldMapper.invoke {
        Price(it)
      }
    }

    data class Fragments(
      val priceFragment: PriceFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.priceFragment.marshaller())
      }

      companion object {
        /**
         * This fragment entry has no conditions, so PriceFragment is read for every Price.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * PriceFragment is required, so if reading it gives null, !! throws while parsing.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          priceFragment = reader.readFragment<PriceFragment>(RESPONSE_FIELDS[0]) { PriceFragment(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }
  }


  companion object {
    /**
     * A fixed id string returned by operationId(); the request bodies built above also send the
     * full document text.
     */
    const val OPERATION_ID: String =
        "dd63582ea1705decbb9b4131ed650f7baf8919eeee3e2f25a72e5a6002191a4e"

    /**
     * GraphQL needs every fragment spread to be defined in the same document, so PriceFragment and
     * the CurrencyAmountFragment it uses follow the query. Their fields must match what
     * PriceFragment reads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query AvailableExtraProducts {
        |  orderNew {
        |    __typename
        |    trips {
        |      __typename
        |      availableExtraProducts {
        |        __typename
        |        code
        |        name
        |        salesAbstract
        |        readMoreText
        |        sellSpecification {
        |          __typename
        |          ... on SellSpecificationNoneNew {
        |            __typename
        |            price {
        |              __typename
        |              ...PriceFragment
        |            }
        |          }
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment CurrencyAmountFragment on CurrencyAmount {
        |  __typename
        |  value
        |  currency {
        |    __typename
        |    code
        |    exponent
        |  }
        |}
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
        )

    /**
     * Reports AvailableExtraProducts, the name the query has in its document text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AvailableExtraProducts"
    }
  }
}
