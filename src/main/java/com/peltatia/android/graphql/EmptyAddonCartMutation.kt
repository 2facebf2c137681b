/*
 * Sends a mutation with no variables and reads back whether emptying the cart succeeded. Parsing
 * goes from SimpleOperationResponseParser through responseFieldMapper into Data. Data reads the
 * optional emptyAddonCart object, which in turn reads __typename and success by their
 * RESPONSE_FIELDS indexes. The request body carries QUERY_DOCUMENT unless the caller asks
 * otherwise through the flag-taking composeRequestBody.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Removes every product from the session's add-on cart.
 */
@Suppress("UNCHECKED_CAST")
class EmptyAddonCartMutation : Mutation<EmptyAddonCartMutation.Data, EmptyAddonCartMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * There are no arguments, so the shared empty variables object is sent and nothing is passed
   * from the client.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new Buffer and reuses the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT; the response holds only a string and a boolean.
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
   * Same as the overload above, with default adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Forwards both flags unchanged; of the three overloads, only this one lets the caller change
   * them.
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
   * Returns its input unchanged, because Data is also the returned type; a null Data stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * emptyAddonCart is null if the server returns null for this optional field.
   */
  data class Data(
    val emptyAddonCart: EmptyAddonCart?
  ) : Operation.Data {
    /**
     * A null emptyAddonCart is written as a null object under its key.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.emptyAddonCart?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("emptyAddonCart", "emptyAddonCart", null, true, null)
      )

      /**
       * The lambda runs only for a non-null object and builds EmptyAddonCart from a reader over
       * that object's fields.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        emptyAddonCart = reader.readObject<EmptyAddonCart>(RESPONSE_FIELDS[0]) { EmptyAddonCart(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  data class EmptyAddonCart(
    val __typename: String = "AddonCartResult",
    val success: Boolean
  ) {
    /**
     * Writes __typename and then success, at the same indexes invoke reads them from.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EmptyAddonCart.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@EmptyAddonCart.success)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, false, null)
      )

      /**
       * Both fields are required: a null __typename or success makes !! throw
       * NullPointerException, and the parse fails.
       */
      operator fun invoke(reader: ResponseReader): EmptyAddonCart = EmptyAddonCart(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        success = reader.readBoolean(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<EmptyAddonCart> = ResponseFieldMapper.invoke {
        EmptyAddonCart(it)
      }
    }
  }


  companion object {
    const val OPERATION_ID: String =
        "19902d6acbb9b50a848a57dc66a9503c743d9e3c203d38a4383825adb87bbd29"

    /**
     * The selection takes no arguments, so RESPONSE_FIELDS passes null arguments for
     * emptyAddonCart. Adding an argument here means adding it there and to variables() too.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation EmptyAddonCart {
        |  emptyAddonCart {
        |    __typename
        |    success
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Returns EmptyAddonCart, the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EmptyAddonCart"
    }
  }
}
