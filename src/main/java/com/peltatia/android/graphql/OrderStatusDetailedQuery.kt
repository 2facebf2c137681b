/*
 * Builds the GraphQL operation that asks for one order's processing details and the site context,
 * and the read-only model tree its JSON response is parsed into. A caller creates the query from
 * an order number and an email. composeRequestBody writes those variables plus the minified
 * document. parse hands the raw bytes to SimpleOperationResponseParser, which starts from
 * DataMapper and descends through each nested type's companion invoke(reader). Every model type
 * keeps a private RESPONSE_FIELDS array whose indices its invoke and marshaller share, so reading
 * and writing stay symmetric. Polymorphic fields become a __typename plus one nullable as*
 * property per type condition. Named fragments become a Fragments holder that is read from the
 * enclosing reader.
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
import com.peltatia.android.graphql.fragment.ProductFragment
import com.peltatia.android.graphql.fragment.RegionFragment
import com.peltatia.android.graphql.type.AgeType
import com.peltatia.android.graphql.type.BaggageStatus
import com.peltatia.android.graphql.type.CabinBaggageStatus
import com.peltatia.android.graphql.type.CustomType
import com.peltatia.android.graphql.type.EventSegmentType
import com.peltatia.android.graphql.type.OrderStatusState
import com.peltatia.android.graphql.type.PersonalItemStatus
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The full state of one order, keyed by order number and email like OrderStatusQuery: while it is
 * processing, its trips with bounds, segments, travelers, baggage and the products on sale.
 * Its Mapper()s and list writers are the adapter classes in the files beside it.
 */
