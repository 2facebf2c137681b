/*
 * Defines a GraphQL query with no variables that fetches the order and the site context, with one
 * immutable class for each object it selects and the code that turns a JSON response into those
 * classes and back. A call to parse goes to SimpleOperationResponseParser, which hands a
 * ResponseReader to responseFieldMapper. Data then reads its two root fields, and each nested
 * class's invoke reads its own RESPONSE_FIELDS in turn, down to the shared PriceFragment and
 * CurrencyAmountFragment types. Each marshaller writes the same fields back in the same index
 * order. QUERY_DOCUMENT, the RESPONSE_FIELDS arrays and the constructor parameters describe one
 * selection, so a field added or removed in one place must be changed in all three.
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
import com.peltatia.android.graphql.fragment.CurrencyAmountFragment
import com.peltatia.android.graphql.fragment.PriceFragment
import com.peltatia.android.graphql.type.AgeType
import com.peltatia.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * What the booking confirmation and the trip overview show of the session's order: contact,
 * payment products, travelers with their prices, and the extra products on sale or bought.
 */
@Suppress("UNCHECKED_CAST")
class BookingConfirmationQuery : Query<BookingConfirmationQuery.Data, BookingConfirmationQuery.Data, Operation.Variables> {
  /**
   * Fixed id of this operation, taken from the companion. The library can use it instead of the
   * document text when persisted queries are on.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Full minified text from the companion. composeRequestBody puts it in the request body whenever
   * withQueryDocument is true.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query declares no variables, so the shared empty instance is returned and there is nothing
   * to marshal into the request's variables.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Must stay equal to the operation name written after the query keyword in QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for reading. The parser calls this with a reader on the response's data object,
   * and Data's invoke reads the two root fields from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here. SimpleOperationResponseParser reads the JSON, builds Data
   * through responseFieldMapper and returns it in a Response with any GraphQL errors. The adapters
   * decide how custom scalars, such as the ID fields, become Kotlin values.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the stream overload can read them. For example,
   * parse(bytes) calls parse(bytes, DEFAULT), which calls this overload, which calls the overload
   * above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so no adapters passed in from elsewhere take part in
   * converting custom scalars.
   */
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

