/*
 * Defines a GraphQL query, with no variables, that fetches mobile app settings as a list of start
 * page timeframes, each holding component and product order lists and an end value. The outer
 * class gives the Apollo runtime the operation id, query text, name and request body, and its
 * parse overloads all end in SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data from a ResponseReader. Data, MobileAppsSettings and StartPageTimeframe each read
 * themselves through an invoke operator and write themselves back through marshaller. Both paths
 * index a private RESPONSE_FIELDS array, so its order must match the indices used in each. Every
 * field is non-null, and a missing value stops parsing with a NullPointerException.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class MobileAppSettingsQuery : Query<MobileAppSettingsQuery.Data, MobileAppSettingsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data(it) resolves to the companion's invoke operator, because the constructor takes
   * MobileAppsSettings rather than a reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that parsing follows the same BufferedSource path as
   * the overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both single-argument parse overloads fall back to the default scalar adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never uses automatic persisted queries. Only the
   * three-argument overload lets the caller change either setting.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.compose(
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
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Data is both the raw and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val mobileAppsSettings: MobileAppsSettings
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], mobileAppsSettings.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("mobileAppsSettings", "mobileAppsSettings", null, false, null)
      )

      /**
       * readObject returns a nullable value. The !! makes an absent or null mobileAppsSettings
       * fail the whole parse instead of producing Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          mobileAppsSettings = reader.readObject<MobileAppsSettings>(RESPONSE_FIELDS[0]) { reader ->
            MobileAppsSettings(reader)
          }!!
      )

      /**
       * Map from graphql response to instance of [Data]
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default applies only when the class is built in code, because invoke always
   * passes the value it reads.
   */
  data class MobileAppsSettings(
    val __typename: String = "mobileAppsSettings",
    val startPageTimeframes: List<StartPageTimeframe>
  ) {
    /**
     * Writes __typename, then the list, using indices 0 and 1 of RESPONSE_FIELDS. Each timeframe
     * writes itself through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], startPageTimeframes) { list, listItemWriter ->
        if (list != null) {
          for (item in list) {
            listItemWriter.writeObject(item.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("startPageTimeframes", "startPageTimeframes", null, false, null)
      )

      /**
       * The first !! rejects a null list, and map { it!! } rejects any null entry. For example, a
       * list of two timeframes whose second entry is null throws at that entry.
       */
      operator fun invoke(reader: ResponseReader): MobileAppsSettings = MobileAppsSettings(
          __typename = reader.readString(RESPONSE_FIELDS[0])!! ,
          startPageTimeframes = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<StartPageTimeframe> { reader ->
              StartPageTimeframe(reader)
            }
          }!!.map { it!! }
      )

      /**
       * Map from graphql response to instance of [MobileAppsSettings]
       */
      fun Mapper(): ResponseFieldMapper<MobileAppsSettings> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * timeframeEnd is kept as the raw string from the response, and this code does not parse it.
   */
  data class StartPageTimeframe(
    val __typename: String = "startPageTimeframe",
    val componentsOrderList: List<String>,
    val productsOrderList: List<String>,
    val timeframeEnd: String
  ) {
    /**
     * Fields are written in the order of RESPONSE_FIELDS, indices 0 to 3, and each string list is
     * written item by item.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], componentsOrderList) { list, listItemWriter ->
        if (list != null) {
          for (item in list) {
            listItemWriter.writeString(item)
          }
        }
      }
      writer.writeList(RESPONSE_FIELDS[2], productsOrderList) { list, listItemWriter ->
        if (list != null) {
          for (item in list) {
            listItemWriter.writeString(item)
          }
        }
      }
      writer.writeString(RESPONSE_FIELDS[3], timeframeEnd)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("componentsOrderList", "componentsOrderList", null, false, null),
          ResponseField.forList("productsOrderList", "productsOrderList", null, false, null),
          ResponseField.forString("timeframeEnd", "timeframeEnd", null, false, null)
      )

      /**
       * Both order lists must be present and contain only non-null strings. An empty list passes
       * and yields an empty Kotlin list.
       */
      operator fun invoke(reader: ResponseReader): StartPageTimeframe = StartPageTimeframe(
          __typename = reader.readString(RESPONSE_FIELDS[0])!! ,
          componentsOrderList = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readString()
          }!!.map { it!! },
          productsOrderList = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
            listItemReader.readString()
          }!!.map { it!! },
          timeframeEnd = reader.readString(RESPONSE_FIELDS[3])!! 
      )

      /**
       * Map from graphql response to instance of [StartPageTimeframe]
       */
      fun Mapper(): ResponseFieldMapper<StartPageTimeframe> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "d7a74dbf99f6ca6ca540435ac0ccb45ded60ccb4dfad64215908a8f7116f278e"

    /**
     * trimMargin removes the leading bars, and the minifier then compacts the whitespace, so the
     * text sent stays in step with the fields read above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query MobileAppSettings {
        |  mobileAppsSettings {
        |    __typename
        |    startPageTimeframes {
        |      __typename
        |      componentsOrderList
        |      productsOrderList
        |      timeframeEnd
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Returns the operation name that appears in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MobileAppSettings"
    }
  }
}
