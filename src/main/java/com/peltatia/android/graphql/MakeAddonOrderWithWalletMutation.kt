/*
 * Sends one GraphQL mutation with the two wallet strings as variables and turns the JSON reply
 * into a small tree rooted at Data. On the way out, composeRequestBody hands this object to
 * OperationRequestBodyComposer, which reads operationId, queryDocument, name and the variables
 * object built from the constructor values. On the way back, parse passes the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper. Data.invoke then reads
 * makeAddonOrderWithWallet, that object reads its two strings, and it passes the same reader to
 * Fragments for WalletPaymentResponseFragment. Each marshaller writes the tree back out in the
 * same field order the readers use.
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
import com.peltatia.android.graphql.fragment.WalletPaymentResponseFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Orders the add-on cart, paid with a wallet (walletCode "GooglePay" or "PayPal") and the token
 * that wallet gave.
 */
@Suppress("UNCHECKED_CAST")
data class MakeAddonOrderWithWalletMutation(
  val walletCode: String,
  val walletToken: String
) : Mutation<MakeAddonOrderWithWalletMutation.Data, MakeAddonOrderWithWalletMutation.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant, which is not worked out from QUERY_DOCUMENT at run
   * time, so editing the document text leaves this value unchanged.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with a reader on the reply's data object, and it defers to Data.invoke,
   * the same function that Data.Mapper wraps.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the parsing;
   * the two overloads below that take no adapters pass ScalarTypeAdapters.DEFAULT.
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
   * This is the only overload that lets the caller choose the persisted-query mode and whether the
   * document text is sent; the other two fix these to false and true.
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
   * Data is already the caller's type, so the value is returned as it is, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new map on each call with both keys always set, because neither constructor value
    // can be null.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["walletCode"] = this@MakeAddonOrderWithWalletMutation.walletCode
      this["walletToken"] = this@MakeAddonOrderWithWalletMutation.walletToken
    }

    // The keys must match the $walletCode and $walletToken names declared in QUERY_DOCUMENT,
    // because GraphQL binds variable values by name.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("walletCode", this@MakeAddonOrderWithWalletMutation.walletCode)
      writer.writeString("walletToken", this@MakeAddonOrderWithWalletMutation.walletToken)
    }
  }

  /**
   * Root of the reply. Its single field is optional, so a null makeAddonOrderWithWallet in the
   * JSON gives a Data with a null field rather than a parse failure.
   */
  data class Data(
    val makeAddonOrderWithWallet: MakeAddonOrderWithWallet?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.makeAddonOrderWithWallet?.marshaller())
    }

    companion object {
      /**
       * Index 0, the only entry, is an optional object field. Its arguments refer to the variables
       * by name, as maps of kind Variable and variableName, rather than holding the values
       * themselves.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("makeAddonOrderWithWallet", "makeAddonOrderWithWallet", mapOf<String, Any>("walletCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "walletCode"), "walletToken" to mapOf<String, Any>("kind" to "Variable", "variableName" to "walletToken")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        makeAddonOrderWithWallet = reader.readObject<MakeAddonOrderWithWallet>(RESPONSE_FIELDS[0]) { MakeAddonOrderWithWallet(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * The mutation's payload. The PaymentResponse default for __typename is always replaced by the
   * value invoke reads. transactionId is required, and the rest of the payload lives in fragments.
   */
  data class MakeAddonOrderWithWallet(
    val __typename: String = "PaymentResponse",
    val transactionId: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and transactionId, then lets the fragment add its own fields through the
     * same writer, in the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MakeAddonOrderWithWallet.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@MakeAddonOrderWithWallet.transactionId)
      this@MakeAddonOrderWithWallet.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("transactionId", "transactionId", null, false, null)
      )

      /**
       * The !! on both strings turns a missing __typename or transactionId into a
       * NullPointerException. Fragments then reads from the same reader, so the fragment's fields
       * come from this same JSON object.
       */
      operator fun invoke(reader: ResponseReader): MakeAddonOrderWithWallet = MakeAddonOrderWithWallet(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        transactionId = reader.readString(RESPONSE_FIELDS[1])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<MakeAddonOrderWithWallet> = ResponseFieldMapper.invoke {
        MakeAddonOrderWithWallet(it)
      }
    }

    /**
     * Holds the named fragment. Its one field uses the __typename key with no type condition, so
     * the fragment applies to every payload, and the !! in invoke makes a null result throw.
     */
    data class Fragments(
      val walletPaymentResponseFragment: WalletPaymentResponseFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.walletPaymentResponseFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          walletPaymentResponseFragment = reader.readFragment<WalletPaymentResponseFragment>(RESPONSE_FIELDS[0]) { WalletPaymentResponseFragment(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }
  }


  companion object {
    const val OPERATION_ID: String =
        "32a68bb8577162922e439a1b8c050d8bb87f0bc858ee1048ffc84a9be3165bca"

    /**
     * Built once when the companion object loads. trimMargin strips the bar margins, each ${'$'}
     * produces a literal dollar sign in the raw string, and the minifier compacts the whitespace.
     * The fragment definition is part of the text because the mutation spreads it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation MakeAddonOrderWithWallet(${'$'}walletCode: String!, ${'$'}walletToken: String!) {
        |  makeAddonOrderWithWallet(walletCode: ${'$'}walletCode, walletToken: ${'$'}walletToken) {
        |    __typename
        |    transactionId
        |    ...WalletPaymentResponseFragment
        |  }
        |}
        |fragment WalletPaymentResponseFragment on PaymentResponse {
        |  __typename
        |  success
        |  type
        |  message
        |  secondsToBlock
        |  orderNumber
        |  payPageUrl
        |  redirectMethod
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MakeAddonOrderWithWallet"
    }
  }
}
