/*
 * Sends a mutation with one string variable, cardToken, and reads back a transaction id plus the
 * fields of AddonPaymentResponseFragment. cardToken goes into the request through the private
 * variables object. The response goes from responseFieldMapper into Data, then into
 * MakeAddonOrder, which reads its own two fields and hands the same reader to Fragments to build
 * the fragment object. On the way back out, MakeAddonOrder.marshaller writes its own fields and
 * the fragment's into one writer, so they sit side by side in one JSON object. QUERY_DOCUMENT
 * carries both the mutation and the fragment definition.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Mutation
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
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Orders the add-on cart, paid with the card behind cardToken; the answer says what the client
 * does next and names the payment transaction.
 */
@Suppress("UNCHECKED_CAST")
data class MakeAddonOrderMutation(
  val cardToken: String
) : Mutation<MakeAddonOrderMutation.Data, MakeAddonOrderMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the variables object made with this instance, which reads cardToken only when asked.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer and defers to the source overload.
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
   * Forwards the caller's flags unchanged, instead of the fixed false and true used by the other
   * overloads.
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
   * Parsed Data is returned as is, because the response type and returned type are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The cardToken string is stored under the key cardToken, matching the $cardToken variable in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["cardToken"] = this@MakeAddonOrderMutation.cardToken
    }

    // Writes cardToken as the single string input; its type is the non-null String, so a value is
    // always written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("cardToken", this@MakeAddonOrderMutation.cardToken)
    }
  }

  data class Data(
    val makeAddonOrder: MakeAddonOrder?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.makeAddonOrder?.marshaller())
    }

    companion object {
      /**
       * Binds makeAddonOrder's cardToken argument to the variable of the same name; the field
       * itself may come back null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("makeAddonOrder", "makeAddonOrder", mapOf<String, Any>("cardToken" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cardToken")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        makeAddonOrder = reader.readObject<MakeAddonOrder>(RESPONSE_FIELDS[0]) { MakeAddonOrder(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * transactionId sits outside the fragment, so it is read here by index, while the fragment's
   * fields are read by Fragments.
   */
  data class MakeAddonOrder(
    val __typename: String = "AddonPaymentResponse",
    val transactionId: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and transactionId, then lets the fragment write its own fields into the
     * same writer rather than into a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MakeAddonOrder.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@MakeAddonOrder.transactionId)
      this@MakeAddonOrder.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("transactionId", "transactionId", null, false, null)
      )

      /**
       * Fragments reads from the same reader, not a nested one, because the fragment's fields are
       * spread into this object in the response.
       */
      operator fun invoke(reader: ResponseReader): MakeAddonOrder = MakeAddonOrder(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        transactionId = reader.readString(RESPONSE_FIELDS[1])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<MakeAddonOrder> = ResponseFieldMapper.invoke {
        MakeAddonOrder(it)
      }
    }

    /**
     * Holds the typed view of the fragment; the view is required, so a response without it fails
     * parsing.
     */
    data class Fragments(
      val addonPaymentResponseFragment: AddonPaymentResponseFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.addonPaymentResponseFragment.marshaller())
      }

      companion object {
        /**
         * Holds a single fragment entry keyed on __typename, which invoke reads at index 0.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * If readFragment yields null, !! throws NullPointerException and the whole MakeAddonOrder
         * parse fails.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          addonPaymentResponseFragment = reader.readFragment<AddonPaymentResponseFragment>(RESPONSE_FIELDS[0]) { AddonPaymentResponseFragment(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }
  }


  companion object {
    const val OPERATION_ID: String =
        "da99b3ddae51ec226254bac563fe5616d22e1bc0f81733ec1f51868c087409ca"

    /**
     * The fragment definition follows the mutation so that the spread
     * ...AddonPaymentResponseFragment resolves; the server gets both in one document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation MakeAddonOrder(${'$'}cardToken: String!) {
        |  makeAddonOrder(cardToken: ${'$'}cardToken) {
        |    __typename
        |    transactionId
        |    ...AddonPaymentResponseFragment
        |  }
        |}
        |fragment AddonPaymentResponseFragment on AddonPaymentResponse {
        |  __typename
        |  success
        |  type
        |  message
        |  secondsToBlock
        |  orderNumber
        |  payPageUrl
        |}
        """.trimMargin()
        )

    /**
     * Returns MakeAddonOrder, the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MakeAddonOrder"
    }
  }
}
