/*
 * Sends one mutation that takes the list of picked extra products as its only variable and reads
 * back a success flag. The constructor's list feeds the private variables object, which supplies
 * both the value map and the marshaller that writes the list into the request. RESPONSE_FIELDS on
 * Data ties the createAddonCart field's argument to that same variable. Parsing runs through
 * responseFieldMapper into Data and then CreateAddonCart, each reading by index from its own
 * RESPONSE_FIELDS.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.peltatia.android.graphql.type.ExtraProductSelectionInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Puts the picked extra products in the session's add-on cart; success tells whether the cart
 * holds them.
 */
@Suppress("UNCHECKED_CAST")
data class CreateAddonCartMutation(
  val extraProducts: List<ExtraProductSelectionInput>
) : Mutation<CreateAddonCartMutation.Data, CreateAddonCartMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the variables object created with this instance; it reads extraProducts only when
   * valueMap or marshaller is called.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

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

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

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
   * Passes the parsed Data through as is, since the mutation's data type and returned type are the
   * same class.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds the list itself under the key extraProducts; an empty list still gives a one-entry
    // map.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["extraProducts"] = this@CreateAddonCartMutation.extraProducts
    }

    // Writes extraProducts as a list in its given order, each element writing its own fields
    // through its marshaller(). An empty list writes an empty list, which the required list type
    // in the document accepts.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeList("extraProducts", InputFieldWriter.ListWriter { listItemWriter ->
        this@CreateAddonCartMutation.extraProducts.forEach { listItemWriter.writeObject(it.marshaller()) }
      })
    }
  }

  /**
   * createAddonCart is null when the server returns null for the field, which is marked optional.
   */
  data class Data(
    val createAddonCart: CreateAddonCart?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.createAddonCart?.marshaller())
    }

    companion object {
      /**
       * The arguments map records that createAddonCart's extraProducts argument takes the variable
       * named extraProducts, mirroring QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createAddonCart", "createAddonCart", mapOf<String, Any>("extraProducts" to mapOf<String, Any>("kind" to "Variable", "variableName" to "extraProducts")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        createAddonCart = reader.readObject<CreateAddonCart>(RESPONSE_FIELDS[0]) { CreateAddonCart(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * __typename defaults to AddonCartResult only for instances built by hand; parsing always sets
   * it from the response.
   */
  data class CreateAddonCart(
    val __typename: String = "AddonCartResult",
    val success: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CreateAddonCart.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@CreateAddonCart.success)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, false, null)
      )

      /**
       * A missing or null success throws NullPointerException through !!, so a parsed
       * CreateAddonCart always carries a real true or false.
       */
      operator fun invoke(reader: ResponseReader): CreateAddonCart = CreateAddonCart(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        success = reader.readBoolean(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<CreateAddonCart> = ResponseFieldMapper.invoke {
        CreateAddonCart(it)
      }
    }
  }


  companion object {
    const val OPERATION_ID: String =
        "0e828d5e5530b9a55e194b7dbbc4c3fb6ef3fbe118c654f044d1bbf3a4c1ebcf"

    /**
     * Each ${'$'} escape produces a literal dollar sign, so the document declares $extraProducts
     * as a required list of required ExtraProductSelectionInput values.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation CreateAddonCart(${'$'}extraProducts: [ExtraProductSelectionInput!]!) {
        |  createAddonCart(extraProducts: ${'$'}extraProducts) {
        |    __typename
        |    success
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Matches the mutation name CreateAddonCart declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateAddonCart"
    }
  }
}
