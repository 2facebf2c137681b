/*
 * Wraps the SearchLocations GraphQL query for the Apollo runtime; the query takes one search
 * phrase and returns a list of matching locations. The phrase goes out through the variables
 * object, as a map and as a marshaller. composeRequestBody passes the operation to
 * OperationRequestBodyComposer, with the document text included unless the three-argument overload
 * says otherwise. Responses go through SimpleOperationResponseParser into Data via
 * responseFieldMapper; Data reads the list, and Location.invoke reads each element. Every model
 * reads and writes its fields by index into its own RESPONSE_FIELDS array, so those arrays, the
 * invoke and marshaller bodies and the selection in QUERY_DOCUMENT must change together.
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
import com.peltatia.android.graphql.type.SearchLocationType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Airports and cities whose name or code matches what the traveller types in the airport picker.
 */
@Suppress("UNCHECKED_CAST")
data class SearchLocationsQuery(
  val searchPhrase: String
) : Query<SearchLocationsQuery.Data, SearchLocationsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser's entry point for building Data from the top-level reader; it takes the same path
   * as Data.Mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that both overloads share the BufferedSource
   * parser.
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

  /**
   * Uses the same fixed settings as the overload above, with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload where the caller can enable persisted queries or omit the document text.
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
   * Data serves as both the data type and the view type, so the value, null included, is returned
   * as is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Declared outside the constructor, so equals, hashCode, toString and copy skip it; the object
   * always reads searchPhrase from its own enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the searchPhrase variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["searchPhrase"] = this@SearchLocationsQuery.searchPhrase
    }

    // The phrase is written as given, with no trimming or length check here.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("searchPhrase", this@SearchLocationsQuery.searchPhrase)
    }
  }

  /**
   * searchLocations is null when the field comes back null, and an empty list stays an empty list.
   */
  data class Data(
    val searchLocations: List<Location>?
  ) : Operation.Data {
    /**
     * Each element is written as an object by its own marshaller, in list order; for a null list
     * the safe call writes no items.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.searchLocations) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
    }

    companion object {
      /**
       * The list field is bound by name to the searchPhrase variable and marked optional by true,
       * matching the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("searchLocations", "searchLocations", mapOf<String, Any>("searchPhrase" to mapOf<String, Any>("kind" to "Variable", "variableName" to "searchPhrase")), true, null)
      )

      /**
       * readList gives each element its own reader and builds a Location from it. The trailing map
       * with !! turns List<Location?> into List<Location>, so a response such as [location, null]
       * throws NullPointerException, while a null list simply yields null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        searchLocations = reader.readList<Location>(RESPONSE_FIELDS[0]) { it.readObject<Location> { item -> Location(item) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * state is the only property that may be null; __typename has a default only for manual
   * construction, since invoke always passes the value it reads.
   */
  data class Location(
    val __typename: String = "SearchLocation",
    val type: SearchLocationType,
    val code: String,
    val name: String,
    val cityName: String,
    val cityCode: String,
    val countryName: String,
    val countryCode: String,
    val continentName: String,
    val continentCode: String,
    val state: String?,
    val multipleAirports: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Location.__typename)
      // The enum goes back out as its raw string, the same form invoke reads it from.
      writer.writeString(RESPONSE_FIELDS[1], this@Location.type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@Location.code)
      writer.writeString(RESPONSE_FIELDS[3], this@Location.name)
      writer.writeString(RESPONSE_FIELDS[4], this@Location.cityName)
      writer.writeString(RESPONSE_FIELDS[5], this@Location.cityCode)
      writer.writeString(RESPONSE_FIELDS[6], this@Location.countryName)
      writer.writeString(RESPONSE_FIELDS[7], this@Location.countryCode)
      writer.writeString(RESPONSE_FIELDS[8], this@Location.continentName)
      writer.writeString(RESPONSE_FIELDS[9], this@Location.continentCode)
      writer.writeString(RESPONSE_FIELDS[10], this@Location.state)
      writer.writeBoolean(RESPONSE_FIELDS[11], this@Location.multipleAirports)
    }

    companion object {
      /**
       * type is declared as an enum field and state as the one optional field (true); every other
       * entry is required and is read with !! below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("type", "type", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("cityName", "cityName", null, false, null),
          ResponseField.forString("cityCode", "cityCode", null, false, null),
          ResponseField.forString("countryName", "countryName", null, false, null),
          ResponseField.forString("countryCode", "countryCode", null, false, null),
          ResponseField.forString("continentName", "continentName", null, false, null),
          ResponseField.forString("continentCode", "continentCode", null, false, null),
          ResponseField.forString("state", "state", null, true, null),
          ResponseField.forBoolean("multipleAirports", "multipleAirports", null, false, null)
      )

      /**
       * The type string must be present (!!) before SearchLocationType.safeValueOf converts it.
       * Any missing required field throws NullPointerException, while a null state is kept as
       * null.
       */
      operator fun invoke(reader: ResponseReader): Location = Location(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        type = SearchLocationType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
        code = reader.readString(RESPONSE_FIELDS[2])!!,
        name = reader.readString(RESPONSE_FIELDS[3])!!,
        cityName = reader.readString(RESPONSE_FIELDS[4])!!,
        cityCode = reader.readString(RESPONSE_FIELDS[5])!!,
        countryName = reader.readString(RESPONSE_FIELDS[6])!!,
        countryCode = reader.readString(RESPONSE_FIELDS[7])!!,
        continentName = reader.readString(RESPONSE_FIELDS[8])!!,
        continentCode = reader.readString(RESPONSE_FIELDS[9])!!,
        state = reader.readString(RESPONSE_FIELDS[10]),
        multipleAirports = reader.readBoolean(RESPONSE_FIELDS[11])!!
      )

      fun Mapper(): ResponseFieldMapper<Location> = ResponseFieldMapper.invoke {
        Location(it)
      }
    }
  }


  companion object {
    const val OPERATION_ID: String =
        "86ece5e0b1467ed43e4649c31822ad78cd3226dc3092effaf8c282428dffc086"

    /**
     * ${'$'} yields a literal dollar sign in the raw string, trimMargin removes the | margins and
     * the minifier compacts whitespace; the selected fields mirror Location's RESPONSE_FIELDS one
     * to one and in the same order.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query SearchLocations(${'$'}searchPhrase: String!) {
        |  searchLocations(searchPhrase: ${'$'}searchPhrase) {
        |    __typename
        |    type
        |    code
        |    name
        |    cityName
        |    cityCode
        |    countryName
        |    countryCode
        |    continentName
        |    continentCode
        |    state
        |    multipleAirports
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Must match the name given after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchLocations"
    }
  }
}