  /**
   * Has the same effect as the one-argument version with the default scalar adapters: persisted
   * queries stay off and the document is included.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller choose both flags. With withQueryDocument false, the
   * body carries no document text, so the server has to recognise the operation by operationId.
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
   * Data is both the raw type and the wrapped type of this Query, so the parsed value passes
   * through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response. Both fields are nullable, so a response in which either is null still
   * parses, and the caller must check each one.
   */
  data class Data(
    val orderNew: OrderNew?,
    val siteContext: SiteContext?
  ) : Operation.Data {
    /**
     * Writes the two root objects in RESPONSE_FIELDS order. A null child is written as a null
     * value and no marshaller is called for it.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.orderNew?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.siteContext?.marshaller())
    }

    companion object {
      /**
       * Index 0 is orderNew and index 1 is siteContext. Both marshaller and invoke address fields
       * by these indexes, so this order is part of the contract. The fourth argument, true, marks
       * each field as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("orderNew", "orderNew", null, true, null),
          ResponseField.forObject("siteContext", "siteContext", null, true, null)
      )

      /**
       * readObject returns null for a null JSON field without calling the lambda, which is how the
       * nullable root fields stay null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        orderNew = reader.readObject<OrderNew>(RESPONSE_FIELDS[0]) { OrderNew(it) },
        siteContext = reader.readObject<SiteContext>(RESPONSE_FIELDS[1]) { SiteContext(it) }
      )

      /**
       * Does the same as invoke, wrapped as a ResponseFieldMapper for callers that need a mapper
       * object. responseFieldMapper above builds the same lambda.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * The __typename default applies only when the class is built directly. invoke always fills it
   * from the response.
   */
  data class OrderNew(
    val __typename: String = "OrderNew",
    val orderNumber: String,
    val customerDetails: CustomerDetails?,
    val paymentProducts: List<PaymentProduct>?,
    val trips: List<Trip>?
  ) {
    /**
     * Lists are written one element at a time. Because paymentProducts and trips hold non-null
     * elements, each item's marshaller is called without a null check.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OrderNew.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@OrderNew.orderNumber)
      writer.writeObject(RESPONSE_FIELDS[2], this@OrderNew.customerDetails?.marshaller())
      // writeList calls the lambda with the list and an item writer. If the list is null,
      // value?.forEach does nothing.
      writer.writeList(RESPONSE_FIELDS[3], this@OrderNew.paymentProducts) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
      writer.writeList(RESPONSE_FIELDS[4], this@OrderNew.trips) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      /**
       * __typename and orderNumber are non-optional. customerDetails and both lists are optional,
       * which matches the nullable constructor parameters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("orderNumber", "orderNumber", null, false, null),
          ResponseField.forObject("customerDetails", "customerDetails", null, true, null),
          ResponseField.forList("paymentProducts", "paymentProducts", null, true, null),
          ResponseField.forList("trips", "trips", null, true, null)
      )

      /**
       * Required fields use !!, so a response missing __typename or orderNumber throws
       * NullPointerException during parse instead of giving a partial object. For the two lists,
       * map { it!! } makes any null element throw in the same way. A null list stays null and an
       * empty list stays empty.
       */
      operator fun invoke(reader: ResponseReader): OrderNew = OrderNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        orderNumber = reader.readString(RESPONSE_FIELDS[1])!!,
        customerDetails = reader.readObject<CustomerDetails>(RESPONSE_FIELDS[2]) { CustomerDetails(it) },
        paymentProducts = reader.readList<PaymentProduct>(RESPONSE_FIELDS[3]) { it.readObject<PaymentProduct> { item -> PaymentProduct(item) } }?.map { it!! },
        trips = reader.readList<Trip>(RESPONSE_FIELDS[4]) { it.readObject<Trip> { item -> Trip(item) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<OrderNew> = ResponseFieldMapper.invoke {
        OrderNew(it)
      }
    }
  }

  /**
   * Both contact values are optional, so a missing phone or email reads as null and does not fail
   * the parse.
   */
  data class CustomerDetails(
    val __typename: String = "CustomerDetails",
    val phone: String?,
    val email: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomerDetails.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@CustomerDetails.phone)
      writer.writeString(RESPONSE_FIELDS[2], this@CustomerDetails.email)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("phone", "phone", null, true, null),
          ResponseField.forString("email", "email", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CustomerDetails = CustomerDetails(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        phone = reader.readString(RESPONSE_FIELDS[1]),
        email = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<CustomerDetails> = ResponseFieldMapper.invoke {
        CustomerDetails(it)
      }
    }
  }

  /**
   * A payment product must have code and name. The card fields and the alternative summary name
   * may be absent.
   */
  data class PaymentProduct(
    val __typename: String = "PaymentProduct",
    val code: String,
    val name: String,
    val cardSubType: String?,
    val productSummaryAlternativeName: String?,
    val maskedCardNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PaymentProduct.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@PaymentProduct.code)
      writer.writeString(RESPONSE_FIELDS[2], this@PaymentProduct.name)
      writer.writeString(RESPONSE_FIELDS[3], this@PaymentProduct.cardSubType)
      writer.writeString(RESPONSE_FIELDS[4], this@PaymentProduct.productSummaryAlternativeName)
      writer.writeString(RESPONSE_FIELDS[5], this@PaymentProduct.maskedCardNumber)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("cardSubType", "cardSubType", null, true, null),
          ResponseField.forString("productSummaryAlternativeName", "productSummaryAlternativeName", null, true, null),
          ResponseField.forString("maskedCardNumber", "maskedCardNumber", null, true, null)
      )

      /**
       * Reads fields in RESPONSE_FIELDS order. Only __typename, code and name are forced with !!,
       * so a product with no maskedCardNumber parses with that field set to null.
       */
      operator fun invoke(reader: ResponseReader): PaymentProduct = PaymentProduct(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!,
        cardSubType = reader.readString(RESPONSE_FIELDS[3]),
        productSummaryAlternativeName = reader.readString(RESPONSE_FIELDS[4]),
        maskedCardNumber = reader.readString(RESPONSE_FIELDS[5])
      )

      fun Mapper(): ResponseFieldMapper<PaymentProduct> = ResponseFieldMapper.invoke {
        PaymentProduct(it)
      }
    }
  }

  /**
   * Unlike the lists in OrderNew, each list here may be null and may also hold null elements, so
   * code that reads travelers, prices or products has to skip nulls.
   */
  data class Trip(
    val __typename: String = "Trip",
    val travelers: List<Traveler?>?,
    val travelerPrices: List<TravelerPrice?>?,
    val availableExtraProducts: List<AvailableExtraProduct?>?,
    val extraProducts: List<ExtraProduct?>?
  ) {
    /**
     * it?.marshaller() writes a null element back as null, so list positions stay the same on
     * output.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Trip.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Trip.travelers) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
      writer.writeList(RESPONSE_FIELDS[2], this@Trip.travelerPrices) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
      writer.writeList(RESPONSE_FIELDS[3], this@Trip.availableExtraProducts) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
      writer.writeList(RESPONSE_FIELDS[4], this@Trip.extraProducts) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("travelers", "travelers", null, true, null),
          ResponseField.forList("travelerPrices", "travelerPrices", null, true, null),
          ResponseField.forList("availableExtraProducts", "availableExtraProducts", null, true, null),
          ResponseField.forList("extraProducts", "extraProducts", null, true, null)
      )

      /**
       * There is no map { it!! } here, so null elements from the response stay in place. For
       * example, a travelers array of [A, null, B] becomes a three-item list with null in the
       * middle.
       */
      operator fun invoke(reader: ResponseReader): Trip = Trip(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelers = reader.readList<Traveler>(RESPONSE_FIELDS[1]) { it.readObject<Traveler> { item -> Traveler(item) } },
        travelerPrices = reader.readList<TravelerPrice>(RESPONSE_FIELDS[2]) { it.readObject<TravelerPrice> { item -> TravelerPrice(item) } },
        availableExtraProducts = reader.readList<AvailableExtraProduct>(RESPONSE_FIELDS[3]) { it.readObject<AvailableExtraProduct> { item -> AvailableExtraProduct(item) } },
        extraProducts = reader.readList<ExtraProduct>(RESPONSE_FIELDS[4]) { it.readObject<ExtraProduct> { item -> ExtraProduct(item) } }
      )

      fun Mapper(): ResponseFieldMapper<Trip> = ResponseFieldMapper.invoke {
        Trip(it)
      }
    }
  }

  /**
   * id is read as the ID custom scalar, the same scalar that TravelerPrice.travelerId uses.
   * ageType is kept as the AgeType enum, not as a string.
   */
  data class Traveler(
    val __typename: String = "Traveler",
    val id: String,
    val ageType: AgeType
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Traveler.__typename)
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, while
      // writeCustom takes a CustomTypeField. The scalar adapters turn the String back into the ID
      // scalar.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Traveler.id)
      // The enum is written as its rawValue string, the same form that invoke reads and passes to
      // AgeType.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[2], this@Traveler.ageType.rawValue)
    }

    companion object {
      /**
       * The id entry carries CustomType.ID, which tells the reader and the writer which scalar
       * adapter to use. ageType is declared with forEnum and is read and written as a string.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forEnum("ageType", "ageType", null, false, null)
      )

      /**
       * readCustomType<String> converts the ID through the adapters given to parse. A null id or
       * ageType throws at its !!.
       */
      operator fun invoke(reader: ResponseReader): Traveler = Traveler(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        ageType = AgeType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
      )

      fun Mapper(): ResponseFieldMapper<Traveler> = ResponseFieldMapper.invoke {
        Traveler(it)
      }
    }
  }

  /**
   * Holds a travelerId together with an optional price and an optional breakdown list. The list
   * may be null, but its elements may not.
   */
  data class TravelerPrice(
    val __typename: String = "TravelerPrice",
    val travelerId: String,
    val price: Price?,
    val carrierPriceBreakdowns: List<CarrierPriceBreakdown>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TravelerPrice.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@TravelerPrice.travelerId)
      writer.writeObject(RESPONSE_FIELDS[2], this@TravelerPrice.price?.marshaller())
      // Breakdown elements are non-null, so it.marshaller() is called without a null check.
      writer.writeList(RESPONSE_FIELDS[3], this@TravelerPrice.carrierPriceBreakdowns) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null),
          ResponseField.forObject("price", "price", null, true, null),
          ResponseField.forList("carrierPriceBreakdowns", "carrierPriceBreakdowns", null, true, null)
      )

      /**
       * A null price stays null because readObject skips the lambda. The breakdowns go through map
       * { it!! }, so a single null element fails the whole parse.
       */
      operator fun invoke(reader: ResponseReader): TravelerPrice = TravelerPrice(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        price = reader.readObject<Price>(RESPONSE_FIELDS[2]) { Price(it) },
        carrierPriceBreakdowns = reader.readList<CarrierPriceBreakdown>(RESPONSE_FIELDS[3]) { it.readObject<CarrierPriceBreakdown> { item -> CarrierPriceBreakdown(item) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<TravelerPrice> = ResponseFieldMapper.invoke {
        TravelerPrice(it)
      }
    }
  }

  /**
   * The only field Price selects itself is __typename. Everything else comes from PriceFragment,
   * which is read from the same object.
   */
  data class Price(
    val __typename: String = "Price",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Price.__typename)
      // The fragment's fields go into the same writer, not under a new key, because a fragment
      // spread adds its fields to the enclosing object in the response.
      this@Price.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments(reader) reuses the reader that is already on this price object, so PriceFragment
       * reads its fields from the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): Price = Price(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Price> = ResponseFieldMapper.invoke {
        Price(it)
      }
    }

    /**
     * Collects the fragments spread on Price. PriceFragment is the only one, so it is the only
     * member.
     */
    data class Fragments(
      val priceFragment: PriceFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.priceFragment.marshaller())
      }

      companion object {
        /**
         * A forFragment entry keyed on __typename is what readFragment is given. The fragment's
         * own fields are not listed here.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment result from readFragment into a parse failure, so a built
         * Price always has a PriceFragment.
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

  /**
   * All three members are non-optional, so every parsed breakdown has a carrier, a VAT amount and
   * a provider price, although Carrier.name may still be null.
   */
  data class CarrierPriceBreakdown(
    val __typename: String = "CarrierPriceBreakdown",
    val carrier: Carrier,
    val vat: Vat,
    val providerPrice: ProviderPrice
  ) {
    /**
     * Calls each child's marshaller without a null check, which depends on the non-null
     * constructor types.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CarrierPriceBreakdown.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@CarrierPriceBreakdown.carrier.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@CarrierPriceBreakdown.vat.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@CarrierPriceBreakdown.providerPrice.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("carrier", "carrier", null, false, null),
          ResponseField.forObject("vat", "vat", null, false, null),
          ResponseField.forObject("providerPrice", "providerPrice", null, false, null)
      )

      /**
       * readObject returns null for a missing object, and the !! after each call turns that into a
       * NullPointerException during parse.
       */
      operator fun invoke(reader: ResponseReader): CarrierPriceBreakdown = CarrierPriceBreakdown(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        carrier = reader.readObject<Carrier>(RESPONSE_FIELDS[1]) { Carrier(it) }!!,
        vat = reader.readObject<Vat>(RESPONSE_FIELDS[2]) { Vat(it) }!!,
        providerPrice = reader.readObject<ProviderPrice>(RESPONSE_FIELDS[3]) { ProviderPrice(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<CarrierPriceBreakdown> = ResponseFieldMapper.invoke {
        CarrierPriceBreakdown(it)
      }
    }
  }

  /**
   * Carrier1 further down has the same fields but is a separate type, so values from a traveler
   * breakdown and from an ancillary breakdown cannot be passed for each other.
   */
  data class Carrier(
    val __typename: String = "Carrier",
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Carrier.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Carrier.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Carrier = Carrier(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Carrier> = ResponseFieldMapper.invoke {
        Carrier(it)
      }
    }
  }

  /**
   * A CurrencyAmount whose fields all come from CurrencyAmountFragment. The default __typename is
   * the schema type name, not the field name vat.
   */
  data class Vat(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Vat.__typename)
      // Flattens the fragment the same way Price does: its fields are written at this object's
      // level.
      this@Vat.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename itself, then hands the same reader to Fragments, so both read from one
       * JSON object.
       */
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

        /**
         * A null CurrencyAmountFragment throws here, so a parsed Vat always carries an amount.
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
   * Has the same shape as Vat and ProviderPrice1 but is a separate class. Code that handles any
   * CurrencyAmount can work on fragments.currencyAmountFragment, which all three share.
   */
  data class ProviderPrice(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ProviderPrice.__typename)
      this@ProviderPrice.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ProviderPrice = ProviderPrice(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<ProviderPrice> = ResponseFieldMapper.invoke {
        ProviderPrice(it)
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
         * Same rule as in Vat: if the fragment reads as null, the !! makes the parse fail.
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
   * Item of availableExtraProducts. code and name are both required, so an item missing either one
   * fails the parse. Its default __typename is ExtraProductNew, which differs from ExtraProduct's
   * ProductNew.
   */
  data class AvailableExtraProduct(
    val __typename: String = "ExtraProductNew",
    val code: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AvailableExtraProduct.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AvailableExtraProduct.code)
      writer.writeString(RESPONSE_FIELDS[2], this@AvailableExtraProduct.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      /**
       * Each value is forced with !!, so any missing field throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): AvailableExtraProduct = AvailableExtraProduct(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<AvailableExtraProduct> = ResponseFieldMapper.invoke {
        AvailableExtraProduct(it)
      }
    }
  }

  /**
   * Item of extraProducts, identified by code. Its ancillary breakdown list may be null but may
   * not contain null elements.
   */
  data class ExtraProduct(
    val __typename: String = "ProductNew",
    val code: String,
    val ancillaryCarrierPriceBreakdowns: List<AncillaryCarrierPriceBreakdown>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExtraProduct.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@ExtraProduct.code)
      // A null list is passed to writeList as null. Otherwise each breakdown's marshaller is
      // called directly.
      writer.writeList(RESPONSE_FIELDS[2], this@ExtraProduct.ancillaryCarrierPriceBreakdowns) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forList("ancillaryCarrierPriceBreakdowns", "ancillaryCarrierPriceBreakdowns", null, true, null)
      )

      /**
       * Because of map { it!! }, an empty list stays empty and a null list stays null, but a null
       * element throws.
       */
      operator fun invoke(reader: ResponseReader): ExtraProduct = ExtraProduct(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        ancillaryCarrierPriceBreakdowns = reader.readList<AncillaryCarrierPriceBreakdown>(RESPONSE_FIELDS[2]) { it.readObject<AncillaryCarrierPriceBreakdown> { item -> AncillaryCarrierPriceBreakdown(item) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<ExtraProduct> = ResponseFieldMapper.invoke {
        ExtraProduct(it)
      }
    }
  }

  /**
   * Like CarrierPriceBreakdown but without vat. Its carrier and providerPrice use Carrier1 and
   * ProviderPrice1, the types for this path.
   */
  data class AncillaryCarrierPriceBreakdown(
    val __typename: String = "AncillaryCarrierPriceBreakdown",
    val carrier: Carrier1,
    val providerPrice: ProviderPrice1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AncillaryCarrierPriceBreakdown.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@AncillaryCarrierPriceBreakdown.carrier.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@AncillaryCarrierPriceBreakdown.providerPrice.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("carrier", "carrier", null, false, null),
          ResponseField.forObject("providerPrice", "providerPrice", null, false, null)
      )

      /**
       * Both nested objects are required and forced with !!, so a missing carrier or providerPrice
       * fails the parse.
       */
      operator fun invoke(reader: ResponseReader): AncillaryCarrierPriceBreakdown = AncillaryCarrierPriceBreakdown(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        carrier = reader.readObject<Carrier1>(RESPONSE_FIELDS[1]) { Carrier1(it) }!!,
        providerPrice = reader.readObject<ProviderPrice1>(RESPONSE_FIELDS[2]) { ProviderPrice1(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<AncillaryCarrierPriceBreakdown> = ResponseFieldMapper.invoke {
        AncillaryCarrierPriceBreakdown(it)
      }
    }
  }

  /**
   * Same fields and rules as Carrier. Only the name may be null.
   */
  data class Carrier1(
    val __typename: String = "Carrier",
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Carrier1.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Carrier1.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Carrier1 = Carrier1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Carrier1> = ResponseFieldMapper.invoke {
        Carrier1(it)
      }
    }
  }

  /**
   * Same pattern as ProviderPrice: only __typename is read directly, and the amount comes from
   * CurrencyAmountFragment on the same reader.
   */
  data class ProviderPrice1(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ProviderPrice1.__typename)
      this@ProviderPrice1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ProviderPrice1 = ProviderPrice1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<ProviderPrice1> = ResponseFieldMapper.invoke {
        ProviderPrice1(it)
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
         * A null fragment result throws here, as it does in the other Fragments classes.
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
   * Site data returned beside the order. Both members are optional, so a missing currency or brand
   * reads as null.
   */
  data class SiteContext(
    val __typename: String = "SiteContext",
    val siteCurrency: SiteCurrency?,
    val brand: Brand?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SiteContext.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@SiteContext.siteCurrency?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@SiteContext.brand?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("siteCurrency", "siteCurrency", null, true, null),
          ResponseField.forObject("brand", "brand", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SiteContext = SiteContext(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        siteCurrency = reader.readObject<SiteCurrency>(RESPONSE_FIELDS[1]) { SiteCurrency(it) },
        brand = reader.readObject<Brand>(RESPONSE_FIELDS[2]) { Brand(it) }
      )

      fun Mapper(): ResponseFieldMapper<SiteContext> = ResponseFieldMapper.invoke {
        SiteContext(it)
      }
    }
  }

  /**
   * code and exponent are both required. exponent is the only field in this query read as a
   * GraphQL Int.
   */
  data class SiteCurrency(
    val __typename: String = "Currency",
    val code: String,
    val exponent: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SiteCurrency.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@SiteCurrency.code)
      // writeInt writes exponent as a JSON number, the same kind of value that readInt reads in
      // invoke.
      writer.writeInt(RESPONSE_FIELDS[2], this@SiteCurrency.exponent)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forInt("exponent", "exponent", null, false, null)
      )

      /**
       * A null code or exponent throws at its !!. For example, a response with code present and
       * exponent null fails here and never produces a SiteCurrency.
       */
      operator fun invoke(reader: ResponseReader): SiteCurrency = SiteCurrency(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        exponent = reader.readInt(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<SiteCurrency> = ResponseFieldMapper.invoke {
        SiteCurrency(it)
      }
    }
  }

  /**
   * The brand name is optional, so a Brand may exist with a null name.
   */
  data class Brand(
    val __typename: String = "Brand",
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Brand.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Brand.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Brand = Brand(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Brand> = ResponseFieldMapper.invoke {
        Brand(it)
      }
    }
  }


  /**
   * Constants shared by every instance. The query has no variables, so one document, id and name
   * serve all calls.
   */
  companion object {
    /**
     * Fixed string returned by operationId(). Nothing here derives it from QUERY_DOCUMENT, so
     * editing the document does not change it.
     */
    const val OPERATION_ID: String =
        "de90777237c0dcf90c6d9aee8360ce568d34729ea32f4ed4b80e1b109bb86305"

    /**
     * trimMargin removes everything up to and including each line's leading bar, and minify then
     * collapses the whitespace. Both fragment definitions are appended because PriceFragment
     * itself spreads CurrencyAmountFragment. Every field name here must match a RESPONSE_FIELDS
     * entry, or the matching read returns null or fails.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query BookingConfirmation {
        |  orderNew {
        |    __typename
        |    orderNumber
        |    customerDetails {
        |      __typename
        |      phone
        |      email
        |    }
        |    paymentProducts {
        |      __typename
        |      code
        |      name
        |      cardSubType
        |      productSummaryAlternativeName
        |      maskedCardNumber
        |    }
        |    trips {
        |      __typename
        |      travelers {
        |        __typename
        |        id
        |        ageType
        |      }
        |      travelerPrices {
        |        __typename
        |        travelerId
        |        price {
        |          __typename
        |          ...PriceFragment
        |        }
        |        carrierPriceBreakdowns {
        |          __typename
        |          carrier {
        |            __typename
        |            name
        |          }
        |          vat {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |          providerPrice {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |        }
        |      }
        |      availableExtraProducts {
        |        __typename
        |        code
        |        name
        |      }
        |      extraProducts {
        |        __typename
        |        code
        |        ancillaryCarrierPriceBreakdowns {
        |          __typename
        |          carrier {
        |            __typename
        |            name
        |          }
        |          providerPrice {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |        }
        |      }
        |    }
        |  }
        |  siteContext {
        |    __typename
        |    siteCurrency {
        |      __typename
        |      code
        |      exponent
        |    }
        |    brand {
        |      __typename
        |      name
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
     * name() returns the same name that follows the query keyword in QUERY_DOCUMENT,
     * BookingConfirmation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BookingConfirmation"
    }
  }
}
