/*
 * Defines the OrderStatus GraphQL query, which looks up an order's state by order number and
 * email, along with its request and response handling. The order number and email become the
 * operation's variables. The composeRequestBody overloads write these variables into the request
 * body next to the minified query document. Responses go through SimpleOperationResponseParser,
 * which uses the field mapper to build Data. Data's single nullable orderStatus holds a typename
 * and a state enum. Each nested type reads and writes its fields by index into its own
 * RESPONSE_FIELDS table, so invoke, marshaller and that table must stay aligned.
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
import com.peltatia.android.graphql.type.OrderStatusState

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing come from the two variables, so two queries for the same order number and
 * email compare equal.
 */
data class OrderStatusQuery(
  val orderNumber: String,
  val email: String
) : Query<OrderStatusQuery.Data, OrderStatusQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns a new anonymous mapper on each call, and it builds non-null Data from the reader the
   * same way Data.Mapper does.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(responseReader)
      }
    }
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
          Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the byte-string overloads share the BufferedSource
   * parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never asks for automatic persisted queries; the
   * three-argument overload lets callers choose both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ):
          ByteString = OperationRequestBodyComposer.compose(
  operation = this,
  autoPersistQueries = autoPersistQueries,
  withQueryDocument = withQueryDocument,
  scalarTypeAdapters = scalarTypeAdapters
)

  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the variable names in QUERY_DOCUMENT; for example, orderNumber feeds the
    // orderNumberToBe argument.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["orderNumber"] = this@OrderStatusQuery.orderNumber
      this["email"] = this@OrderStatusQuery.email
    }

    // Writes both variables as strings, under the same names as valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("orderNumber", this@OrderStatusQuery.orderNumber)
      writer.writeString("email", this@OrderStatusQuery.email)
    }
  }

  data class Data(
    val orderStatus: OrderStatus?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.orderStatus?.marshaller())
    }

    companion object {
      /**
       * The orderStatus field passes its arguments as variable references, so orderNumberToBe
       * resolves to the query's orderNumber variable and email resolves to email. The true flag
       * marks the field optional, which matches the nullable orderStatus property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("orderStatus", "orderStatus", mapOf<String, Any>(
          "orderNumberToBe" to mapOf<String, Any>(
                "kind" to "Variable", 
            "variableName" to "orderNumber"), 
          "email" to mapOf<String, Any>(
                "kind" to "Variable", 
            "variableName" to "email")), true,  
        null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null orderStatus in the response gives Data with a null orderStatus instead of
        // failing.
        return Data(reader.readObject<OrderStatus>(RESPONSE_FIELDS[0]) { reader ->
          OrderStatus.invoke(reader)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
          return Data.invoke(responseReader)
        }
      }
    }
  }

  data class OrderStatus(
    val __typename: String = "OrderStatus",
    val state: OrderStatusState
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OrderStatus.__typename)
      // Writes the enum as its raw value, which is the string form that invoke reads back.
      writer.writeString(RESPONSE_FIELDS[1], this@OrderStatus.state.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("state", "state", null, false, null)
      )

      /**
       * Both fields are declared non-optional, so a missing typename or state throws a
       * NullPointerException at the !! operator before safeValueOf runs.
       */
      operator fun invoke(reader: ResponseReader): OrderStatus = OrderStatus(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          state = OrderStatusState.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        )


      fun Mapper(): ResponseFieldMapper<OrderStatus> = object : ResponseFieldMapper<OrderStatus> {
        override fun map(responseReader: ResponseReader): OrderStatus {
          return OrderStatus.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "5011b8f800a65c9255d9be19fe2c74afa5ff483a18267dcd6b1dec452f261a88"

    /**
     * Each ${'$'} yields a literal dollar sign, so the GraphQL variable markers survive Kotlin
     * string templating. The text is minified once, when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query OrderStatus(${'$'}orderNumber: String!, ${'$'}email: String!) {\n"
              + "  orderStatus(orderNumberToBe: ${'$'}orderNumber, email: ${'$'}email) {\n"
              + "    __typename\n"
              + "    state\n"
              + "  }\n"
              + "}"
      )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OrderStatus"
    }
  }
}