@Suppress("UNCHECKED_CAST")
data class OrderStatusDetailedQuery(
  val orderNumber: String,
  val email: String
) : Query<OrderStatusDetailedQuery.Data, OrderStatusDetailedQuery.Data, Operation.Variables> {
  /**
   * Returns the companion's constant id, so every instance reports the same value whatever its
   * orderNumber and email; the per-request values travel separately through variables().
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns text that was minified once, when the companion was initialised, so building many
   * requests repeats no string work here.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Hands out the one variables object created with this instance; because orderNumber and email
   * are vals, the map and marshaller it yields always reflect the constructor arguments.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The name object is shared by all instances and is held in the companion beside the document it
   * names.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Creates a new DataMapper on each call; the library applies it to the reader positioned on the
   * response data, and the Data tree is built from orderStatus and siteContext downwards.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  /**
   * The main parse path, where the other three overloads all end up. The adapters passed here
   * decide how the ID and LONG custom scalars read by Trip, Traveler, AsTripSegment, TechnicalStop
   * and others are turned into objects.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer, which is itself a BufferedSource, and delegates to the
   * source overload; Buffer.write returns the same buffer, so it can be passed inline.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT. A ByteString without adapters goes
   * parse(ByteString), then parse(ByteString, DEFAULT), then parse(Buffer, DEFAULT), then
   * SimpleOperationResponseParser.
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
   * Differs from the overload above only in using the default adapters; both variables are plain
   * strings written through writeString, so no custom adapter is involved in writing them.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller switch persisted-query extensions on or leave the
   * document text out; the two fixed overloads above always send the full text with persistence
   * off.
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
   * Identity: the query's data type and its wrapped type are both Data, so nothing needs
   * converting, and a null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new mutable map on every call with exactly two entries, keyed by the names the
    // document declares as $orderNumber and $email; nothing here checks or trims the values.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["orderNumber"] = this@OrderStatusDetailedQuery.orderNumber
      this["email"] = this@OrderStatusDetailedQuery.email
    }

    // Writes the same two values into the request body. The keys must match the document's
    // variable names: a missing or misnamed key leaves a non-null String! variable unset, which a
    // GraphQL server rejects.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("orderNumber", this@OrderStatusDetailedQuery.orderNumber)
      writer.writeString("email", this@OrderStatusDetailedQuery.email)
    }
  }

  /**
   * Root of the response. Both fields are nullable, so a response without orderStatus still yields
   * a Data and callers must check for null; siteContext is selected beside orderStatus, not inside
   * it.
   */
  data class Data(
    val orderStatus: OrderStatus?,
    val siteContext: SiteContext?
  ) : Operation.Data {
    /**
     * Writes the two root objects in RESPONSE_FIELDS order; an absent child is passed on as a null
     * marshaller rather than being left out of the calls.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.orderStatus?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.siteContext?.marshaller())
    }

    companion object {
      /**
       * orderStatus carries its arguments as a map from argument name to a variable reference. The
       * server argument orderNumberToBe takes the value of the orderNumber variable, and email
       * takes email. The library resolves these references against variables() when it needs
       * concrete argument values.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("orderStatus", "orderStatus", mapOf<String, Any>("orderNumberToBe" to mapOf<String, Any>("kind" to "Variable", "variableName" to "orderNumber"), "email" to mapOf<String, Any>("kind" to "Variable", "variableName" to "email")), true, null),
          ResponseField.forObject("siteContext", "siteContext", null, true, null)
      )

      /**
       * Reads each root object by its RESPONSE_FIELDS entry; each lambda gets a reader scoped to
       * that object's own fields and builds the child through its companion invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        orderStatus = reader.readObject<OrderStatus>(RESPONSE_FIELDS[0]) { OrderStatus(it) },
        siteContext = reader.readObject<SiteContext>(RESPONSE_FIELDS[1]) { SiteContext(it) }
      )

      /**
       * Returns the same mapper type as responseFieldMapper() above, so parsing the root through
       * either entry point builds the same Data.
       */
      fun Mapper(): ResponseFieldMapper<Data> = DataMapper()
    }
  }

  /**
   * Polymorphic wrapper. __typename names the concrete type the server returned, and
   * asOrderStatusProcessing is filled only when that name is OrderStatusProcessing; for any other
   * status type the wrapper holds just its __typename.
   */
  data class OrderStatus(
    val __typename: String = "OrderStatus",
    val asOrderStatusProcessing: AsOrderStatusProcessing?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OrderStatus.__typename)
      // Writes the fragment's fields into this same writer rather than as a nested object,
      // mirroring how invoke reads the fragment from the same reader.
      writer.writeFragment(this@OrderStatus.asOrderStatusProcessing?.marshaller())
    }

    companion object {
      /**
       * The second entry reuses the __typename key as a fragment marker; its type condition lists
       * one name, so the branch applies to exactly one concrete type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("OrderStatusProcessing"))))
      )

      /**
       * __typename is non-null in the schema, and the !! turns a null read into a
       * NullPointerException, which aborts the whole parse instead of producing a partial
       * OrderStatus.
       */
      operator fun invoke(reader: ResponseReader): OrderStatus = OrderStatus(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asOrderStatusProcessing = reader.readFragment<AsOrderStatusProcessing>(RESPONSE_FIELDS[1]) { AsOrderStatusProcessing(it) }
      )

      fun Mapper(): ResponseFieldMapper<OrderStatus> = OrderStatusMapper()
    }
  }

  /**
   * Fields present only for the processing branch; every field except __typename is nullable, so
   * each may be missing independently of the others.
   */
  data class AsOrderStatusProcessing(
    val __typename: String = "OrderStatusProcessing",
    val orderNumber: String?,
    val state: OrderStatusState?,
    val customerDetails: CustomerDetails?,
    val trips: List<Trip?>?
  ) {
    /**
     * Writes the five fields in RESPONSE_FIELDS order. __typename comes first, so the written
     * object records which branch it belongs to.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsOrderStatusProcessing.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsOrderStatusProcessing.orderNumber)
      // state is written as its raw enum string; a null state passes null for the field.
      writer.writeString(RESPONSE_FIELDS[2], this@AsOrderStatusProcessing.state?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[3], this@AsOrderStatusProcessing.customerDetails?.marshaller())
      // Null entries in trips are written as null objects rather than dropped, so list positions
      // survive a write and re-read.
      writer.writeList(RESPONSE_FIELDS[4], this@AsOrderStatusProcessing.trips) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      /**
       * state is declared with forEnum, but the model reads and writes it as a raw string and
       * converts it through OrderStatusState.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("orderNumber", "orderNumber", null, true, null),
          ResponseField.forEnum("state", "state", null, true, null),
          ResponseField.forObject("customerDetails", "customerDetails", null, true, null),
          ResponseField.forList("trips", "trips", null, true, null)
      )

      /**
       * Unlike the lists inside Trip, trips is read without !! or element mapping, so both a null
       * list and null elements pass through into List<Trip?>?.
       */
      operator fun invoke(reader: ResponseReader): AsOrderStatusProcessing = AsOrderStatusProcessing(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        orderNumber = reader.readString(RESPONSE_FIELDS[1]),
        state = reader.readString(RESPONSE_FIELDS[2])?.let { OrderStatusState.safeValueOf(it) },
        customerDetails = reader.readObject<CustomerDetails>(RESPONSE_FIELDS[3]) { CustomerDetails(it) },
        trips = reader.readList<Trip>(RESPONSE_FIELDS[4]) { it.readObject<Trip> { item -> Trip(item) } }
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsOrderStatusProcessingMapper()
    }
  }

  /**
   * Contact details on the order. nationality is a nested object rather than a plain code string,
   * so callers reach the code through nationality?.code.
   */
  data class CustomerDetails(
    val __typename: String = "CustomerDetails",
    val nationality: Nationality?,
    val phone: String?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomerDetails.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@CustomerDetails.nationality?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], this@CustomerDetails.phone)
      writer.writeString(RESPONSE_FIELDS[3], this@CustomerDetails.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("nationality", "nationality", null, true, null),
          ResponseField.forString("phone", "phone", null, true, null),
          ResponseField.forString("name", "name", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CustomerDetails = CustomerDetails(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        nationality = reader.readObject<Nationality>(RESPONSE_FIELDS[1]) { Nationality(it) },
        phone = reader.readString(RESPONSE_FIELDS[2]),
        name = reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<CustomerDetails> = CustomerDetailsMapper()
    }
  }

  /**
   * code is non-null both in its field definition and in invoke. A nationality object without a
   * code fails the parse at the !!, while a missing nationality object is simply null in
   * CustomerDetails.
   */
  data class Nationality(
    val __typename: String = "Country",
    val code: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Nationality.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Nationality.code)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Nationality = Nationality(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Nationality> = NationalityMapper()
    }
  }

  /**
   * One trip of the order. travelers and bounds are required lists of non-null items;
   * availableExtraProducts, ancillaryBundles, extraProducts and the three baggage summaries are
   * optional.
   */
  data class Trip(
    val __typename: String = "Trip",
    val id: String,
    val travelers: List<Traveler>,
    val availableExtraProducts: List<AvailableExtraProduct>?,
    val bounds: List<Bound>,
    val ancillaryBundles: List<AncillaryBundle>?,
    val extraProducts: List<ExtraProduct>?,
    val personalItemTripSummary: PersonalItemTripSummary?,
    val cabinBaggageTripSummary: CabinBaggageTripSummary?,
    val checkedBaggageSummary: CheckedBaggageSummary?
  ) {
    /**
     * Writes the ten fields in index order; the three summary objects pass null marshallers when
     * absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Trip.__typename)
      // id is an ID custom scalar, so it goes through writeCustom; the cast to CustomTypeField
      // holds because RESPONSE_FIELDS[1] is built with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Trip.id)
      // Each list field is written by its own list writer object, whose element type has to match
      // the property it is paired with: travelers pairs with Traveler, bounds with Bound, and so
      // on.
      writer.writeList(RESPONSE_FIELDS[2], this@Trip.travelers, `OrderStatusDetailedQuery$Trip$marshaller$1$1`)
      writer.writeList(RESPONSE_FIELDS[3], this@Trip.availableExtraProducts, `OrderStatusDetailedQuery$Trip$marshaller$1$2`)
      writer.writeList(RESPONSE_FIELDS[4], this@Trip.bounds, `OrderStatusDetailedQuery$Trip$marshaller$1$3`)
      writer.writeList(RESPONSE_FIELDS[5], this@Trip.ancillaryBundles, `OrderStatusDetailedQuery$Trip$marshaller$1$4`)
      writer.writeList(RESPONSE_FIELDS[6], this@Trip.extraProducts, ExtraProductsWriter)
      writer.writeObject(RESPONSE_FIELDS[7], this@Trip.personalItemTripSummary?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[8], this@Trip.cabinBaggageTripSummary?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[9], this@Trip.checkedBaggageSummary?.marshaller())
    }

    companion object {
      /**
       * Index order here is the contract for both invoke and marshaller: inserting a field shifts
       * every later index, so the array, invoke and marshaller must change together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forList("travelers", "travelers", null, false, null),
          ResponseField.forList("availableExtraProducts", "availableExtraProducts", null, true, null),
          ResponseField.forList("bounds", "bounds", null, false, null),
          ResponseField.forList("ancillaryBundles", "ancillaryBundles", null, true, null),
          ResponseField.forList("extraProducts", "extraProducts", null, true, null),
          ResponseField.forObject("personalItemTripSummary", "personalItemTripSummary", null, true, null),
          ResponseField.forObject("cabinBaggageTripSummary", "cabinBaggageTripSummary", null, true, null),
          ResponseField.forObject("checkedBaggageSummary", "checkedBaggageSummary", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Trip = Trip(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        travelers = reader.readList<Traveler>(RESPONSE_FIELDS[2]) { it.readObject<Traveler> { item -> Traveler(item) } }!!.map { it!! },
        availableExtraProducts = reader.readList<AvailableExtraProduct>(RESPONSE_FIELDS[3]) { it.readObject<AvailableExtraProduct> { item -> AvailableExtraProduct(item) } }?.map { it!! },
        bounds = reader.readList<Bound>(RESPONSE_FIELDS[4]) { it.readObject<Bound> { item -> Bound(item) } }!!.map { it!! },
        ancillaryBundles = reader.readList<AncillaryBundle>(RESPONSE_FIELDS[5]) { it.readObject<AncillaryBundle> { item -> AncillaryBundle(item) } }?.map { it!! },
        extraProducts = reader.readList<ExtraProduct>(RESPONSE_FIELDS[6]) { it.readObject<ExtraProduct> { item -> ExtraProduct(item) } }?.map { it!! },
        personalItemTripSummary = reader.readObject<PersonalItemTripSummary>(RESPONSE_FIELDS[7]) { PersonalItemTripSummary(it) },
        cabinBaggageTripSummary = reader.readObject<CabinBaggageTripSummary>(RESPONSE_FIELDS[8]) { CabinBaggageTripSummary(it) },
        checkedBaggageSummary = reader.readObject<CheckedBaggageSummary>(RESPONSE_FIELDS[9]) { CheckedBaggageSummary(it) }
      )

      fun Mapper(): ResponseFieldMapper<Trip> = `OrderStatusDetailedQuery$Trip$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * A person on a trip. Only __typename and ageType are required; id, names, gender, birth date
   * and the frequent flyer card may each be null.
   */
  data class Traveler(
    val __typename: String = "Traveler",
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val ageType: AgeType,
    val gender: String?,
    val birthDate: String?,
    val frequentFlyerCard: FrequentFlyerCard?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Traveler.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Traveler.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Traveler.firstName)
      writer.writeString(RESPONSE_FIELDS[3], this@Traveler.lastName)
      // ageType is non-null, so its rawValue is written directly, without a safe call.
      writer.writeString(RESPONSE_FIELDS[4], this@Traveler.ageType.rawValue)
      writer.writeString(RESPONSE_FIELDS[5], this@Traveler.gender)
      writer.writeString(RESPONSE_FIELDS[6], this@Traveler.birthDate)
      writer.writeObject(RESPONSE_FIELDS[7], this@Traveler.frequentFlyerCard?.marshaller())
    }

    companion object {
      /**
       * id is declared nullable here while still using CustomType.ID, so its value is converted by
       * the ID adapter when present.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("firstName", "firstName", null, true, null),
          ResponseField.forString("lastName", "lastName", null, true, null),
          ResponseField.forEnum("ageType", "ageType", null, false, null),
          ResponseField.forString("gender", "gender", null, true, null),
          ResponseField.forString("birthDate", "birthDate", null, true, null),
          ResponseField.forObject("frequentFlyerCard", "frequentFlyerCard", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Traveler = Traveler(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        firstName = reader.readString(RESPONSE_FIELDS[2]),
        lastName = reader.readString(RESPONSE_FIELDS[3]),
        ageType = AgeType.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!),
        gender = reader.readString(RESPONSE_FIELDS[5]),
        birthDate = reader.readString(RESPONSE_FIELDS[6]),
        frequentFlyerCard = reader.readObject<FrequentFlyerCard>(RESPONSE_FIELDS[7]) { FrequentFlyerCard(it) }
      )

      fun Mapper(): ResponseFieldMapper<Traveler> = `OrderStatusDetailedQuery$Traveler$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * All three card fields are nullable strings, so a card object may arrive with any subset of
   * them filled.
   */
  data class FrequentFlyerCard(
    val __typename: String = "FrequentFlyerCard",
    val cardType: String?,
    val cardTypeName: String?,
    val number: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FrequentFlyerCard.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@FrequentFlyerCard.cardType)
      writer.writeString(RESPONSE_FIELDS[2], this@FrequentFlyerCard.cardTypeName)
      writer.writeString(RESPONSE_FIELDS[3], this@FrequentFlyerCard.number)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("cardType", "cardType", null, true, null),
          ResponseField.forString("cardTypeName", "cardTypeName", null, true, null),
          ResponseField.forString("number", "number", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): FrequentFlyerCard = FrequentFlyerCard(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        cardType = reader.readString(RESPONSE_FIELDS[1]),
        cardTypeName = reader.readString(RESPONSE_FIELDS[2]),
        number = reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<FrequentFlyerCard> = FrequentFlyerCardMapper()
    }
  }

  /**
   * A product offered for the trip. code, name and sellSpecification are all required, so the
   * object is rejected at parse time if any of them is missing.
   */
  data class AvailableExtraProduct(
    val __typename: String = "ExtraProductNew",
    val code: String,
    val name: String,
    val sellSpecification: SellSpecification
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AvailableExtraProduct.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AvailableExtraProduct.code)
      writer.writeString(RESPONSE_FIELDS[2], this@AvailableExtraProduct.name)
      // sellSpecification is non-null, so its marshaller is called without a safe call; the
      // polymorphic detail lives inside it.
      writer.writeObject(RESPONSE_FIELDS[3], this@AvailableExtraProduct.sellSpecification.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("sellSpecification", "sellSpecification", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AvailableExtraProduct = AvailableExtraProduct(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!,
        sellSpecification = reader.readObject<SellSpecification>(RESPONSE_FIELDS[3]) { SellSpecification(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<Any> = AvailableExtraProductMapper()
    }
  }

  /**
   * How an offered product is sold, as one of six concrete shapes. For a given __typename at most
   * one as* property is non-null, because each fragment condition names a single distinct type.
   * For example, __typename SellCabinBaggageNew fills asSellCabinBaggageNew and leaves the other
   * five null, and a name outside the six leaves all six null.
   */
  data class SellSpecification(
    val __typename: String = "SellSpecification",
    val asSellSpecificationNoneNew: AsSellSpecificationNoneNew?,
    val asSellSpecificationTravelerNew: AsSellSpecificationTravelerNew?,
    val asSellSpecificationSeatingSeatMapNew: AsSellSpecificationSeatingSeatMapNew?,
    val asSellCabinBaggageNew: AsSellCabinBaggageNew?,
    val asSellSpecificationBaggageNew: AsSellSpecificationBaggageNew?,
    val asSellSpecificationTravelerChoiceNew: AsSellSpecificationTravelerChoiceNew?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SellSpecification.__typename)
      // All six branches are handed to writeFragment in turn, and absent branches pass a null
      // marshaller, so the order of these calls mirrors RESPONSE_FIELDS indices 1 to 6.
      writer.writeFragment(this@SellSpecification.asSellSpecificationNoneNew?.marshaller())
      writer.writeFragment(this@SellSpecification.asSellSpecificationTravelerNew?.marshaller())
      writer.writeFragment(this@SellSpecification.asSellSpecificationSeatingSeatMapNew?.marshaller())
      writer.writeFragment(this@SellSpecification.asSellCabinBaggageNew?.marshaller())
      writer.writeFragment(this@SellSpecification.asSellSpecificationBaggageNew?.marshaller())
      writer.writeFragment(this@SellSpecification.asSellSpecificationTravelerChoiceNew?.marshaller())
    }

    companion object {
      /**
       * Six fragment markers, all keyed on __typename, one per type condition; their indices pair
       * one to one with the six readFragment calls in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellSpecificationNoneNew")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellSpecificationTravelerNew")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellSpecificationSeatingSeatMapNew")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellCabinBaggageNew")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellSpecificationBaggageNew")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellSpecificationTravelerChoiceNew"))))
      )

      /**
       * readFragment is called for every entry, and each returns a value only when __typename
       * matches that entry's type condition.
       */
      operator fun invoke(reader: ResponseReader): SellSpecification = SellSpecification(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asSellSpecificationNoneNew = reader.readFragment<AsSellSpecificationNoneNew>(RESPONSE_FIELDS[1]) { AsSellSpecificationNoneNew(it) },
        asSellSpecificationTravelerNew = reader.readFragment<AsSellSpecificationTravelerNew>(RESPONSE_FIELDS[2]) { AsSellSpecificationTravelerNew(it) },
        asSellSpecificationSeatingSeatMapNew = reader.readFragment<AsSellSpecificationSeatingSeatMapNew>(RESPONSE_FIELDS[3]) { AsSellSpecificationSeatingSeatMapNew(it) },
        asSellCabinBaggageNew = reader.readFragment<AsSellCabinBaggageNew>(RESPONSE_FIELDS[4]) { AsSellCabinBaggageNew(it) },
        asSellSpecificationBaggageNew = reader.readFragment<AsSellSpecificationBaggageNew>(RESPONSE_FIELDS[5]) { AsSellSpecificationBaggageNew(it) },
        asSellSpecificationTravelerChoiceNew = reader.readFragment<AsSellSpecificationTravelerChoiceNew>(RESPONSE_FIELDS[6]) { AsSellSpecificationTravelerChoiceNew(it) }
      )

      fun Mapper(): ResponseFieldMapper<SellSpecification> = `OrderStatusDetailedQuery$SellSpecification$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Carries only the type name; its being non-null is the whole message, telling the caller which
   * sell shape applies.
   */
  data class AsSellSpecificationNoneNew(
    val __typename: String = "SellSpecificationNoneNew"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellSpecificationNoneNew.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsSellSpecificationNoneNew = AsSellSpecificationNoneNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsSellSpecificationNoneNewMapper()
    }
  }

  data class AsSellSpecificationTravelerNew(
    val __typename: String = "SellSpecificationTravelerNew"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellSpecificationTravelerNew.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsSellSpecificationTravelerNew = AsSellSpecificationTravelerNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsSellSpecificationTravelerNewMapper()
    }
  }

  /**
   * Seat-map sale shape: an optional list of per-bound entries, each with its own optional list of
   * segment variants.
   */
  data class AsSellSpecificationSeatingSeatMapNew(
    val __typename: String = "SellSpecificationSeatingSeatMapNew",
    val sellSeatMapBounds: List<SellSeatMapBound?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellSpecificationSeatingSeatMapNew.__typename)
      // Null entries are written as null objects, keeping each bound at its original index.
      writer.writeList(RESPONSE_FIELDS[1], this@AsSellSpecificationSeatingSeatMapNew.sellSeatMapBounds) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("sellSeatMapBounds", "sellSeatMapBounds", null, true, null)
      )

      /**
       * sellSeatMapBounds keeps nulls for both the list and its items, since neither !! nor map is
       * applied.
       */
      operator fun invoke(reader: ResponseReader): AsSellSpecificationSeatingSeatMapNew = AsSellSpecificationSeatingSeatMapNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        sellSeatMapBounds = reader.readList<SellSeatMapBound>(RESPONSE_FIELDS[1]) { it.readObject<SellSeatMapBound> { item -> SellSeatMapBound(item) } }
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsSellSpecificationSeatingSeatMapNewMapper()
    }
  }

  /**
   * id is nullable and read as a plain string, not through the ID custom scalar adapter.
   */
  data class SellSeatMapBound(
    val __typename: String = "SellSeatMapBound",
    val id: String?,
    val sellSeatMapSegments: List<SellSeatMapSegment?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SellSeatMapBound.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@SellSeatMapBound.id)
      writer.writeList(RESPONSE_FIELDS[2], this@SellSeatMapBound.sellSeatMapSegments, `OrderStatusDetailedQuery$SellSeatMapBound$marshaller$1$1`)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, true, null),
          ResponseField.forList("sellSeatMapSegments", "sellSeatMapSegments", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SellSeatMapBound = SellSeatMapBound(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1]),
        sellSeatMapSegments = reader.readList<SellSeatMapSegment>(RESPONSE_FIELDS[2]) { it.readObject<SellSeatMapSegment> { item -> SellSeatMapSegment(item) } }
      )

      fun Mapper(): ResponseFieldMapper<SellSeatMapBound> = `OrderStatusDetailedQuery$SellSeatMapBound$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Three-way polymorphic segment. As with SellSpecification, one __typename fills at most one of
   * the three as* properties, and an unlisted name fills none.
   */
  data class SellSeatMapSegment(
    val __typename: String = "SellSeatMapSegment",
    val asSellSeatMapSegmentNew: AsSellSeatMapSegmentNew?,
    val asSellSeatingBeside: AsSellSeatingBeside?,
    val asSellSeatingPreference: AsSellSeatingPreference?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SellSeatMapSegment.__typename)
      writer.writeFragment(this@SellSeatMapSegment.asSellSeatMapSegmentNew?.marshaller())
      writer.writeFragment(this@SellSeatMapSegment.asSellSeatingBeside?.marshaller())
      writer.writeFragment(this@SellSeatMapSegment.asSellSeatingPreference?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellSeatMapSegmentNew")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellSeatingBeside")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SellSeatingPreference"))))
      )

      operator fun invoke(reader: ResponseReader): SellSeatMapSegment = SellSeatMapSegment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asSellSeatMapSegmentNew = reader.readFragment<AsSellSeatMapSegmentNew>(RESPONSE_FIELDS[1]) { AsSellSeatMapSegmentNew(it) },
        asSellSeatingBeside = reader.readFragment<AsSellSeatingBeside>(RESPONSE_FIELDS[2]) { AsSellSeatingBeside(it) },
        asSellSeatingPreference = reader.readFragment<AsSellSeatingPreference>(RESPONSE_FIELDS[3]) { AsSellSeatingPreference(it) }
      )

      fun Mapper(): ResponseFieldMapper<SellSeatMapSegment> = `OrderStatusDetailedQuery$SellSeatMapSegment$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * travelerIds is an optional list of ID scalars; when the list is present, every entry must be
   * non-null.
   */
  data class AsSellSeatMapSegmentNew(
    val __typename: String = "SellSeatMapSegmentNew",
    val travelerIds: List<String>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellSeatMapSegmentNew.__typename)
      // Each id goes through writeCustom with CustomType.ID directly, since list items have no
      // ResponseField of their own to cast.
      writer.writeList(RESPONSE_FIELDS[1], this@AsSellSeatMapSegmentNew.travelerIds) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeCustom(CustomType.ID, it) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("travelerIds", "travelerIds", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsSellSeatMapSegmentNew = AsSellSeatMapSegmentNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerIds = reader.readList<String>(RESPONSE_FIELDS[1]) { it.readCustomType<String>(CustomType.ID) }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsSellSeatMapSegmentNewMapper()
    }
  }

  /**
   * Like AsSellSeatingPreference below, this branch selects only __typename, so it carries no data
   * beyond which variant matched.
   */
  data class AsSellSeatingBeside(
    val __typename: String = "SellSeatingBeside"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellSeatingBeside.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsSellSeatingBeside = AsSellSeatingBeside(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsSellSeatingBesideMapper()
    }
  }

  data class AsSellSeatingPreference(
    val __typename: String = "SellSeatingPreference"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellSeatingPreference.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsSellSeatingPreference = AsSellSeatingPreference(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsSellSeatingPreferenceMapper()
    }
  }

  /**
   * Cabin-baggage sale shape listing which travelers can be priced; the list and its entries are
   * both nullable.
   */
  data class AsSellCabinBaggageNew(
    val __typename: String = "SellCabinBaggageNew",
    val sellPriceTravelers: List<SellPriceTraveler?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellCabinBaggageNew.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsSellCabinBaggageNew.sellPriceTravelers) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("sellPriceTravelers", "sellPriceTravelers", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsSellCabinBaggageNew = AsSellCabinBaggageNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        sellPriceTravelers = reader.readList<SellPriceTraveler>(RESPONSE_FIELDS[1]) { it.readObject<SellPriceTraveler> { item -> SellPriceTraveler(item) } }
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsSellCabinBaggageNewMapper()
    }
  }

  /**
   * travelerId is a required ID scalar, read with readCustomType<String> and forced with !!.
   * SellPriceBaggage and PricePerTraveler below have the same shape, but they are separate types
   * because each comes from its own selection in the document.
   */
  data class SellPriceTraveler(
    val __typename: String = "SellPriceTraveler",
    val travelerId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SellPriceTraveler.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@SellPriceTraveler.travelerId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): SellPriceTraveler = SellPriceTraveler(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<SellPriceTraveler> = `OrderStatusDetailedQuery$SellPriceTraveler$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Checked-baggage sale shape, with the same nullable-list, nullable-item pattern as
   * AsSellCabinBaggageNew, holding SellPriceBaggage items.
   */
  data class AsSellSpecificationBaggageNew(
    val __typename: String = "SellSpecificationBaggageNew",
    val sellPriceBaggage: List<SellPriceBaggage?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellSpecificationBaggageNew.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsSellSpecificationBaggageNew.sellPriceBaggage) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("sellPriceBaggage", "sellPriceBaggage", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsSellSpecificationBaggageNew = AsSellSpecificationBaggageNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        sellPriceBaggage = reader.readList<SellPriceBaggage>(RESPONSE_FIELDS[1]) { it.readObject<SellPriceBaggage> { item -> SellPriceBaggage(item) } }
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsSellSpecificationBaggageNewMapper()
    }
  }

  data class SellPriceBaggage(
    val __typename: String = "SellPriceBaggage",
    val travelerId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SellPriceBaggage.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@SellPriceBaggage.travelerId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): SellPriceBaggage = SellPriceBaggage(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<SellPriceBaggage> = `OrderStatusDetailedQuery$SellPriceBaggage$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Traveler-choice sale shape; pricePerTravelers follows the same nullable-list, nullable-item
   * pattern as the other sale shapes.
   */
  data class AsSellSpecificationTravelerChoiceNew(
    val __typename: String = "SellSpecificationTravelerChoiceNew",
    val pricePerTravelers: List<PricePerTraveler?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSellSpecificationTravelerChoiceNew.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsSellSpecificationTravelerChoiceNew.pricePerTravelers) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("pricePerTravelers", "pricePerTravelers", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsSellSpecificationTravelerChoiceNew = AsSellSpecificationTravelerChoiceNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        pricePerTravelers = reader.readList<PricePerTraveler>(RESPONSE_FIELDS[1]) { it.readObject<PricePerTraveler> { item -> PricePerTraveler(item) } }
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsSellSpecificationTravelerChoiceNewMapper()
    }
  }

  data class PricePerTraveler(
    val __typename: String = "PricePerTraveler",
    val travelerId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PricePerTraveler.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@PricePerTraveler.travelerId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): PricePerTraveler = PricePerTraveler(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<PricePerTraveler> = `OrderStatusDetailedQuery$PricePerTraveler$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * A bound groups a trip's segments. Both id and segments are required, and a null segment
   * anywhere in the list fails the parse.
   */
  data class Bound(
    val __typename: String = "Bound",
    val id: String,
    val segments: List<Segment>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Bound.__typename)
      // Bound.id is written with writeString, matching its forString entry; unlike Trip.id, it is
      // not an ID custom scalar.
      writer.writeString(RESPONSE_FIELDS[1], this@Bound.id)
      writer.writeList(RESPONSE_FIELDS[2], this@Bound.segments, SegmentListWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forList("segments", "segments", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bound = Bound(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1])!!,
        segments = reader.readList<Segment>(RESPONSE_FIELDS[2]) { it.readObject<Segment> { item -> Segment(item) } }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Any> = BoundMapper()
    }
  }

  /**
   * A segment is either a flight leg (TripSegment) or an EventSegment. A __typename matching
   * neither leaves both as* properties null, so callers have a third case to handle.
   */
  data class Segment(
    val __typename: String = "Segment",
    val asTripSegment: AsTripSegment?,
    val asEventSegment: AsEventSegment?
  ) {
    /**
     * Writes __typename, then offers each variant's marshaller to the same writer; the absent
     * variant passes null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Segment.__typename)
      writer.writeFragment(this@Segment.asTripSegment?.marshaller())
      writer.writeFragment(this@Segment.asEventSegment?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("TripSegment")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("EventSegment"))))
      )

      /**
       * Both readFragment calls run, and the __typename decides which one yields a value.
       */
      operator fun invoke(reader: ResponseReader): Segment = Segment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asTripSegment = reader.readFragment<AsTripSegment>(RESPONSE_FIELDS[1]) { AsTripSegment(it) },
        asEventSegment = reader.readFragment<AsEventSegment>(RESPONSE_FIELDS[2]) { AsEventSegment(it) }
      )

      fun Mapper(): ResponseFieldMapper<Segment> = `OrderStatusDetailedQuery$Segment$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Flight-leg details. Only duration, lccSupplier, virtualCard and carrierBookingNumber are
   * optional; technicalStops is required but may be an empty list.
   */
  data class AsTripSegment(
    val __typename: String = "TripSegment",
    val id: String,
    val origin: Origin,
    val destination: Destination,
    val departuredAt: String,
    val arrivedAt: String,
    val flightNumber: String,
    val pnr: String,
    val marketingCarrier: MarketingCarrier,
    val operatingCarrier: OperatingCarrier,
    val duration: Any?,
    val equipmentCode: String,
    val cabinClassName: String,
    val lccSupplier: String?,
    val virtualCard: VirtualCard?,
    val carrierBookingNumber: CarrierBookingNumber?,
    val technicalStops: List<TechnicalStop>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsTripSegment.__typename)
      // id and duration use writeCustom because they are ID and LONG custom scalars; the casts
      // rely on RESPONSE_FIELDS[1] and [10] being built with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsTripSegment.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@AsTripSegment.origin.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@AsTripSegment.destination.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], this@AsTripSegment.departuredAt)
      writer.writeString(RESPONSE_FIELDS[5], this@AsTripSegment.arrivedAt)
      writer.writeString(RESPONSE_FIELDS[6], this@AsTripSegment.flightNumber)
      writer.writeString(RESPONSE_FIELDS[7], this@AsTripSegment.pnr)
      writer.writeObject(RESPONSE_FIELDS[8], this@AsTripSegment.marketingCarrier.marshaller())
      writer.writeObject(RESPONSE_FIELDS[9], this@AsTripSegment.operatingCarrier.marshaller())
      // duration is typed Any?, so whatever object the LONG adapter produced when reading is
      // handed back unchanged to the same custom type when writing.
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@AsTripSegment.duration)
      writer.writeString(RESPONSE_FIELDS[11], this@AsTripSegment.equipmentCode)
      writer.writeString(RESPONSE_FIELDS[12], this@AsTripSegment.cabinClassName)
      writer.writeString(RESPONSE_FIELDS[13], this@AsTripSegment.lccSupplier)
      writer.writeObject(RESPONSE_FIELDS[14], this@AsTripSegment.virtualCard?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[15], this@AsTripSegment.carrierBookingNumber?.marshaller())
      // technicalStops elements are non-null, so it.marshaller() is called without a safe call.
      writer.writeList(RESPONSE_FIELDS[16], this@AsTripSegment.technicalStops) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      /**
       * The seventeen entries line up one to one with the constructor parameters in declaration
       * order. departuredAt and arrivedAt are plain strings, so any date parsing is left to the
       * caller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("origin", "origin", null, false, null),
          ResponseField.forObject("destination", "destination", null, false, null),
          ResponseField.forString("departuredAt", "departuredAt", null, false, null),
          ResponseField.forString("arrivedAt", "arrivedAt", null, false, null),
          ResponseField.forString("flightNumber", "flightNumber", null, false, null),
          ResponseField.forString("pnr", "pnr", null, false, null),
          ResponseField.forObject("marketingCarrier", "marketingCarrier", null, false, null),
          ResponseField.forObject("operatingCarrier", "operatingCarrier", null, false, null),
          ResponseField.forCustomType("duration", "duration", null, true, CustomType.LONG, null),
          ResponseField.forString("equipmentCode", "equipmentCode", null, false, null),
          ResponseField.forString("cabinClassName", "cabinClassName", null, false, null),
          ResponseField.forString("lccSupplier", "lccSupplier", null, true, null),
          ResponseField.forObject("virtualCard", "virtualCard", null, true, null),
          ResponseField.forObject("carrierBookingNumber", "carrierBookingNumber", null, true, null),
          ResponseField.forList("technicalStops", "technicalStops", null, false, null)
      )

      /**
       * Every field except duration, lccSupplier, virtualCard and carrierBookingNumber is forced
       * with !!, so a leg missing pnr, flightNumber or any other required value aborts the parse
       * instead of yielding a partial segment.
       */
      operator fun invoke(reader: ResponseReader): AsTripSegment = AsTripSegment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        origin = reader.readObject<Origin>(RESPONSE_FIELDS[2]) { Origin(it) }!!,
        destination = reader.readObject<Destination>(RESPONSE_FIELDS[3]) { Destination(it) }!!,
        departuredAt = reader.readString(RESPONSE_FIELDS[4])!!,
        arrivedAt = reader.readString(RESPONSE_FIELDS[5])!!,
        flightNumber = reader.readString(RESPONSE_FIELDS[6])!!,
        pnr = reader.readString(RESPONSE_FIELDS[7])!!,
        marketingCarrier = reader.readObject<MarketingCarrier>(RESPONSE_FIELDS[8]) { MarketingCarrier(it) }!!,
        operatingCarrier = reader.readObject<OperatingCarrier>(RESPONSE_FIELDS[9]) { OperatingCarrier(it) }!!,
        duration = reader.readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField),
        equipmentCode = reader.readString(RESPONSE_FIELDS[11])!!,
        cabinClassName = reader.readString(RESPONSE_FIELDS[12])!!,
        lccSupplier = reader.readString(RESPONSE_FIELDS[13]),
        virtualCard = reader.readObject<VirtualCard>(RESPONSE_FIELDS[14]) { VirtualCard(it) },
        carrierBookingNumber = reader.readObject<CarrierBookingNumber>(RESPONSE_FIELDS[15]) { CarrierBookingNumber(it) },
        technicalStops = reader.readList<TechnicalStop>(RESPONSE_FIELDS[16]) { it.readObject<TechnicalStop> { item -> TechnicalStop(item) } }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsTripSegmentMapper()
    }
  }

  /**
   * Holds only __typename plus the shared RegionFragment; the region's code, city and other fields
   * are reached through fragments.regionFragment.
   */
  data class Origin(
    val __typename: String = "Region",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Origin.__typename)
      // The fragment's fields are written into this object's writer, next to __typename, rather
      // than as a child object.
      this@Origin.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader as __typename, because a named fragment spreads its
       * fields into the enclosing object.
       */
      operator fun invoke(reader: ResponseReader): Origin = Origin(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Origin> = `OrderStatusDetailedQuery$Origin$Companion$Mapper$$inlined$invoke$1`()
    }

    /**
     * Holder for the named fragments spread into Origin; here that is only RegionFragment.
     */
    data class Fragments(
      val regionFragment: RegionFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.regionFragment.marshaller())
      }

      companion object {
        /**
         * The marker has no type condition list, so nothing in this entry limits the read to
         * particular __typename values; a null result still throws at the !! in invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          regionFragment = reader.readFragment<RegionFragment>(RESPONSE_FIELDS[0]) { RegionFragment(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = `OrderStatusDetailedQuery$Origin$Fragments$Companion$Mapper$$inlined$invoke$1`()
      }
    }
  }

  /**
   * Same shape as Origin but a distinct class. Both read RegionFragment from the enclosing reader,
   * so the two ends of a leg expose the same region fields.
   */
  data class Destination(
    val __typename: String = "Region",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Destination.__typename)
      this@Destination.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Destination = Destination(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Destination> = DestinationMapper()
    }

    data class Fragments(
      val regionFragment: RegionFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.regionFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          regionFragment = reader.readFragment<RegionFragment>(RESPONSE_FIELDS[0]) { RegionFragment(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = DestinationFragmentsMapper()
      }
    }
  }

  /**
   * code and name are both required. OperatingCarrier below has identical fields but is a separate
   * type, so the two carriers of a leg are not interchangeable by type.
   */
  data class MarketingCarrier(
    val __typename: String = "Carrier",
    val code: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MarketingCarrier.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@MarketingCarrier.code)
      writer.writeString(RESPONSE_FIELDS[2], this@MarketingCarrier.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MarketingCarrier = MarketingCarrier(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<MarketingCarrier> = MarketingCarrierMapper()
    }
  }

  data class OperatingCarrier(
    val __typename: String = "Carrier",
    val code: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OperatingCarrier.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@OperatingCarrier.code)
      writer.writeString(RESPONSE_FIELDS[2], this@OperatingCarrier.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): OperatingCarrier = OperatingCarrier(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<OperatingCarrier> = OperatingCarrierMapper()
    }
  }

  /**
   * Optional on AsTripSegment; once the object is present, its three strings are all required.
   */
  data class VirtualCard(
    val __typename: String = "VirtualCard",
    val cvc: String,
    val expMonthYear: String,
    val lastFourDigits: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@VirtualCard.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@VirtualCard.cvc)
      writer.writeString(RESPONSE_FIELDS[2], this@VirtualCard.expMonthYear)
      writer.writeString(RESPONSE_FIELDS[3], this@VirtualCard.lastFourDigits)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("cvc", "cvc", null, false, null),
          ResponseField.forString("expMonthYear", "expMonthYear", null, false, null),
          ResponseField.forString("lastFourDigits", "lastFourDigits", null, false, null)
      )

      /**
       * All four fields are forced with !!, so a card object missing any one of them fails the
       * whole parse.
       */
      operator fun invoke(reader: ResponseReader): VirtualCard = VirtualCard(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        cvc = reader.readString(RESPONSE_FIELDS[1])!!,
        expMonthYear = reader.readString(RESPONSE_FIELDS[2])!!,
        lastFourDigits = reader.readString(RESPONSE_FIELDS[3])!!
      )

      fun Mapper(): ResponseFieldMapper<VirtualCard?> = VirtualCardFieldMapper()
    }
  }

  /**
   * Every field but __typename is optional, so a present object may carry no booking number at
   * all.
   */
  data class CarrierBookingNumber(
    val __typename: String = "CarrierBookingNumber",
    val bookingNumber: String?,
    val carrierCode: String?,
    val carrierName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CarrierBookingNumber.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@CarrierBookingNumber.bookingNumber)
      writer.writeString(RESPONSE_FIELDS[2], this@CarrierBookingNumber.carrierCode)
      writer.writeString(RESPONSE_FIELDS[3], this@CarrierBookingNumber.carrierName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("bookingNumber", "bookingNumber", null, true, null),
          ResponseField.forString("carrierCode", "carrierCode", null, true, null),
          ResponseField.forString("carrierName", "carrierName", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CarrierBookingNumber = CarrierBookingNumber(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        bookingNumber = reader.readString(RESPONSE_FIELDS[1]),
        carrierCode = reader.readString(RESPONSE_FIELDS[2]),
        carrierName = reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<CarrierBookingNumber> = CarrierBookingNumberMapper()
    }
  }

  /**
   * A stop inside a flight leg: location is a required nested object and duration a required LONG
   * scalar held as Any.
   */
  data class TechnicalStop(
    val __typename: String = "TechnicalStop",
    val location: Location,
    val duration: Any
  ) {
    /**
     * location is required, so its marshaller is called without a safe call; duration goes back
     * out through the LONG custom type.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TechnicalStop.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@TechnicalStop.location.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@TechnicalStop.duration)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("location", "location", null, false, null),
          ResponseField.forCustomType("duration", "duration", null, false, CustomType.LONG, null)
      )

      operator fun invoke(reader: ResponseReader): TechnicalStop = TechnicalStop(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        location = reader.readObject<Location>(RESPONSE_FIELDS[1]) { Location(it) }!!,
        duration = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<TechnicalStop> = `OrderStatusDetailedQuery$TechnicalStop$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Unlike Origin and Destination, which use RegionFragment, this selects only cityName and code
   * directly, so just those two region fields are available for a stop.
   */
  data class Location(
    val __typename: String = "Region",
    val cityName: String,
    val code: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Location.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Location.cityName)
      writer.writeString(RESPONSE_FIELDS[2], this@Location.code)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("cityName", "cityName", null, false, null),
          ResponseField.forString("code", "code", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Location = Location(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        cityName = reader.readString(RESPONSE_FIELDS[1])!!,
        code = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Location> = LocationMapper()
    }
  }

  /**
   * Non-flight segment: an optional list of event types and a required duration.
   */
  data class AsEventSegment(
    val __typename: String = "EventSegment",
    val types: List<EventSegmentType?>?,
    val duration: Any
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsEventSegment.__typename)
      // Enum items are written as raw strings, and a null item passes a null string.
      writer.writeList(RESPONSE_FIELDS[1], this@AsEventSegment.types) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it?.rawValue) }
              }
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@AsEventSegment.duration)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("types", "types", null, true, null),
          ResponseField.forCustomType("duration", "duration", null, false, CustomType.LONG, null)
      )

      operator fun invoke(reader: ResponseReader): AsEventSegment = AsEventSegment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        types = reader.readList<EventSegmentType>(RESPONSE_FIELDS[1]) { EventSegmentType.safeValueOf(it.readString()) },
        duration = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<Any> = AsEventSegmentMapper()
    }
  }

  /**
   * A bundle of extras with its choosable options. selectedOption is an optional string, and
   * options is a required list whose items may be null.
   */
  data class AncillaryBundle(
    val __typename: String = "AncillaryBundle",
    val name: String,
    val selectedOption: String?,
    val options: List<Option?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AncillaryBundle.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AncillaryBundle.name)
      writer.writeString(RESPONSE_FIELDS[2], this@AncillaryBundle.selectedOption)
      // Null options are written as null objects rather than skipped, so positions are kept.
      writer.writeList(RESPONSE_FIELDS[3], this@AncillaryBundle.options) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("selectedOption", "selectedOption", null, true, null),
          ResponseField.forList("options", "options", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AncillaryBundle = AncillaryBundle(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])!!,
        selectedOption = reader.readString(RESPONSE_FIELDS[2]),
        options = reader.readList<Option>(RESPONSE_FIELDS[3]) { it.readObject<Option> { item -> Option(item) } }!!
      )

      fun Mapper(): ResponseFieldMapper<Any> = AncillaryBundleMapper()
    }
  }

  /**
   * One bundle option; its optional content list describes what the option includes.
   */
  data class Option(
    val __typename: String = "AncillaryBundleOption",
    val id: String,
    val name: String?,
    val content: List<Content?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Option.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Option.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Option.name)
      // content is written by OptionContentListWriter, which receives List<Content?>? with any
      // null items intact.
      writer.writeList(RESPONSE_FIELDS[3], this@Option.content, OptionContentListWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forList("content", "content", null, true, null)
      )

      /**
       * id is required and read as a plain string; name and content pass through as nullable
       * values.
       */
      operator fun invoke(reader: ResponseReader): Option = Option(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2]),
        content = reader.readList<Content>(RESPONSE_FIELDS[3]) { it.readObject<Content> { item -> Content(item) } }
      )

      fun Mapper(): ResponseFieldMapper<Option> = OptionMapper()
    }
  }

  /**
   * weight, pieces and weightUnit are optional, so a content entry may describe weight, pieces,
   * both or neither.
   */
  data class Content(
    val __typename: String = "AncillaryBundleContent",
    val name: String,
    val weight: Int?,
    val weightUnit: String?,
    val pieces: Int?,
    val productTypeId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Content.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Content.name)
      // writeInt takes Int?, so a null weight or pieces is passed on as null, not replaced by a
      // default.
      writer.writeInt(RESPONSE_FIELDS[2], this@Content.weight)
      writer.writeString(RESPONSE_FIELDS[3], this@Content.weightUnit)
      writer.writeInt(RESPONSE_FIELDS[4], this@Content.pieces)
      writer.writeString(RESPONSE_FIELDS[5], this@Content.productTypeId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forInt("weight", "weight", null, true, null),
          ResponseField.forString("weightUnit", "weightUnit", null, true, null),
          ResponseField.forInt("pieces", "pieces", null, true, null),
          ResponseField.forString("productTypeId", "productTypeId", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Content = Content(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])!!,
        weight = reader.readInt(RESPONSE_FIELDS[2]),
        weightUnit = reader.readString(RESPONSE_FIELDS[3]),
        pieces = reader.readInt(RESPONSE_FIELDS[4]),
        productTypeId = reader.readString(RESPONSE_FIELDS[5])
      )

      fun Mapper(): ResponseFieldMapper<Content> = ContentMapper()
    }
  }

  /**
   * A product already attached to the trip, carried entirely by ProductFragment. The document's
   * ProductFragment definition selects code, name, tripId and a polymorphic buySpecification.
   */
  data class ExtraProduct(
    val __typename: String = "ProductNew",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment write its own fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExtraProduct.__typename)
      this@ExtraProduct.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExtraProduct = ExtraProduct(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<ExtraProduct> = ExtraProductMapper()
    }

    data class Fragments(
      val productFragment: ProductFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.productFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is required: a null ProductFragment throws at the !!, failing the parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          productFragment = reader.readFragment<ProductFragment>(RESPONSE_FIELDS[0]) { ProductFragment(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ExtraProductFragmentsMapper()
      }
    }
  }

  /**
   * Personal-item status in three levels: this trip summary, then bound summaries keyed by
   * boundId, then traveler details keyed by travelerId.
   */
  data class PersonalItemTripSummary(
    val __typename: String = "PersonalItemTripSummary",
    val personalItemBoundSummaries: List<PersonalItemBoundSummary?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PersonalItemTripSummary.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@PersonalItemTripSummary.personalItemBoundSummaries, `OrderStatusDetailedQuery$PersonalItemTripSummary$marshaller$1$1`)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("personalItemBoundSummaries", "personalItemBoundSummaries", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PersonalItemTripSummary = PersonalItemTripSummary(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        personalItemBoundSummaries = reader.readList<PersonalItemBoundSummary>(RESPONSE_FIELDS[1]) { it.readObject<PersonalItemBoundSummary> { item -> PersonalItemBoundSummary(item) } }
      )

      fun Mapper(): ResponseFieldMapper<PersonalItemTripSummary> = `OrderStatusDetailedQuery$PersonalItemTripSummary$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * boundId is required and read as a plain string; the traveler list and its items may be null.
   */
  data class PersonalItemBoundSummary(
    val __typename: String = "PersonalItemBoundSummary",
    val boundId: String,
    val personalItemTravelerDetails: List<PersonalItemTravelerDetail?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PersonalItemBoundSummary.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@PersonalItemBoundSummary.boundId)
      writer.writeList(RESPONSE_FIELDS[2], this@PersonalItemBoundSummary.personalItemTravelerDetails, `OrderStatusDetailedQuery$PersonalItemBoundSummary$marshaller$1$1`)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("boundId", "boundId", null, false, null),
          ResponseField.forList("personalItemTravelerDetails", "personalItemTravelerDetails", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PersonalItemBoundSummary = PersonalItemBoundSummary(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        boundId = reader.readString(RESPONSE_FIELDS[1])!!,
        personalItemTravelerDetails = reader.readList<PersonalItemTravelerDetail>(RESPONSE_FIELDS[2]) { it.readObject<PersonalItemTravelerDetail> { item -> PersonalItemTravelerDetail(item) } }
      )

      fun Mapper(): ResponseFieldMapper<PersonalItemBoundSummary> = `OrderStatusDetailedQuery$PersonalItemBoundSummary$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * travelerId is a required ID scalar; personalItemStatus is an optional enum converted only when
   * present.
   */
  data class PersonalItemTravelerDetail(
    val __typename: String = "PersonalItemTravelerDetail",
    val travelerId: String,
    val personalItemStatus: PersonalItemStatus?,
    val personalItemDetails: PersonalItemDetails?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PersonalItemTravelerDetail.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@PersonalItemTravelerDetail.travelerId)
      writer.writeString(RESPONSE_FIELDS[2], this@PersonalItemTravelerDetail.personalItemStatus?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[3], this@PersonalItemTravelerDetail.personalItemDetails?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null),
          ResponseField.forEnum("personalItemStatus", "personalItemStatus", null, true, null),
          ResponseField.forObject("personalItemDetails", "personalItemDetails", null, true, null)
      )

      /**
       * Same enum handling as AsOrderStatusProcessing.state: the ?.let converts only a present
       * string.
       */
      operator fun invoke(reader: ResponseReader): PersonalItemTravelerDetail = PersonalItemTravelerDetail(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        personalItemStatus = reader.readString(RESPONSE_FIELDS[2])?.let { PersonalItemStatus.safeValueOf(it) },
        personalItemDetails = reader.readObject<PersonalItemDetails>(RESPONSE_FIELDS[3]) { PersonalItemDetails(it) }
      )

      fun Mapper(): ResponseFieldMapper<PersonalItemTravelerDetail> = `OrderStatusDetailedQuery$PersonalItemTravelerDetail$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Wraps the optional Size3d dimensions of a personal item.
   */
  data class PersonalItemDetails(
    val __typename: String = "PersonalItemDetails",
    val size3d: Size3d?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PersonalItemDetails.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@PersonalItemDetails.size3d?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("size3d", "size3d", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PersonalItemDetails = PersonalItemDetails(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        size3d = reader.readObject<Size3d>(RESPONSE_FIELDS[1]) { Size3d(it) }
      )

      fun Mapper(): ResponseFieldMapper<PersonalItemDetails> = `OrderStatusDetailedQuery$PersonalItemDetails$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Three optional Int dimensions; a missing one stays null rather than becoming zero.
   */
  data class Size3d(
    val __typename: String = "Size3d",
    val height: Int?,
    val length: Int?,
    val width: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Size3d.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Size3d.height)
      writer.writeInt(RESPONSE_FIELDS[2], this@Size3d.length)
      writer.writeInt(RESPONSE_FIELDS[3], this@Size3d.width)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("height", "height", null, true, null),
          ResponseField.forInt("length", "length", null, true, null),
          ResponseField.forInt("width", "width", null, true, null)
      )

      /**
       * readInt results are kept nullable. For example, a response with height 40, length 30 and
       * no width gives Size3d(height = 40, length = 30, width = null).
       */
      operator fun invoke(reader: ResponseReader): Size3d = Size3d(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        height = reader.readInt(RESPONSE_FIELDS[1]),
        length = reader.readInt(RESPONSE_FIELDS[2]),
        width = reader.readInt(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Size3d> = `OrderStatusDetailedQuery$Size3d$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Cabin-baggage counterpart of PersonalItemTripSummary, with the same trip, bound, traveler
   * nesting and the same nullable lists.
   */
  data class CabinBaggageTripSummary(
    val __typename: String = "CabinBaggageTripSummary",
    val cabinBaggageBoundSummaries: List<CabinBaggageBoundSummary?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CabinBaggageTripSummary.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@CabinBaggageTripSummary.cabinBaggageBoundSummaries, CabinBaggageTripSummaryListWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("cabinBaggageBoundSummaries", "cabinBaggageBoundSummaries", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CabinBaggageTripSummary = CabinBaggageTripSummary(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        cabinBaggageBoundSummaries = reader.readList<CabinBaggageBoundSummary>(RESPONSE_FIELDS[1]) { it.readObject<CabinBaggageBoundSummary> { item -> CabinBaggageBoundSummary(item) } }
      )

      fun Mapper(): ResponseFieldMapper<CabinBaggageTripSummary> = CabinBaggageTripSummaryMapper()
    }
  }

  data class CabinBaggageBoundSummary(
    val __typename: String = "CabinBaggageBoundSummary",
    val boundId: String,
    val cabinBaggageTravelerDetails: List<CabinBaggageTravelerDetail?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CabinBaggageBoundSummary.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@CabinBaggageBoundSummary.boundId)
      writer.writeList(RESPONSE_FIELDS[2], this@CabinBaggageBoundSummary.cabinBaggageTravelerDetails, CabinBaggageTravelerDetailListWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("boundId", "boundId", null, false, null),
          ResponseField.forList("cabinBaggageTravelerDetails", "cabinBaggageTravelerDetails", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CabinBaggageBoundSummary = CabinBaggageBoundSummary(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        boundId = reader.readString(RESPONSE_FIELDS[1])!!,
        cabinBaggageTravelerDetails = reader.readList<CabinBaggageTravelerDetail>(RESPONSE_FIELDS[2]) { it.readObject<CabinBaggageTravelerDetail> { item -> CabinBaggageTravelerDetail(item) } }
      )

      fun Mapper(): ResponseFieldMapper<CabinBaggageBoundSummary> = CabinBaggageBoundSummaryMapper()
    }
  }

  /**
   * Status enum plus optional details for one traveler on one bound; travelerId is the only
   * required field besides __typename.
   */
  data class CabinBaggageTravelerDetail(
    val __typename: String = "CabinBaggageTravelerDetail",
    val travelerId: String,
    val cabinBaggageStatus: CabinBaggageStatus?,
    val cabinBaggageDetails: CabinBaggageDetails?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CabinBaggageTravelerDetail.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@CabinBaggageTravelerDetail.travelerId)
      writer.writeString(RESPONSE_FIELDS[2], this@CabinBaggageTravelerDetail.cabinBaggageStatus?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[3], this@CabinBaggageTravelerDetail.cabinBaggageDetails?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null),
          ResponseField.forEnum("cabinBaggageStatus", "cabinBaggageStatus", null, true, null),
          ResponseField.forObject("cabinBaggageDetails", "cabinBaggageDetails", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CabinBaggageTravelerDetail = CabinBaggageTravelerDetail(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        cabinBaggageStatus = reader.readString(RESPONSE_FIELDS[2])?.let { CabinBaggageStatus.safeValueOf(it) },
        cabinBaggageDetails = reader.readObject<CabinBaggageDetails>(RESPONSE_FIELDS[3]) { CabinBaggageDetails(it) }
      )

      fun Mapper(): ResponseFieldMapper<CabinBaggageTravelerDetail> = CabinBaggageTravelerDetailMapper()
    }
  }

  /**
   * pieces, weight and weightUnit are each optional. size3d uses Size3d1, which has the same
   * fields as Size3d but is a separate type, so values from the two summaries are not assignable
   * to each other.
   */
  data class CabinBaggageDetails(
    val __typename: String = "CabinBaggageDetails",
    val pieces: Int?,
    val weight: Int?,
    val weightUnit: String?,
    val size3d: Size3d1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CabinBaggageDetails.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@CabinBaggageDetails.pieces)
      writer.writeInt(RESPONSE_FIELDS[2], this@CabinBaggageDetails.weight)
      writer.writeString(RESPONSE_FIELDS[3], this@CabinBaggageDetails.weightUnit)
      writer.writeObject(RESPONSE_FIELDS[4], this@CabinBaggageDetails.size3d?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("pieces", "pieces", null, true, null),
          ResponseField.forInt("weight", "weight", null, true, null),
          ResponseField.forString("weightUnit", "weightUnit", null, true, null),
          ResponseField.forObject("size3d", "size3d", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CabinBaggageDetails = CabinBaggageDetails(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        pieces = reader.readInt(RESPONSE_FIELDS[1]),
        weight = reader.readInt(RESPONSE_FIELDS[2]),
        weightUnit = reader.readString(RESPONSE_FIELDS[3]),
        size3d = reader.readObject<Size3d1>(RESPONSE_FIELDS[4]) { Size3d1(it) }
      )

      fun Mapper(): ResponseFieldMapper<CabinBaggageDetails> = CabinBaggageDetailsMapper()
    }
  }

  data class Size3d1(
    val __typename: String = "Size3d",
    val height: Int?,
    val length: Int?,
    val width: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Size3d1.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Size3d1.height)
      writer.writeInt(RESPONSE_FIELDS[2], this@Size3d1.length)
      writer.writeInt(RESPONSE_FIELDS[3], this@Size3d1.width)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("height", "height", null, true, null),
          ResponseField.forInt("length", "length", null, true, null),
          ResponseField.forInt("width", "width", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Size3d1 = Size3d1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        height = reader.readInt(RESPONSE_FIELDS[1]),
        length = reader.readInt(RESPONSE_FIELDS[2]),
        width = reader.readInt(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Size3d1> = `OrderStatusDetailedQuery$Size3d1$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Checked-baggage summary. Unlike the other two summaries, its levels are named boundSummaries
   * and summaries, with Summary items keyed by travelerId.
   */
  data class CheckedBaggageSummary(
    val __typename: String = "CheckedBaggageSummary",
    val boundSummaries: List<BoundSummary?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CheckedBaggageSummary.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@CheckedBaggageSummary.boundSummaries, CheckedBaggageSummaryListWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("boundSummaries", "boundSummaries", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CheckedBaggageSummary = CheckedBaggageSummary(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        boundSummaries = reader.readList<BoundSummary>(RESPONSE_FIELDS[1]) { it.readObject<BoundSummary> { item -> BoundSummary(item) } }
      )

      fun Mapper(): ResponseFieldMapper<CheckedBaggageSummary> = CheckedBaggageSummaryMapper()
    }
  }

  data class BoundSummary(
    val __typename: String = "CheckedBaggageBoundSummary",
    val boundId: String,
    val summaries: List<Summary?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@BoundSummary.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@BoundSummary.boundId)
      writer.writeList(RESPONSE_FIELDS[2], this@BoundSummary.summaries, BoundSummaryListWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("boundId", "boundId", null, false, null),
          ResponseField.forList("summaries", "summaries", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): BoundSummary = BoundSummary(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        boundId = reader.readString(RESPONSE_FIELDS[1])!!,
        summaries = reader.readList<Summary>(RESPONSE_FIELDS[2]) { it.readObject<Summary> { item -> Summary(item) } }
      )

      fun Mapper(): ResponseFieldMapper<BoundSummary> = BoundSummaryMapper()
    }
  }

  /**
   * The __typename default applies only when an instance is built in code; parsed instances take
   * the name from the response.
   */
  data class Summary(
    val __typename: String = "CheckedBaggageTravelerSummary",
    val travelerId: String,
    val baggageStatus: BaggageStatus?,
    val baggageDetails: BaggageDetails?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Summary.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Summary.travelerId)
      writer.writeString(RESPONSE_FIELDS[2], this@Summary.baggageStatus?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[3], this@Summary.baggageDetails?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null),
          ResponseField.forEnum("baggageStatus", "baggageStatus", null, true, null),
          ResponseField.forObject("baggageDetails", "baggageDetails", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Summary = Summary(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        baggageStatus = reader.readString(RESPONSE_FIELDS[2])?.let { BaggageStatus.safeValueOf(it) },
        baggageDetails = reader.readObject<BaggageDetails>(RESPONSE_FIELDS[3]) { BaggageDetails(it) }
      )

      fun Mapper(): ResponseFieldMapper<Summary> = `OrderStatusDetailedQuery$Summary$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * The same pieces, weight and unit as CabinBaggageDetails, without dimensions.
   */
  data class BaggageDetails(
    val __typename: String = "BaggageDetails",
    val pieces: Int?,
    val weight: Int?,
    val weightUnit: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@BaggageDetails.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@BaggageDetails.pieces)
      writer.writeInt(RESPONSE_FIELDS[2], this@BaggageDetails.weight)
      writer.writeString(RESPONSE_FIELDS[3], this@BaggageDetails.weightUnit)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("pieces", "pieces", null, true, null),
          ResponseField.forInt("weight", "weight", null, true, null),
          ResponseField.forString("weightUnit", "weightUnit", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): BaggageDetails = BaggageDetails(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        pieces = reader.readInt(RESPONSE_FIELDS[1]),
        weight = reader.readInt(RESPONSE_FIELDS[2]),
        weightUnit = reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Any> = BaggageDetailsMapper()
    }
  }

  /**
   * Selected at the root beside orderStatus, so it can be present even when orderStatus is null.
   */
  data class SiteContext(
    val __typename: String = "SiteContext",
    val brand: Brand?,
    val siteName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SiteContext.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@SiteContext.brand?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], this@SiteContext.siteName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("brand", "brand", null, true, null),
          ResponseField.forString("siteName", "siteName", null, true, null)
      )

      /**
       * brand is optional and only its name is selected; siteName is an independent optional
       * string.
       */
      operator fun invoke(reader: ResponseReader): SiteContext = SiteContext(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        brand = reader.readObject<Brand>(RESPONSE_FIELDS[1]) { Brand(it) },
        siteName = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<SiteContext> = `OrderStatusDetailedQuery$SiteContext$Companion$Mapper$$inlined$invoke$1`()
    }
  }

  /**
   * Just the brand's optional name.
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

      fun Mapper(): ResponseFieldMapper<Brand> = BrandMapper()
    }
  }


  companion object {
    /**
     * Constant returned by operationId(); unlike the two values below, it is a compile-time const
     * rather than a value built when the companion initialises.
     */
    const val OPERATION_ID: String =
        "b529626d63ada02bf8f00da95271b8e76491e0366dcb46eb1d36bdd30f122f34"

    /**
     * trimMargin strips each line up to and including its leading |, then minify collapses the
     * whitespace; ${'$'} inserts a literal dollar sign so Kotlin does not treat $orderNumber as
     * interpolation. The two fragment definitions at the end must stay in this text, because the
     * operation spreads ...ProductFragment and ...RegionFragment. A field added here without a
     * matching RESPONSE_FIELDS entry is not read into the model.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query OrderStatusDetailed(${'$'}orderNumber: String!, ${'$'}email: String!) {
        |  orderStatus(orderNumberToBe: ${'$'}orderNumber, email: ${'$'}email) {
        |    __typename
        |    ... on OrderStatusProcessing {
        |      __typename
        |      orderNumber
        |      state
        |      customerDetails {
        |        __typename
        |        nationality {
        |          __typename
        |          code
        |        }
        |        phone
        |        name
        |      }
        |      trips {
        |        __typename
        |        id
        |        travelers {
        |          __typename
        |          id
        |          firstName
        |          lastName
        |          ageType
        |          gender
        |          birthDate
        |          frequentFlyerCard {
        |            __typename
        |            cardType
        |            cardTypeName
        |            number
        |          }
        |        }
        |        availableExtraProducts {
        |          __typename
        |          code
        |          name
        |          sellSpecification {
        |            __typename
        |            ... on SellSpecificationNoneNew {
        |              __typename
        |            }
        |            ... on SellSpecificationTravelerNew {
        |              __typename
        |            }
        |            ... on SellSpecificationSeatingSeatMapNew {
        |              __typename
        |              sellSeatMapBounds {
        |                __typename
        |                id
        |                sellSeatMapSegments {
        |                  __typename
        |                  ... on SellSeatMapSegmentNew {
        |                    __typename
        |                    travelerIds
        |                  }
        |                  ... on SellSeatingBeside {
        |                    __typename
        |                  }
        |                  ... on SellSeatingPreference {
        |                    __typename
        |                  }
        |                }
        |              }
        |            }
        |            ... on SellCabinBaggageNew {
        |              __typename
        |              sellPriceTravelers {
        |                __typename
        |                travelerId
        |              }
        |            }
        |            ... on SellSpecificationBaggageNew {
        |              __typename
        |              sellPriceBaggage {
        |                __typename
        |                travelerId
        |              }
        |            }
        |            ... on SellSpecificationTravelerChoiceNew {
        |              __typename
        |              pricePerTravelers {
        |                __typename
        |                travelerId
        |              }
        |            }
        |          }
        |        }
        |        bounds {
        |          __typename
        |          id
        |          segments {
        |            __typename
        |            ... on TripSegment {
        |              __typename
        |              id
        |              origin {
        |                __typename
        |                ...RegionFragment
        |              }
        |              destination {
        |                __typename
        |                ...RegionFragment
        |              }
        |              departuredAt
        |              arrivedAt
        |              flightNumber
        |              pnr
        |              marketingCarrier {
        |                __typename
        |                code
        |                name
        |              }
        |              operatingCarrier {
        |                __typename
        |                code
        |                name
        |              }
        |              duration
        |              equipmentCode
        |              cabinClassName
        |              lccSupplier
        |              virtualCard {
        |                __typename
        |                cvc
        |                expMonthYear
        |                lastFourDigits
        |              }
        |              carrierBookingNumber {
        |                __typename
        |                bookingNumber
        |                carrierCode
        |                carrierName
        |              }
        |              technicalStops {
        |                __typename
        |                location {
        |                  __typename
        |                  cityName
        |                  code
        |                }
        |                duration
        |              }
        |            }
        |            ... on EventSegment {
        |              __typename
        |              types
        |              duration
        |            }
        |          }
        |        }
        |        ancillaryBundles {
        |          __typename
        |          name
        |          selectedOption
        |          options {
        |            __typename
        |            id
        |            name
        |            content {
        |              __typename
        |              name
        |              weight
        |              weightUnit
        |              pieces
        |              productTypeId
        |            }
        |          }
        |        }
        |        extraProducts {
        |          __typename
        |          ...ProductFragment
        |        }
        |        personalItemTripSummary {
        |          __typename
        |          personalItemBoundSummaries {
        |            __typename
        |            boundId
        |            personalItemTravelerDetails {
        |              __typename
        |              travelerId
        |              personalItemStatus
        |              personalItemDetails {
        |                __typename
        |                size3d {
        |                  __typename
        |                  height
        |                  length
        |                  width
        |                }
        |              }
        |            }
        |          }
        |        }
        |        cabinBaggageTripSummary {
        |          __typename
        |          cabinBaggageBoundSummaries {
        |            __typename
        |            boundId
        |            cabinBaggageTravelerDetails {
        |              __typename
        |              travelerId
        |              cabinBaggageStatus
        |              cabinBaggageDetails {
        |                __typename
        |                pieces
        |                weight
        |                weightUnit
        |                size3d {
        |                  __typename
        |                  height
        |                  length
        |                  width
        |                }
        |              }
        |            }
        |          }
        |        }
        |        checkedBaggageSummary {
        |          __typename
        |          boundSummaries {
        |            __typename
        |            boundId
        |            summaries {
        |              __typename
        |              travelerId
        |              baggageStatus
        |              baggageDetails {
        |                __typename
        |                pieces
        |                weight
        |                weightUnit
        |              }
        |            }
        |          }
        |        }
        |      }
        |    }
        |  }
        |  siteContext {
        |    __typename
        |    brand {
        |      __typename
        |      name
        |    }
        |    siteName
        |  }
        |}
        |fragment ProductFragment on ProductNew {
        |  __typename
        |  code
        |  name
        |  tripId
        |  buySpecification {
        |    __typename
        |    ... on BuySpecificationCartTraveler {
        |      __typename
        |      travelerPrices {
        |        __typename
        |        travelerId
        |      }
        |    }
        |    ... on BuySpecificationCartTravelerChoice {
        |      __typename
        |      travelerChoicePrices {
        |        __typename
        |        travelerId
        |        choice
        |      }
        |    }
        |    ... on BuySpecificationCartTravelerSeatMap {
        |      __typename
        |      travelerSeatMapPrices {
        |        __typename
        |        boundIndex
        |        segmentIndex
        |        travelerId
        |        seat
        |      }
        |    }
        |    ... on BuySpecificationCartTravelerBaggage {
        |      __typename
        |      travelerBaggagePrices {
        |        __typename
        |        boundIndex
        |        travelerId
        |        pieces
        |        maxWeight
        |        weightUnit
        |      }
        |    }
        |  }
        |}
        |fragment RegionFragment on Region {
        |  __typename
        |  code
        |  cityCode
        |  cityName
        |  name
        |  timezoneId
        |  countryName
        |  isAirport
        |}
        """.trimMargin()
        )

    /**
     * Supplies OrderStatusDetailed, the same name the document's query declaration uses, so both
     * must change together if the operation is renamed.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OrderStatusDetailed"
    }
  }
}
