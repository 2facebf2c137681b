/*
 * Fetches, with no variables, the refund status found under orderNew together with the site brand,
 * and maps the JSON reply onto a tree of data classes. Parsing starts at Data.invoke. Each class's
 * companion invoke reads its own fields by index from its RESPONSE_FIELDS and calls the child
 * class's invoke for each nested object and list item. marshaller() walks the same tree back out
 * in the same index order. Fields the schema marks as required are unwrapped with !!, so a missing
 * value throws NullPointerException partway through the parse. Every money amount is read through
 * CurrencyAmountFragment, held in a Fragments wrapper that each amount class declares for itself.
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
import com.peltatia.android.graphql.type.ProviderBookingResult
import com.peltatia.android.graphql.type.RefundCaseCancelReason
import com.peltatia.android.graphql.type.RefundCaseStep
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The refund status of the session's cancelled order: one case per cancellation with its provider
 * bookings, their refund steps and the payouts made.
 */
@Suppress("UNCHECKED_CAST")
class CancellationAndRefundStatusQuery : Query<CancellationAndRefundStatusQuery.Data, CancellationAndRefundStatusQuery.Data, Operation.Variables> {
  /**
   * A fixed constant. The query takes no variables, so every instance reports the same id,
   * document and empty variables, and two instances differ only by identity.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The document declares no variables, so the request carries an empty variable map and there is
   * nothing to marshal.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root mapper used by the parser. It passes the top-level reader to Data.invoke, which starts
   * the descent through the nested invoke functions, one class per level of the selection.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and delegates to the BufferedSource overload. The
   * overloads without an adapters argument use ScalarTypeAdapters.DEFAULT, so all four parse paths
   * end in SimpleOperationResponseParser.
   */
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
   * The only overload where the caller chooses autoPersistQueries and withQueryDocument. The two
   * overloads above fix them to false and true.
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
   * Data serves as both the parsed type and the wrapped type, so the value is returned as is, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the reply. Both fields are optional and read independently, so orderNew can be null
   * while siteContext is present, or the reverse, and both null is also a valid result.
   */
  data class Data(
    val orderNew: OrderNew?,
    val siteContext: SiteContext?
  ) : Operation.Data {
    /**
     * Writes index 0 and then index 1. A child that is absent is passed as a null marshaller
     * instead of being skipped, so the output keeps both keys.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.orderNew?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.siteContext?.marshaller())
    }

    companion object {
      /**
       * The marshaller and invoke of this class both address fields by position in this array.
       * Reordering or inserting entries without updating both would read or write the wrong field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("orderNew", "orderNew", null, true, null),
          ResponseField.forObject("siteContext", "siteContext", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        orderNew = reader.readObject<OrderNew>(RESPONSE_FIELDS[0]) { OrderNew(it) },
        siteContext = reader.readObject<SiteContext>(RESPONSE_FIELDS[1]) { SiteContext(it) }
      )

      /**
       * Wraps invoke as a ResponseFieldMapper for code that needs a mapper object. It builds Data
       * exactly as responseFieldMapper() on the query does.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * Order wrapper. Only refundStatus is selected under it, and that field may be null even when
   * the order object itself is present.
   */
  data class OrderNew(
    val __typename: String = "OrderNew",
    val refundStatus: RefundStatus?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OrderNew.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@OrderNew.refundStatus?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("refundStatus", "refundStatus", null, true, null)
      )

      /**
       * __typename is required here and in every class below, so a reply object without it throws
       * NullPointerException at the !!. The default "OrderNew" in the constructor applies only
       * when an instance is built in code, because invoke always passes the value it read.
       */
      operator fun invoke(reader: ResponseReader): OrderNew = OrderNew(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        refundStatus = reader.readObject<RefundStatus>(RESPONSE_FIELDS[1]) { RefundStatus(it) }
      )

      fun Mapper(): ResponseFieldMapper<OrderNew> = ResponseFieldMapper.invoke {
        OrderNew(it)
      }
    }
  }

  /**
   * Top of the refund status: an optional title, an optional description, an optional total amount
   * and an optional list of cases. Only __typename is required, so screens reading this must
   * handle each of the four being null on its own.
   */
  data class RefundStatus(
    val __typename: String = "RefundStatus",
    val title: String?,
    val description: String?,
    val refundedCasesTotalAmount: RefundedCasesTotalAmount?,
    val cases: List<Case>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundStatus.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@RefundStatus.title)
      writer.writeString(RESPONSE_FIELDS[2], this@RefundStatus.description)
      writer.writeObject(RESPONSE_FIELDS[3], this@RefundStatus.refundedCasesTotalAmount?.marshaller())
      // A null cases list is handed to writeList as null. Otherwise each Case writes itself
      // through its own marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[4], this@RefundStatus.cases) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forObject("refundedCasesTotalAmount", "refundedCasesTotalAmount", null, true, null),
          ResponseField.forList("cases", "cases", null, true, null)
      )

      /**
       * For cases, a null list stays null and an empty list gives an empty list. Any null item
       * inside throws at it!!, so a reply such as [case, null] fails the whole parse, not just
       * that entry.
       */
      operator fun invoke(reader: ResponseReader): RefundStatus = RefundStatus(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        title = reader.readString(RESPONSE_FIELDS[1]),
        description = reader.readString(RESPONSE_FIELDS[2]),
        refundedCasesTotalAmount = reader.readObject<RefundedCasesTotalAmount>(RESPONSE_FIELDS[3]) { RefundedCasesTotalAmount(it) },
        cases = reader.readList<Case>(RESPONSE_FIELDS[4]) { it.readObject<Case> { item -> Case(item) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<RefundStatus> = ResponseFieldMapper.invoke {
        RefundStatus(it)
      }
    }
  }

  /**
   * Amount object whose only own field is __typename; the amount itself lives in fragments. The
   * same shape repeats below as a separate class for each CurrencyAmount field, and the classes
   * are not interchangeable by type even though their contents match.
   */
  data class RefundedCasesTotalAmount(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundedCasesTotalAmount.__typename)
      // The fragment marshaller writes into this same writer, so the fragment's fields land in the
      // same JSON object as __typename, not in a nested one.
      this@RefundedCasesTotalAmount.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments is read from the same reader that supplied __typename, which matches the way the
       * fragment's fields sit inline in the reply object.
       */
      operator fun invoke(reader: ResponseReader): RefundedCasesTotalAmount = RefundedCasesTotalAmount(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<RefundedCasesTotalAmount> = ResponseFieldMapper.invoke {
        RefundedCasesTotalAmount(it)
      }
    }

    /**
     * Holder for the spread CurrencyAmountFragment. It is separate from the outer class so the
     * fragment can be read and written as one unit.
     */
    data class Fragments(
      val currencyAmountFragment: CurrencyAmountFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.currencyAmountFragment.marshaller())
      }

      companion object {
        /**
         * This entry has no type condition, so readFragment does not filter the fragment by the
         * object's type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment result into a NullPointerException, which makes the amount
         * mandatory whenever its parent object is present.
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
   * One cancellation case. Every field is required, including both lists, though either list may
   * be empty. Its position in RefundStatus.cases follows the reply order, and nothing here sorts
   * it.
   */
  data class Case(
    val __typename: String = "RefundCase",
    val cancelReason: RefundCaseCancelReason,
    val providerBookings: List<ProviderBooking>,
    val refundPayouts: List<RefundPayout>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Case.__typename)
      // The enum is written back as its rawValue string, the same form invoke reads it from.
      writer.writeString(RESPONSE_FIELDS[1], this@Case.cancelReason.rawValue)
      writer.writeList(RESPONSE_FIELDS[2], this@Case.providerBookings) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
      writer.writeList(RESPONSE_FIELDS[3], this@Case.refundPayouts) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("cancelReason", "cancelReason", null, false, null),
          ResponseField.forList("providerBookings", "providerBookings", null, false, null),
          ResponseField.forList("refundPayouts", "refundPayouts", null, false, null)
      )

      /**
       * cancelReason is read as a required string and converted with
       * RefundCaseCancelReason.safeValueOf. Both lists must be present and hold no null items, so
       * [] is accepted while a missing list or a null entry throws.
       */
      operator fun invoke(reader: ResponseReader): Case = Case(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        cancelReason = RefundCaseCancelReason.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
        providerBookings = reader.readList<ProviderBooking>(RESPONSE_FIELDS[2]) { it.readObject<ProviderBooking> { item -> ProviderBooking(item) } }!!.map { it!! },
        refundPayouts = reader.readList<RefundPayout>(RESPONSE_FIELDS[3]) { it.readObject<RefundPayout> { item -> RefundPayout(item) } }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Case> = ResponseFieldMapper.invoke {
        Case(it)
      }
    }
  }

  /**
   * One item of a union list. Each of the two as-fields holds data only when the item's __typename
   * matches that field's type condition. The conditions name different types, so at most one is
   * set, and both stay null for any other member type.
   */
  data class ProviderBooking(
    val __typename: String = "RefundCaseProviderBookingUnion",
    val asRefundCaseRelatedProviderBooking: AsRefundCaseRelatedProviderBooking?,
    val asRefundCaseProviderBooking: AsRefundCaseProviderBooking?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ProviderBooking.__typename)
      // Each branch marshaller that is present writes its fields into this same object, next to
      // __typename.
      writer.writeFragment(this@ProviderBooking.asRefundCaseRelatedProviderBooking?.marshaller())
      writer.writeFragment(this@ProviderBooking.asRefundCaseProviderBooking?.marshaller())
    }

    companion object {
      /**
       * Both fragment entries carry the name __typename and differ only in their type conditions.
       * Their position in this array decides which index invoke and marshaller use for each
       * branch.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("RefundCaseRelatedProviderBooking")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("RefundCaseProviderBooking"))))
      )

      /**
       * Example: an item with __typename "RefundCaseProviderBooking" gives
       * asRefundCaseProviderBooking set and asRefundCaseRelatedProviderBooking null. An item of a
       * third type gives both null, and only its __typename is kept.
       */
      operator fun invoke(reader: ResponseReader): ProviderBooking = ProviderBooking(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asRefundCaseRelatedProviderBooking = reader.readFragment<AsRefundCaseRelatedProviderBooking>(RESPONSE_FIELDS[1]) { AsRefundCaseRelatedProviderBooking(it) },
        asRefundCaseProviderBooking = reader.readFragment<AsRefundCaseProviderBooking>(RESPONSE_FIELDS[2]) { AsRefundCaseProviderBooking(it) }
      )

      fun Mapper(): ResponseFieldMapper<ProviderBooking> = ResponseFieldMapper.invoke {
        ProviderBooking(it)
      }
    }
  }

  /**
   * Branch read for RefundCaseRelatedProviderBooking items. All five strings are required.
   * lastUpdatedUTC is kept as the raw string, with no date parsing in this code.
   */
  data class AsRefundCaseRelatedProviderBooking(
    val __typename: String = "RefundCaseRelatedProviderBooking",
    val lastUpdatedUTC: String,
    val reference: String,
    val title: String,
    val description: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsRefundCaseRelatedProviderBooking.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsRefundCaseRelatedProviderBooking.lastUpdatedUTC)
      writer.writeString(RESPONSE_FIELDS[2], this@AsRefundCaseRelatedProviderBooking.reference)
      writer.writeString(RESPONSE_FIELDS[3], this@AsRefundCaseRelatedProviderBooking.title)
      writer.writeString(RESPONSE_FIELDS[4], this@AsRefundCaseRelatedProviderBooking.description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("lastUpdatedUTC", "lastUpdatedUTC", null, false, null),
          ResponseField.forString("reference", "reference", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null)
      )

      /**
       * Any one of the five fields missing from the reply throws NullPointerException, and so does
       * the surrounding ProviderBooking and Case parse.
       */
      operator fun invoke(reader: ResponseReader): AsRefundCaseRelatedProviderBooking = AsRefundCaseRelatedProviderBooking(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        lastUpdatedUTC = reader.readString(RESPONSE_FIELDS[1])!!,
        reference = reader.readString(RESPONSE_FIELDS[2])!!,
        title = reader.readString(RESPONSE_FIELDS[3])!!,
        description = reader.readString(RESPONSE_FIELDS[4])!!
      )

      fun Mapper(): ResponseFieldMapper<AsRefundCaseRelatedProviderBooking> = ResponseFieldMapper.invoke {
        AsRefundCaseRelatedProviderBooking(it)
      }
    }
  }

  /**
   * Branch read for RefundCaseProviderBooking items. Only __typename, reference and steps are
   * required; the enum, the timestamp string, both flags, the texts, the logo and the bounds may
   * each be null.
   */
  data class AsRefundCaseProviderBooking(
    val __typename: String = "RefundCaseProviderBooking",
    val providerBookingResult: ProviderBookingResult?,
    val lastUpdatedUTC: String?,
    val reference: String,
    val steps: List<Step>,
    val hasAcceptedVoucher: Boolean?,
    val cc2Carrier: Boolean?,
    val title: String?,
    val description: String?,
    val logo: Logo?,
    val bounds: List<Bound>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsRefundCaseProviderBooking.__typename)
      // A null providerBookingResult reaches the writer as null through the safe call; otherwise
      // its rawValue string is written.
      writer.writeString(RESPONSE_FIELDS[1], this@AsRefundCaseProviderBooking.providerBookingResult?.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@AsRefundCaseProviderBooking.lastUpdatedUTC)
      writer.writeString(RESPONSE_FIELDS[3], this@AsRefundCaseProviderBooking.reference)
      writer.writeList(RESPONSE_FIELDS[4], this@AsRefundCaseProviderBooking.steps) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
      writer.writeBoolean(RESPONSE_FIELDS[5], this@AsRefundCaseProviderBooking.hasAcceptedVoucher)
      writer.writeBoolean(RESPONSE_FIELDS[6], this@AsRefundCaseProviderBooking.cc2Carrier)
      writer.writeString(RESPONSE_FIELDS[7], this@AsRefundCaseProviderBooking.title)
      writer.writeString(RESPONSE_FIELDS[8], this@AsRefundCaseProviderBooking.description)
      writer.writeObject(RESPONSE_FIELDS[9], this@AsRefundCaseProviderBooking.logo?.marshaller())
      // bounds may be null, and writeList then receives null. Otherwise each Bound writes itself
      // in list order.
      writer.writeList(RESPONSE_FIELDS[10], this@AsRefundCaseProviderBooking.bounds) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("providerBookingResult", "providerBookingResult", null, true, null),
          ResponseField.forString("lastUpdatedUTC", "lastUpdatedUTC", null, true, null),
          ResponseField.forString("reference", "reference", null, false, null),
          ResponseField.forList("steps", "steps", null, false, null),
          ResponseField.forBoolean("hasAcceptedVoucher", "hasAcceptedVoucher", null, true, null),
          ResponseField.forBoolean("cc2Carrier", "cc2Carrier", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forObject("logo", "logo", null, true, null),
          ResponseField.forList("bounds", "bounds", null, true, null)
      )

      /**
       * Fields are read in the index order 0 to 10 of RESPONSE_FIELDS. providerBookingResult is
       * converted only when a string arrives, so a null stays null and never reaches safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): AsRefundCaseProviderBooking = AsRefundCaseProviderBooking(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        providerBookingResult = reader.readString(RESPONSE_FIELDS[1])?.let { ProviderBookingResult.safeValueOf(it) },
        lastUpdatedUTC = reader.readString(RESPONSE_FIELDS[2]),
        reference = reader.readString(RESPONSE_FIELDS[3])!!,
        steps = reader.readList<Step>(RESPONSE_FIELDS[4]) { it.readObject<Step> { item -> Step(item) } }!!.map { it!! },
        hasAcceptedVoucher = reader.readBoolean(RESPONSE_FIELDS[5]),
        cc2Carrier = reader.readBoolean(RESPONSE_FIELDS[6]),
        title = reader.readString(RESPONSE_FIELDS[7]),
        description = reader.readString(RESPONSE_FIELDS[8]),
        logo = reader.readObject<Logo>(RESPONSE_FIELDS[9]) { Logo(it) },
        bounds = reader.readList<Bound>(RESPONSE_FIELDS[10]) { it.readObject<Bound> { item -> Bound(item) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<AsRefundCaseProviderBooking> = ResponseFieldMapper.invoke {
        AsRefundCaseProviderBooking(it)
      }
    }
  }

  /**
   * One refund step. All six fields are required. isVisible is carried as read, and nothing in
   * this code filters steps by it or orders them.
   */
  data class Step(
    val __typename: String = "RefundCaseStepInfo",
    val completed: Boolean,
    val step: RefundCaseStep,
    val title: String,
    val description: String,
    val isVisible: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Step.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Step.completed)
      writer.writeString(RESPONSE_FIELDS[2], this@Step.step.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], this@Step.title)
      writer.writeString(RESPONSE_FIELDS[4], this@Step.description)
      writer.writeBoolean(RESPONSE_FIELDS[5], this@Step.isVisible)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("completed", "completed", null, false, null),
          ResponseField.forEnum("step", "step", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forBoolean("isVisible", "isVisible", null, false, null)
      )

      /**
       * completed and isVisible use !! on readBoolean, so a null flag throws instead of defaulting
       * to false.
       */
      operator fun invoke(reader: ResponseReader): Step = Step(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        completed = reader.readBoolean(RESPONSE_FIELDS[1])!!,
        step = RefundCaseStep.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
        title = reader.readString(RESPONSE_FIELDS[3])!!,
        description = reader.readString(RESPONSE_FIELDS[4])!!,
        isVisible = reader.readBoolean(RESPONSE_FIELDS[5])!!
      )

      fun Mapper(): ResponseFieldMapper<Step> = ResponseFieldMapper.invoke {
        Step(it)
      }
    }
  }

  /**
   * Logo of a provider booking: two optional strings, large and darkModeLarge, each of which may
   * be null independently of the other.
   */
  data class Logo(
    val __typename: String = "AirlineLogo",
    val large: String?,
    val darkModeLarge: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Logo.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Logo.large)
      writer.writeString(RESPONSE_FIELDS[2], this@Logo.darkModeLarge)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("large", "large", null, true, null),
          ResponseField.forString("darkModeLarge", "darkModeLarge", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Logo = Logo(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        large = reader.readString(RESPONSE_FIELDS[1]),
        darkModeLarge = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Logo> = ResponseFieldMapper.invoke {
        Logo(it)
      }
    }
  }

  /**
   * Origin and destination pair for AsRefundCaseProviderBooking.bounds; both strings are required.
   * Bound1 below has the same fields but is a separate type used under RefundedProviderBooking.
   */
  data class Bound(
    val __typename: String = "BoundOnD",
    val origin: String,
    val destination: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Bound.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Bound.origin)
      writer.writeString(RESPONSE_FIELDS[2], this@Bound.destination)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("origin", "origin", null, false, null),
          ResponseField.forString("destination", "destination", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bound = Bound(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        origin = reader.readString(RESPONSE_FIELDS[1])!!,
        destination = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Bound> = ResponseFieldMapper.invoke {
        Bound(it)
      }
    }
  }

  /**
   * One payout within a case. Every field is required except refundedProductsTotalAmount, and the
   * two lists may be empty but not null.
   */
  data class RefundPayout(
    val __typename: String = "RefundPayout",
    val manuallyCalculatedRefundAmount: ManuallyCalculatedRefundAmount,
    val refundHandlingFee: RefundHandlingFee,
    val refundNonBankAddition: RefundNonBankAddition,
    val totalRefundedAmount: TotalRefundedAmount,
    val refundedProductsTotalAmount: RefundedProductsTotalAmount?,
    val refundPaymentMethod: RefundPaymentMethod,
    val refundedProducts: List<RefundedProduct>,
    val refundedProviderBookings: List<RefundedProviderBooking>
  ) {
    /**
     * Required objects are marshalled without a safe call. Only refundedProductsTotalAmount uses
     * ?., since it is the only nullable member.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundPayout.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@RefundPayout.manuallyCalculatedRefundAmount.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@RefundPayout.refundHandlingFee.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@RefundPayout.refundNonBankAddition.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], this@RefundPayout.totalRefundedAmount.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], this@RefundPayout.refundedProductsTotalAmount?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], this@RefundPayout.refundPaymentMethod.marshaller())
      writer.writeList(RESPONSE_FIELDS[7], this@RefundPayout.refundedProducts) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
      writer.writeList(RESPONSE_FIELDS[8], this@RefundPayout.refundedProviderBookings) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("manuallyCalculatedRefundAmount", "manuallyCalculatedRefundAmount", null, false, null),
          ResponseField.forObject("refundHandlingFee", "refundHandlingFee", null, false, null),
          ResponseField.forObject("refundNonBankAddition", "refundNonBankAddition", null, false, null),
          ResponseField.forObject("totalRefundedAmount", "totalRefundedAmount", null, false, null),
          ResponseField.forObject("refundedProductsTotalAmount", "refundedProductsTotalAmount", null, true, null),
          ResponseField.forObject("refundPaymentMethod", "refundPaymentMethod", null, false, null),
          ResponseField.forList("refundedProducts", "refundedProducts", null, false, null),
          ResponseField.forList("refundedProviderBookings", "refundedProviderBookings", null, false, null)
      )

      /**
       * Each required object is unwrapped with !!. A reply with, say, a null totalRefundedAmount
       * throws NullPointerException, and no RefundPayout is built.
       */
      operator fun invoke(reader: ResponseReader): RefundPayout = RefundPayout(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        manuallyCalculatedRefundAmount = reader.readObject<ManuallyCalculatedRefundAmount>(RESPONSE_FIELDS[1]) { ManuallyCalculatedRefundAmount(it) }!!,
        refundHandlingFee = reader.readObject<RefundHandlingFee>(RESPONSE_FIELDS[2]) { RefundHandlingFee(it) }!!,
        refundNonBankAddition = reader.readObject<RefundNonBankAddition>(RESPONSE_FIELDS[3]) { RefundNonBankAddition(it) }!!,
        totalRefundedAmount = reader.readObject<TotalRefundedAmount>(RESPONSE_FIELDS[4]) { TotalRefundedAmount(it) }!!,
        refundedProductsTotalAmount = reader.readObject<RefundedProductsTotalAmount>(RESPONSE_FIELDS[5]) { RefundedProductsTotalAmount(it) },
        refundPaymentMethod = reader.readObject<RefundPaymentMethod>(RESPONSE_FIELDS[6]) { RefundPaymentMethod(it) }!!,
        refundedProducts = reader.readList<RefundedProduct>(RESPONSE_FIELDS[7]) { it.readObject<RefundedProduct> { item -> RefundedProduct(item) } }!!.map { it!! },
        refundedProviderBookings = reader.readList<RefundedProviderBooking>(RESPONSE_FIELDS[8]) { it.readObject<RefundedProviderBooking> { item -> RefundedProviderBooking(item) } }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<RefundPayout> = ResponseFieldMapper.invoke {
        RefundPayout(it)
      }
    }
  }

  /**
   * Same CurrencyAmount shape as RefundedCasesTotalAmount, held as its own class with its own
   * Fragments type. Code that handles several amount fields reaches the shared value through
   * fragments.currencyAmountFragment.
   */
  data class ManuallyCalculatedRefundAmount(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ManuallyCalculatedRefundAmount.__typename)
      this@ManuallyCalculatedRefundAmount.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then the fragment from the same reader, as the other amount classes
       * do.
       */
      operator fun invoke(reader: ResponseReader): ManuallyCalculatedRefundAmount = ManuallyCalculatedRefundAmount(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<ManuallyCalculatedRefundAmount> = ResponseFieldMapper.invoke {
        ManuallyCalculatedRefundAmount(it)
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
   * Handling-fee amount of the payout. It has the same structure and parsing as the other
   * CurrencyAmount classes, and RefundPayout requires it.
   */
  data class RefundHandlingFee(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundHandlingFee.__typename)
      this@RefundHandlingFee.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RefundHandlingFee = RefundHandlingFee(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<RefundHandlingFee> = ResponseFieldMapper.invoke {
        RefundHandlingFee(it)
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
   * Required amount of the payout, read the same way as the other CurrencyAmount classes, through
   * CurrencyAmountFragment.
   */
  data class RefundNonBankAddition(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundNonBankAddition.__typename)
      this@RefundNonBankAddition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RefundNonBankAddition = RefundNonBankAddition(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<RefundNonBankAddition> = ResponseFieldMapper.invoke {
        RefundNonBankAddition(it)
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
   * Total refunded in this payout. It is read the same way, and RefundPayout.invoke requires it
   * through !!.
   */
  data class TotalRefundedAmount(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TotalRefundedAmount.__typename)
      this@TotalRefundedAmount.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): TotalRefundedAmount = TotalRefundedAmount(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<TotalRefundedAmount> = ResponseFieldMapper.invoke {
        TotalRefundedAmount(it)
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
   * The one optional amount in RefundPayout. The object may be null, but when it is present,
   * Fragments.invoke still requires its fragment.
   */
  data class RefundedProductsTotalAmount(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundedProductsTotalAmount.__typename)
      this@RefundedProductsTotalAmount.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RefundedProductsTotalAmount = RefundedProductsTotalAmount(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<RefundedProductsTotalAmount> = ResponseFieldMapper.invoke {
        RefundedProductsTotalAmount(it)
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
   * Payment method for the refund. maskedCardNumber and paymentType are required strings,
   * paymentSubType may be null, and none of the three is converted to an enum.
   */
  data class RefundPaymentMethod(
    val __typename: String = "RefundPaymentMethod",
    val maskedCardNumber: String,
    val paymentSubType: String?,
    val paymentType: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundPaymentMethod.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@RefundPaymentMethod.maskedCardNumber)
      writer.writeString(RESPONSE_FIELDS[2], this@RefundPaymentMethod.paymentSubType)
      writer.writeString(RESPONSE_FIELDS[3], this@RefundPaymentMethod.paymentType)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("maskedCardNumber", "maskedCardNumber", null, false, null),
          ResponseField.forString("paymentSubType", "paymentSubType", null, true, null),
          ResponseField.forString("paymentType", "paymentType", null, false, null)
      )

      /**
       * maskedCardNumber and paymentType throw when missing, while paymentSubType passes through
       * as null.
       */
      operator fun invoke(reader: ResponseReader): RefundPaymentMethod = RefundPaymentMethod(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        maskedCardNumber = reader.readString(RESPONSE_FIELDS[1])!!,
        paymentSubType = reader.readString(RESPONSE_FIELDS[2]),
        paymentType = reader.readString(RESPONSE_FIELDS[3])!!
      )

      fun Mapper(): ResponseFieldMapper<RefundPaymentMethod> = ResponseFieldMapper.invoke {
        RefundPaymentMethod(it)
      }
    }
  }

  /**
   * A refunded product, with a required name and a required amount object.
   */
  data class RefundedProduct(
    val __typename: String = "RefundedProduct",
    val name: String,
    val refundedAmount: RefundedAmount
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundedProduct.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@RefundedProduct.name)
      writer.writeObject(RESPONSE_FIELDS[2], this@RefundedProduct.refundedAmount.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("refundedAmount", "refundedAmount", null, false, null)
      )

      /**
       * refundedAmount is unwrapped with !!, so a product without an amount throws.
       */
      operator fun invoke(reader: ResponseReader): RefundedProduct = RefundedProduct(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])!!,
        refundedAmount = reader.readObject<RefundedAmount>(RESPONSE_FIELDS[2]) { RefundedAmount(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<RefundedProduct> = ResponseFieldMapper.invoke {
        RefundedProduct(it)
      }
    }
  }

  /**
   * Amount of a RefundedProduct. RefundedAmount1 below has the same shape but belongs to
   * RefundedProviderBooking, so the two are separate types.
   */
  data class RefundedAmount(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundedAmount.__typename)
      this@RefundedAmount.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RefundedAmount = RefundedAmount(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<RefundedAmount> = ResponseFieldMapper.invoke {
        RefundedAmount(it)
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
   * A refunded provider booking, with a required list of Bound1 items and a required
   * RefundedAmount1.
   */
  data class RefundedProviderBooking(
    val __typename: String = "RefundedProviderBooking",
    val bounds: List<Bound1>,
    val refundedAmount: RefundedAmount1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundedProviderBooking.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@RefundedProviderBooking.bounds) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
      writer.writeObject(RESPONSE_FIELDS[2], this@RefundedProviderBooking.refundedAmount.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("bounds", "bounds", null, false, null),
          ResponseField.forObject("refundedAmount", "refundedAmount", null, false, null)
      )

      /**
       * bounds must be present with no null items; an empty list parses to an empty list.
       */
      operator fun invoke(reader: ResponseReader): RefundedProviderBooking = RefundedProviderBooking(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        bounds = reader.readList<Bound1>(RESPONSE_FIELDS[1]) { it.readObject<Bound1> { item -> Bound1(item) } }!!.map { it!! },
        refundedAmount = reader.readObject<RefundedAmount1>(RESPONSE_FIELDS[2]) { RefundedAmount1(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<RefundedProviderBooking> = ResponseFieldMapper.invoke {
        RefundedProviderBooking(it)
      }
    }
  }

  /**
   * Same required origin and destination strings as Bound, used only for the bounds under
   * RefundedProviderBooking.
   */
  data class Bound1(
    val __typename: String = "BoundOnD",
    val origin: String,
    val destination: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Bound1.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Bound1.origin)
      writer.writeString(RESPONSE_FIELDS[2], this@Bound1.destination)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("origin", "origin", null, false, null),
          ResponseField.forString("destination", "destination", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bound1 = Bound1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        origin = reader.readString(RESPONSE_FIELDS[1])!!,
        destination = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Bound1> = ResponseFieldMapper.invoke {
        Bound1(it)
      }
    }
  }

  /**
   * Amount of a RefundedProviderBooking. It is parsed like the other CurrencyAmount classes, and
   * its parent requires it.
   */
  data class RefundedAmount1(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RefundedAmount1.__typename)
      this@RefundedAmount1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RefundedAmount1 = RefundedAmount1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<RefundedAmount1> = ResponseFieldMapper.invoke {
        RefundedAmount1(it)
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
   * Site information read beside orderNew. brand may be null, and then only __typename is kept.
   */
  data class SiteContext(
    val __typename: String = "SiteContext",
    val brand: Brand?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SiteContext.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@SiteContext.brand?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("brand", "brand", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SiteContext = SiteContext(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        brand = reader.readObject<Brand>(RESPONSE_FIELDS[1]) { Brand(it) }
      )

      fun Mapper(): ResponseFieldMapper<SiteContext> = ResponseFieldMapper.invoke {
        SiteContext(it)
      }
    }
  }

  /**
   * Brand with a required name; a brand object without a name throws during parsing.
   */
  data class Brand(
    val __typename: String = "Brand",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Brand.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Brand.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Brand = Brand(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Brand> = ResponseFieldMapper.invoke {
        Brand(it)
      }
    }
  }


  companion object {
    /**
     * Fixed id returned by operationId(). The query has no variables, so there are none it could
     * vary with.
     */
    const val OPERATION_ID: String =
        "a4d9375733d7ad377333e9102bf51065228b728b5ac46cc73384410cac3e8f6a"

    /**
     * A single document holds the query and the CurrencyAmountFragment definition it spreads; it
     * is minified once, when the companion initializes. Every selection must line up with the
     * RESPONSE_FIELDS of the class at the same path. The fragment's value and currency fields are
     * read by CurrencyAmountFragment, not by the classes in this file.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query CancellationAndRefundStatus {
        |  orderNew {
        |    __typename
        |    refundStatus {
        |      __typename
        |      title
        |      description
        |      refundedCasesTotalAmount {
        |        __typename
        |        ...CurrencyAmountFragment
        |      }
        |      cases {
        |        __typename
        |        cancelReason
        |        providerBookings {
        |          __typename
        |          ... on RefundCaseRelatedProviderBooking {
        |            __typename
        |            lastUpdatedUTC
        |            reference
        |            title
        |            description
        |          }
        |          ... on RefundCaseProviderBooking {
        |            __typename
        |            providerBookingResult
        |            lastUpdatedUTC
        |            reference
        |            steps {
        |              __typename
        |              completed
        |              step
        |              title
        |              description
        |              isVisible
        |            }
        |            hasAcceptedVoucher
        |            cc2Carrier
        |            title
        |            description
        |            logo {
        |              __typename
        |              large
        |              darkModeLarge
        |            }
        |            bounds {
        |              __typename
        |              origin
        |              destination
        |            }
        |          }
        |        }
        |        refundPayouts {
        |          __typename
        |          manuallyCalculatedRefundAmount {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |          refundHandlingFee {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |          refundNonBankAddition {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |          totalRefundedAmount {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |          refundedProductsTotalAmount {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |          refundPaymentMethod {
        |            __typename
        |            maskedCardNumber
        |            paymentSubType
        |            paymentType
        |          }
        |          refundedProducts {
        |            __typename
        |            name
        |            refundedAmount {
        |              __typename
        |              ...CurrencyAmountFragment
        |            }
        |          }
        |          refundedProviderBookings {
        |            __typename
        |            bounds {
        |              __typename
        |              origin
        |              destination
        |            }
        |            refundedAmount {
        |              __typename
        |              ...CurrencyAmountFragment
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
        """.trimMargin()
        )

    /**
     * The name "CancellationAndRefundStatus" matches the query name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CancellationAndRefundStatus"
    }
  }
}
