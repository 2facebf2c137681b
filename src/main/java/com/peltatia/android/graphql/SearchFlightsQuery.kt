/*
 * Wraps the SearchFlights GraphQL query for the Apollo runtime, in both directions. On the way
 * out, the variables object exposes the six constructor values as a map and as a marshaller that
 * writes them. composeRequestBody then hands the whole operation to OperationRequestBodyComposer.
 * On the way back, parse passes the bytes to SimpleOperationResponseParser, which builds Data
 * through responseFieldMapper, and Data reads the nested SearchFlights object. Each model reads
 * and writes its fields by index into its own RESPONSE_FIELDS array, so the array order, the order
 * used in invoke and marshaller, and the selection in QUERY_DOCUMENT must all stay in step.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.peltatia.android.graphql.type.SearchFlightRouteInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Searches flights for the legs and passengers of the search form: the page that lists the
 * results and how many there are.
 */
@Suppress("UNCHECKED_CAST")
data class SearchFlightsQuery(
  val routes: List<SearchFlightRouteInput>,
  val adults: Int,
  val children: Int,
  val infants: Int,
  val cabinClass: String,
  val directFlightsOnly: Boolean
) : Query<SearchFlightsQuery.Data, SearchFlightsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Called by the response parser to turn the top-level reader into Data; it delegates to
   * Data.invoke, the same path that Data.Mapper takes.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that byte input goes through the same
   * BufferedSource parser as streamed input.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT.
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
   * Uses the same fixed settings as the overload above, with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller turn on persisted queries or leave out the document
   * text.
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
   * Data is both the data type and the view type of this query, so the value is returned
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Not a constructor parameter, so the data class's equals, hashCode, toString and copy ignore
   * it. Each instance gets its own object, which reads that instance's properties through
   * this@SearchFlightsQuery.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the variable names declared in QUERY_DOCUMENT; the routes are stored as
    // the input objects themselves.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["routes"] = this@SearchFlightsQuery.routes
      this["adults"] = this@SearchFlightsQuery.adults
      this["children"] = this@SearchFlightsQuery.children
      this["infants"] = this@SearchFlightsQuery.infants
      this["cabinClass"] = this@SearchFlightsQuery.cabinClass
      this["directFlightsOnly"] = this@SearchFlightsQuery.directFlightsOnly
    }

    // Writes the variables in declaration order; routes becomes a list whose items are written by
    // each SearchFlightRouteInput's own marshaller, in list order.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeList("routes", InputFieldWriter.ListWriter { listItemWriter ->
        this@SearchFlightsQuery.routes.forEach { listItemWriter.writeObject(it.marshaller()) }
      })
      writer.writeInt("adults", this@SearchFlightsQuery.adults)
      writer.writeInt("children", this@SearchFlightsQuery.children)
      writer.writeInt("infants", this@SearchFlightsQuery.infants)
      writer.writeString("cabinClass", this@SearchFlightsQuery.cabinClass)
      writer.writeBoolean("directFlightsOnly", this@SearchFlightsQuery.directFlightsOnly)
    }
  }

  /**
   * Root of the response; searchFlights is nullable because its field is declared optional in
   * RESPONSE_FIELDS.
   */
  data class Data(
    val searchFlights: SearchFlights?
  ) : Operation.Data {
    /**
     * Through the safe call, a null searchFlights is written as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.searchFlights?.marshaller())
    }

    companion object {
      /**
       * Each argument of the searchFlights field is bound to the operation variable of the same
       * name rather than to a literal value, and the true flag marks the field optional, matching
       * the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("searchFlights", "searchFlights", mapOf<String, Any>("routes" to mapOf<String, Any>("kind" to "Variable", "variableName" to "routes"), "adults" to mapOf<String, Any>("kind" to "Variable", "variableName" to "adults"), "children" to mapOf<String, Any>("kind" to "Variable", "variableName" to "children"), "infants" to mapOf<String, Any>("kind" to "Variable", "variableName" to "infants"), "cabinClass" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cabinClass"), "directFlightsOnly" to mapOf<String, Any>("kind" to "Variable", "variableName" to "directFlightsOnly")), true, null)
      )

      /**
       * readObject opens a nested reader on the searchFlights object and passes it to
       * SearchFlights.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        searchFlights = reader.readObject<SearchFlights>(RESPONSE_FIELDS[0]) { SearchFlights(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * __typename has a default only for manual construction; invoke always passes the value read
   * from the response.
   */
  data class SearchFlights(
    val __typename: String = "FlightSearchResult",
    val resultUrl: String,
    val numberOfResults: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SearchFlights.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@SearchFlights.resultUrl)
      writer.writeInt(RESPONSE_FIELDS[2], this@SearchFlights.numberOfResults)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("resultUrl", "resultUrl", null, false, null),
          ResponseField.forInt("numberOfResults", "numberOfResults", null, false, null)
      )

      /**
       * All three fields are required, so each read is forced with !!. For example, a response
       * whose numberOfResults is null makes the !! throw NullPointerException instead of building
       * the object.
       */
      operator fun invoke(reader: ResponseReader): SearchFlights = SearchFlights(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        resultUrl = reader.readString(RESPONSE_FIELDS[1])!!,
        numberOfResults = reader.readInt(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<SearchFlights> = ResponseFieldMapper.invoke {
        SearchFlights(it)
      }
    }
  }


  companion object {
    const val OPERATION_ID: String =
        "9c6beb733a99165a54964b86d14eafa39a982e743a50d121fa3d32f52ef9e9f7"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips each line up to its
     * | marker, and the minifier compacts whitespace; the fields selected here must be exactly
     * those in the RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query SearchFlights(${'$'}routes: [SearchFlightRouteInput!]!, ${'$'}adults: Int!, ${'$'}children: Int!, ${'$'}infants: Int!, ${'$'}cabinClass: String!, ${'$'}directFlightsOnly: Boolean!) {
        |  searchFlights(routes: ${'$'}routes, adults: ${'$'}adults, children: ${'$'}children, infants: ${'$'}infants, cabinClass: ${'$'}cabinClass, directFlightsOnly: ${'$'}directFlightsOnly) {
        |    __typename
        |    resultUrl
        |    numberOfResults
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Must match the operation name given after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchFlights"
    }
  }
}
