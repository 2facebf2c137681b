/*
 * Fetches the list of payment methods and hands it back as a tree of immutable Kotlin data
 * classes. Apollo obtains the query text, empty variables and name from the top-level members,
 * parses the JSON reply through SimpleOperationResponseParser and calls responseFieldMapper. That
 * mapper starts a descent: each nested class's companion invoke reads its fields in the order of
 * its RESPONSE_FIELDS array and calls the invoke of its child classes. Each marshaller walks the
 * same arrays in the other direction to write the tree back out. The array indexes used in invoke
 * and marshaller must stay in step with the array and with the selections in QUERY_DOCUMENT.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The payment methods that the session's add-on cart can be paid with: cards and wallets, with
 * their service fees and Google Pay's card networks.
 */
@Suppress("UNCHECKED_CAST")
class PaymentDataQuery : Query<PaymentDataQuery.Data, PaymentDataQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant unchanged; OperationRequestBodyComposer receives this
   * operation and can use the identifier when persisted queries are requested.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Hands out the document already minified once in the companion, so repeated calls do not minify
   * it again.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query declares no arguments, so the shared empty variables object is returned and the
   * request carries no variable values.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for parsing: the parser passes the reader for the root "data" object here, and
   * Data.invoke reads the rest of the tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All parse overloads end up here; SimpleOperationResponseParser reads the JSON from the source
   * and uses this operation's responseFieldMapper to build Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the ByteString path reuses the BufferedSource
   * overload and its single parser call.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the two-argument overload, with ScalarTypeAdapters.DEFAULT filled in.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Delegates through the ByteString overload with ScalarTypeAdapters.DEFAULT, so it also ends at
   * the BufferedSource parser.
   */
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
   * Same body as the overload above, but with ScalarTypeAdapters.DEFAULT instead of
   * caller-supplied adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Unlike the two overloads above, this passes the caller's autoPersistQueries and
   * withQueryDocument flags through unchanged, so the caller decides whether the query text is
   * included.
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
   * The query's raw data type and its result type are both Data, so the value, null included, is
   * returned as given.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the result; paymentData is null when the server returns null for that field, because
   * the field is marked optional below.
   */
  data class Data(
    val paymentData: PaymentData?
  ) : Operation.Data {
    /**
     * Writes paymentData under its response name; a null paymentData passes a null marshaller and
     * so writes a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.paymentData?.marshaller())
    }

    companion object {
      /**
       * In forObject the arguments are response name, field name, arguments, optional flag and
       * conditions; true here marks paymentData as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("paymentData", "paymentData", null, true, null)
      )

      /**
       * readObject calls the lambda only for a present object and returns null otherwise, so
       * PaymentData.invoke sees only non-null input.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        paymentData = reader.readObject<PaymentData>(RESPONSE_FIELDS[0]) { PaymentData(it) }
      )

      /**
       * A separate entry that builds Data through the same invoke as responseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * Holds the typename and the optional list of methods; the default typename applies only when
   * code builds the object by hand, since invoke always passes the value it reads.
   */
  data class PaymentData(
    val __typename: String = "PaymentData",
    val availablePaymentMethods: List<AvailablePaymentMethod>?
  ) {
    /**
     * Writes the typename, then the list, with each element handing over its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PaymentData.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@PaymentData.availablePaymentMethods) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("availablePaymentMethods", "availablePaymentMethods", null, true, null)
      )

      /**
       * The typename is required, so a missing one throws at the !!; map { it!! } means a null
       * element, e.g. [card, null], throws a NullPointerException, and the whole list stays null
       * only when the field itself is null.
       */
      operator fun invoke(reader: ResponseReader): PaymentData = PaymentData(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        availablePaymentMethods = reader.readList<AvailablePaymentMethod>(RESPONSE_FIELDS[1]) { it.readObject<AvailablePaymentMethod> { item -> AvailablePaymentMethod(item) } }?.map { it!! }
      )

      /**
       * Builds PaymentData from a reader through the same invoke.
       */
      fun Mapper(): ResponseFieldMapper<PaymentData> = ResponseFieldMapper.invoke {
        PaymentData(it)
      }
    }
  }

  /**
   * One method in the list: type is always set, and at most one of the two as-fields is filled,
   * picked by the typename. For example, __typename "WalletPaymentMethod" fills
   * asWalletPaymentMethod and leaves asCardPaymentMethod null.
   */
  data class AvailablePaymentMethod(
    val __typename: String = "PaymentMethod",
    val type: String,
    val asCardPaymentMethod: AsCardPaymentMethod?,
    val asWalletPaymentMethod: AsWalletPaymentMethod?
  ) {
    /**
     * writeFragment with a null marshaller writes nothing, so only the branch that was read is
     * written back.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AvailablePaymentMethod.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AvailablePaymentMethod.type)
      writer.writeFragment(this@AvailablePaymentMethod.asCardPaymentMethod?.marshaller())
      writer.writeFragment(this@AvailablePaymentMethod.asWalletPaymentMethod?.marshaller())
    }

    companion object {
      /**
       * Indexes 2 and 3 are fragment entries keyed on __typename with type conditions; invoke and
       * marshaller refer to them by position, so their order here matters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("CardPaymentMethod")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("WalletPaymentMethod"))))
      )

      /**
       * If the typename matches neither condition, both fragment reads return null and only
       * __typename and type are kept.
       */
      operator fun invoke(reader: ResponseReader): AvailablePaymentMethod = AvailablePaymentMethod(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        type = reader.readString(RESPONSE_FIELDS[1])!!,
        asCardPaymentMethod = reader.readFragment<AsCardPaymentMethod>(RESPONSE_FIELDS[2]) { AsCardPaymentMethod(it) },
        asWalletPaymentMethod = reader.readFragment<AsWalletPaymentMethod>(RESPONSE_FIELDS[3]) { AsWalletPaymentMethod(it) }
      )

      /**
       * Builds AvailablePaymentMethod from a reader through the same invoke.
       */
      fun Mapper(): ResponseFieldMapper<AvailablePaymentMethod> = ResponseFieldMapper.invoke {
        AvailablePaymentMethod(it)
      }
    }
  }

  /**
   * Card branch of a method; creditCards may be null, but its elements may not.
   */
  data class AsCardPaymentMethod(
    val __typename: String = "CardPaymentMethod",
    val creditCards: List<CreditCard>?
  ) {
    /**
     * Mirrors PaymentData's list writing: each card writes itself through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCardPaymentMethod.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsCardPaymentMethod.creditCards) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("creditCards", "creditCards", null, true, null)
      )

      /**
       * As in PaymentData, map { it!! } throws if any card in the list is null, while a null list
       * is kept as null.
       */
      operator fun invoke(reader: ResponseReader): AsCardPaymentMethod = AsCardPaymentMethod(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        creditCards = reader.readList<CreditCard>(RESPONSE_FIELDS[1]) { it.readObject<CreditCard> { item -> CreditCard(item) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<AsCardPaymentMethod> = ResponseFieldMapper.invoke {
        AsCardPaymentMethod(it)
      }
    }
  }

  /**
   * One card: code and name are required and read with !!, while serviceFee may be null.
   */
  data class CreditCard(
    val __typename: String = "CreditCard",
    val code: String,
    val name: String,
    val serviceFee: ServiceFee?
  ) {
    /**
     * Writes the four fields in RESPONSE_FIELDS order; a null serviceFee becomes a null object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CreditCard.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@CreditCard.code)
      writer.writeString(RESPONSE_FIELDS[2], this@CreditCard.name)
      writer.writeObject(RESPONSE_FIELDS[3], this@CreditCard.serviceFee?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("serviceFee", "serviceFee", null, true, null)
      )

      /**
       * A missing code or name throws at the !! instead of producing a card with an empty value.
       */
      operator fun invoke(reader: ResponseReader): CreditCard = CreditCard(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!,
        serviceFee = reader.readObject<ServiceFee>(RESPONSE_FIELDS[3]) { ServiceFee(it) }
      )

      fun Mapper(): ResponseFieldMapper<CreditCard> = ResponseFieldMapper.invoke {
        CreditCard(it)
      }
    }
  }

  /**
   * Fee for a card; its amount lives in fragments.currencyAmountFragment, not in fields of its
   * own.
   */
  data class ServiceFee(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ServiceFee.__typename)
      // The fragment marshaller writes into the same writer, so the fragment's fields end up
      // beside __typename in one JSON object, not under a nested key.
      this@ServiceFee.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader as this object, matching the flat shape the
       * marshaller writes.
       */
      operator fun invoke(reader: ResponseReader): ServiceFee = ServiceFee(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<ServiceFee> = ResponseFieldMapper.invoke {
        ServiceFee(it)
      }
    }

    /**
     * Wraps the CurrencyAmountFragment that holds the amount for a ServiceFee.
     */
    data class Fragments(
      val currencyAmountFragment: CurrencyAmountFragment
    ) {
      /**
       * The spread is written with writeFragment, so its fields merge into the enclosing fee
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.currencyAmountFragment.marshaller())
      }

      companion object {
        /**
         * The null conditions make this spread unconditional, unlike the typed fragments on
         * AvailablePaymentMethod.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment result into a NullPointerException, so a built ServiceFee
         * always holds an amount.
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
   * Wallet branch of a method; unlike creditCards, wallets may hold null elements as well as be
   * null itself.
   */
  data class AsWalletPaymentMethod(
    val __typename: String = "WalletPaymentMethod",
    val paymentServiceProvider: String?,
    val wallets: List<Wallet?>?
  ) {
    /**
     * paymentServiceProvider is optional and is written as null when absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsWalletPaymentMethod.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsWalletPaymentMethod.paymentServiceProvider)
      // it?.marshaller() writes a null element as a null entry, keeping the list's length and
      // positions.
      writer.writeList(RESPONSE_FIELDS[2], this@AsWalletPaymentMethod.wallets) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("paymentServiceProvider", "paymentServiceProvider", null, true, null),
          ResponseField.forList("wallets", "wallets", null, true, null)
      )

      /**
       * Only the typename uses !!; the wallet list is kept without a null check on its elements.
       */
      operator fun invoke(reader: ResponseReader): AsWalletPaymentMethod = AsWalletPaymentMethod(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        paymentServiceProvider = reader.readString(RESPONSE_FIELDS[1]),
        wallets = reader.readList<Wallet>(RESPONSE_FIELDS[2]) { it.readObject<Wallet> { item -> Wallet(item) } }
      )

      /**
       * Builds AsWalletPaymentMethod from a reader through the same invoke.
       */
      fun Mapper(): ResponseFieldMapper<AsWalletPaymentMethod> = ResponseFieldMapper.invoke {
        AsWalletPaymentMethod(it)
      }
    }
  }

  /**
   * One wallet: code and name are required, while serviceFee and additionalData may each be null.
   */
  data class Wallet(
    val __typename: String = "Wallet",
    val code: String,
    val name: String,
    val serviceFee: ServiceFee1?,
    val additionalData: AdditionalData?
  ) {
    /**
     * Writes the five fields in RESPONSE_FIELDS order, with null objects for a missing fee or
     * additional data.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Wallet.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Wallet.code)
      writer.writeString(RESPONSE_FIELDS[2], this@Wallet.name)
      writer.writeObject(RESPONSE_FIELDS[3], this@Wallet.serviceFee?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], this@Wallet.additionalData?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("serviceFee", "serviceFee", null, true, null),
          ResponseField.forObject("additionalData", "additionalData", null, true, null)
      )

      /**
       * Indexes 0 to 4 line up with the array above; reordering one without the other would read
       * values into the wrong fields.
       */
      operator fun invoke(reader: ResponseReader): Wallet = Wallet(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        code = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!,
        serviceFee = reader.readObject<ServiceFee1>(RESPONSE_FIELDS[3]) { ServiceFee1(it) },
        additionalData = reader.readObject<AdditionalData>(RESPONSE_FIELDS[4]) { AdditionalData(it) }
      )

      fun Mapper(): ResponseFieldMapper<Wallet> = ResponseFieldMapper.invoke {
        Wallet(it)
      }
    }
  }

  /**
   * Same shape as ServiceFee but a separate type used by Wallet, so a change to one does not carry
   * over to the other.
   */
  data class ServiceFee1(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments
  ) {
    /**
     * As in ServiceFee, the fragment's fields are merged into this object through the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ServiceFee1.__typename)
      this@ServiceFee1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the typename, then the fragment from the same reader, in the same order the
       * marshaller writes them.
       */
      operator fun invoke(reader: ResponseReader): ServiceFee1 = ServiceFee1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<ServiceFee1> = ResponseFieldMapper.invoke {
        ServiceFee1(it)
      }
    }

    /**
     * A separate Fragments class from ServiceFee.Fragments, though both hold one
     * CurrencyAmountFragment.
     */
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
         * Same rule as ServiceFee.Fragments: a null fragment result throws at the !!.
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
   * Extra wallet data; asGooglePayAdditionalData is filled only when the typename is
   * "GooglePayAdditionalData", and any other type keeps just __typename.
   */
  data class AdditionalData(
    val __typename: String = "WalletAdditionalData",
    val asGooglePayAdditionalData: AsGooglePayAdditionalData?
  ) {
    /**
     * A null fragment marshaller writes nothing, leaving only the typename in the output.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AdditionalData.__typename)
      writer.writeFragment(this@AdditionalData.asGooglePayAdditionalData?.marshaller())
    }

    companion object {
      /**
       * The fragment entry at index 1 carries the type condition that the reader checks against
       * the typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("GooglePayAdditionalData"))))
      )

      operator fun invoke(reader: ResponseReader): AdditionalData = AdditionalData(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asGooglePayAdditionalData = reader.readFragment<AsGooglePayAdditionalData>(RESPONSE_FIELDS[1]) { AsGooglePayAdditionalData(it) }
      )

      fun Mapper(): ResponseFieldMapper<AdditionalData> = ResponseFieldMapper.invoke {
        AdditionalData(it)
      }
    }
  }

  /**
   * The two lists must be present but may hold null strings, while the remaining fields are all
   * optional strings; totalAmount is plain text, not a CurrencyAmountFragment.
   */
  data class AsGooglePayAdditionalData(
    val __typename: String = "GooglePayAdditionalData",
    val allowedCardNetworks: List<String?>,
    val merchantCapabilities: List<String?>,
    val gateway: String?,
    val gatewayMerchantId: String?,
    val totalAmount: String?,
    val currencyCode: String?,
    val countryCode: String?
  ) {
    /**
     * Writes both lists element by element with writeString, then the five optional strings in
     * array order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsGooglePayAdditionalData.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsGooglePayAdditionalData.allowedCardNetworks) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
              }
      writer.writeList(RESPONSE_FIELDS[2], this@AsGooglePayAdditionalData.merchantCapabilities) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
              }
      writer.writeString(RESPONSE_FIELDS[3], this@AsGooglePayAdditionalData.gateway)
      writer.writeString(RESPONSE_FIELDS[4], this@AsGooglePayAdditionalData.gatewayMerchantId)
      writer.writeString(RESPONSE_FIELDS[5], this@AsGooglePayAdditionalData.totalAmount)
      writer.writeString(RESPONSE_FIELDS[6], this@AsGooglePayAdditionalData.currencyCode)
      writer.writeString(RESPONSE_FIELDS[7], this@AsGooglePayAdditionalData.countryCode)
    }

    companion object {
      /**
       * The two list fields have the optional flag false, matching the !! on their reads below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("allowedCardNetworks", "allowedCardNetworks", null, false, null),
          ResponseField.forList("merchantCapabilities", "merchantCapabilities", null, false, null),
          ResponseField.forString("gateway", "gateway", null, true, null),
          ResponseField.forString("gatewayMerchantId", "gatewayMerchantId", null, true, null),
          ResponseField.forString("totalAmount", "totalAmount", null, true, null),
          ResponseField.forString("currencyCode", "currencyCode", null, true, null),
          ResponseField.forString("countryCode", "countryCode", null, true, null)
      )

      /**
       * A missing allowedCardNetworks or merchantCapabilities throws at the !!, but null entries
       * inside them are kept, since there is no map { it!! } here.
       */
      operator fun invoke(reader: ResponseReader): AsGooglePayAdditionalData = AsGooglePayAdditionalData(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        allowedCardNetworks = reader.readList<String>(RESPONSE_FIELDS[1]) { it.readString() }!!,
        merchantCapabilities = reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }!!,
        gateway = reader.readString(RESPONSE_FIELDS[3]),
        gatewayMerchantId = reader.readString(RESPONSE_FIELDS[4]),
        totalAmount = reader.readString(RESPONSE_FIELDS[5]),
        currencyCode = reader.readString(RESPONSE_FIELDS[6]),
        countryCode = reader.readString(RESPONSE_FIELDS[7])
      )

      fun Mapper(): ResponseFieldMapper<AsGooglePayAdditionalData> = ResponseFieldMapper.invoke {
        AsGooglePayAdditionalData(it)
      }
    }
  }


  /**
   * Holds the values shared by every instance: identifier, minified query text and operation name.
   */
  companion object {
    /**
     * Returned as-is by operationId().
     */
    const val OPERATION_ID: String =
        "7e531e521dc4c08377202451ce46e536774cb196b72911545330ae4470dbe26e"

    /**
     * trimMargin first strips everything up to each '|', then minify shortens the text. The
     * fragment definition sits in the same document because both serviceFee selections spread it,
     * and each selection here must match the RESPONSE_FIELDS arrays above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query PaymentData {
        |  paymentData {
        |    __typename
        |    availablePaymentMethods {
        |      __typename
        |      type
        |      ... on CardPaymentMethod {
        |        __typename
        |        creditCards {
        |          __typename
        |          code
        |          name
        |          serviceFee {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |        }
        |      }
        |      ... on WalletPaymentMethod {
        |        __typename
        |        paymentServiceProvider
        |        wallets {
        |          __typename
        |          code
        |          name
        |          serviceFee {
        |            __typename
        |            ...CurrencyAmountFragment
        |          }
        |          additionalData {
        |            __typename
        |            ... on GooglePayAdditionalData {
        |              __typename
        |              allowedCardNetworks
        |              merchantCapabilities
        |              gateway
        |              gatewayMerchantId
        |              totalAmount
        |              currencyCode
        |              countryCode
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
        """.trimMargin()
        )

    /**
     * The name returned by name() matches the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PaymentData"
    }
  }
}
