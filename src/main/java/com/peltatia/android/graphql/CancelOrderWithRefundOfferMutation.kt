/*
 * Sends one GraphQL mutation with a single Long variable, refundOfferId, and reads back an object
 * with a required success flag and an optional error string. Apollo takes the fixed id, document
 * and name from the companion constants, and the variables from a private object that reads
 * refundOfferId from the enclosing instance. parse hands the reply to
 * SimpleOperationResponseParser, which builds Data through Data.invoke and then
 * CancelOrderWithRefundOffer.invoke. Each marshaller() writes that tree back out in the index
 * order of its RESPONSE_FIELDS, so the arrays, the readers and the document must stay in step.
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
import com.peltatia.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Cancels the session's order with the refund offer it accepted. On failure error is one of
 * net.CancellationError's codes.
 */
@Suppress("UNCHECKED_CAST")
data class CancelOrderWithRefundOfferMutation(
  val refundOfferId: Long
) : Mutation<CancelOrderWithRefundOfferMutation.Data, CancelOrderWithRefundOfferMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root mapper used when a reply is parsed: it hands the top-level reader to Data.invoke, the
   * same construction that Data.Mapper offers.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and delegates to the BufferedSource overload. The two
   * overloads without an adapters argument pass ScalarTypeAdapters.DEFAULT down the same path.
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
   * The two overloads above fix autoPersistQueries to false and withQueryDocument to true; this
   * one lets the caller set both flags.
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
   * Data is both the parsed type and the wrapped type, so the value is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // For refundOfferId = 42 this yields {"refundOfferId": 42}. The key must match the
    // $refundOfferId variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["refundOfferId"] = this@CancelOrderWithRefundOfferMutation.refundOfferId
    }

    // The value is written as the LONG custom scalar, so its JSON form depends on the scalar
    // adapters passed to composeRequestBody.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("refundOfferId", CustomType.LONG, this@CancelOrderWithRefundOfferMutation.refundOfferId)
    }
  }

  data class Data(
    val cancelOrderWithRefundOffer: CancelOrderWithRefundOffer?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.cancelOrderWithRefundOffer?.marshaller())
    }

    companion object {
      /**
       * The argument map refers to the operation variable refundOfferId instead of holding a
       * literal value. The field is marked optional, so a null result is accepted and reaches Data
       * as a null cancelOrderWithRefundOffer.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("cancelOrderWithRefundOffer", "cancelOrderWithRefundOffer", mapOf<String, Any>("refundOfferId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "refundOfferId")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        cancelOrderWithRefundOffer = reader.readObject<CancelOrderWithRefundOffer>(RESPONSE_FIELDS[0]) { CancelOrderWithRefundOffer(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  data class CancelOrderWithRefundOffer(
    val __typename: String = "CancelOrderResult",
    val success: Boolean,
    val error: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CancelOrderWithRefundOffer.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@CancelOrderWithRefundOffer.success)
      writer.writeString(RESPONSE_FIELDS[2], this@CancelOrderWithRefundOffer.error)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, false, null),
          ResponseField.forString("error", "error", null, true, null)
      )

      /**
       * __typename and success are read with !!, so a reply missing either one throws
       * NullPointerException. error is passed through as read and may be null, for example success
       * true with error null.
       */
      operator fun invoke(reader: ResponseReader): CancelOrderWithRefundOffer = CancelOrderWithRefundOffer(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        success = reader.readBoolean(RESPONSE_FIELDS[1])!!,
        error = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<CancelOrderWithRefundOffer> = ResponseFieldMapper.invoke {
        CancelOrderWithRefundOffer(it)
      }
    }
  }


  companion object {
    const val OPERATION_ID: String =
        "a253b59a59e63528aef8c81cdbc508a84f2d3d81350c816600b57a0131416016"

    /**
     * Minified once, when the companion initializes. The field names selected here must match the
     * RESPONSE_FIELDS of Data and CancelOrderWithRefundOffer, or the readers find no value for
     * them.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation CancelOrderWithRefundOffer(${'$'}refundOfferId: Long!) {
        |  cancelOrderWithRefundOffer(refundOfferId: ${'$'}refundOfferId) {
        |    __typename
        |    success
        |    error
        |  }
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CancelOrderWithRefundOffer"
    }
  }
}
