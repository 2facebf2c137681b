/*
 * Describes a GraphQL query with no variables that asks for the add-on cart and its id, for the
 * Apollo client. The client sends the body from composeRequestBody and passes the response to
 * parse, which reads it through Data's invoke into nested data classes. marshaller works the other
 * way and writes the same fields back out. Each RESPONSE_FIELDS array is shared by reading and
 * writing, so its order must match the indexes both sides use.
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
import com.peltatia.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The id of the session's add-on cart, which the card and wallet payment steps refer to.
 */
@Suppress("UNCHECKED_CAST")
class AddonCartQuery : Query<AddonCartQuery.Data, AddonCartQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query takes no arguments, so the empty variables object is used.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each response is mapped by reading its root object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends up here; the ByteString overloads first copy into an okio Buffer,
   * and the one-argument overloads add the default scalar adapters.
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

  /**
   * Builds the same body as the overload above, using the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Unlike the other overloads, this one lets the caller choose persisted-query mode and whether
   * the document text is included.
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
   * Data is already the type handed to callers, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val addonCart: AddonCart?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.addonCart?.marshaller())
    }

    companion object {
      /**
       * addonCart is marked nullable, so a response with a null cart gives Data with addonCart
       * null rather than a parse failure.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("addonCart", "addonCart", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        addonCart = reader.readObject<AddonCart>(RESPONSE_FIELDS[0]) { AddonCart(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  data class AddonCart(
    val __typename: String = "AddonCart",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AddonCart.__typename)
      // The id uses the ID custom scalar, so its value goes through the scalar adapter registered
      // for CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AddonCart.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Both fields are required, so the !! turns a missing __typename or id into a
       * NullPointerException while parsing.
       */
      operator fun invoke(reader: ResponseReader): AddonCart = AddonCart(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<AddonCart> = ResponseFieldMapper.invoke {
        AddonCart(it)
      }
    }
  }


  companion object {
    /**
     * A fixed id string returned by operationId(); the query text itself is held in
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "26afa34820c860e7697d513d80c51d85c51d25330b578ba63ef92792b2753af4"

    /**
     * trimMargin strips the leading bars and indentation, and minify then shortens the whitespace
     * of the text that is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query AddonCart {
        |  addonCart {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Reports AddonCart, the same name the query has in its document text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddonCart"
    }
  }
}
