/*
 * Defines a GraphQL query with no variables that fetches the site name and the language code from
 * the site context, plus the model classes for its result. Each parse overload ends in
 * SimpleOperationResponseParser, which calls Data.Mapper. Each companion invoke reads its fields
 * in RESPONSE_FIELDS order and builds one level of the result: Data holds SiteContext, which holds
 * Language. The marshallers write the same tree back out through the same field arrays. The
 * composeRequestBody overloads without flags send the full query document with automatic
 * persisting turned off.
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

/**
 * Data is both the raw and the wrapped result type, so wrapData hands back its input unchanged.
 */
public class ChatAttributesQuery : Query<ChatAttributesQuery.Data, ChatAttributesQuery.Data, Operation.Variables> {
  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query document declares no variables, so the shared empty set is sent.
   */
  public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  public override fun name(): OperationName = OPERATION_NAME

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  public override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer, so byte input uses the same stream parser as the
   * overload above.
   */
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The flags false and true mean automatic persisted queries are off and the query text is
   * included in the body.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  public override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public override fun wrapData(data: Data?): Data? = data

  public data class Data(
    /**
     * Site Context
     */
    public val siteContext: SiteContext?
  ) : Operation.Data {
    /**
     * siteContext may be null, and the safe call then writes a null object, which the optional
     * field declared below allows.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], siteContext?.marshaller())
    }

    public companion object {
      /**
       * The fourth argument, true, marks siteContext as optional, so a response without it still
       * yields Data.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("siteContext", "siteContext", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The lambda builds SiteContext only for a present object, so a null field leaves
        // siteContext null.
        val siteContext = readObject<SiteContext>(RESPONSE_FIELDS[0]) { reader ->
          SiteContext.invoke(reader)
        }
        Data(siteContext)
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  public data class SiteContext(
    public val __typename: String = "SiteContext",
    public val siteName: String,
    /**
     * Language details.
     */
    public val language: Language
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SiteContext.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@SiteContext.siteName)
      writer.writeObject(RESPONSE_FIELDS[2], this@SiteContext.language.marshaller())
    }

    public companion object {
      /**
       * All three fields are required, with an optional flag of false. The marshaller and invoke
       * both use indices 0 to 2, so reordering this array changes which field each of them reads
       * or writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("siteName", "siteName", null, false, null),
        ResponseField.forObject("language", "language", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): SiteContext = reader.run {
        // A missing required value makes the !! assertion throw, so a response without siteName or
        // language fails here rather than producing a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val siteName = readString(RESPONSE_FIELDS[1])!!
        val language = readObject<Language>(RESPONSE_FIELDS[2]) { reader ->
          Language.invoke(reader)
        }!!

        // The __typename read from the response replaces the constructor default.
        SiteContext(
          __typename = __typename,
          siteName = siteName,
          language = language
        )
      }

      public fun Mapper(): ResponseFieldMapper<SiteContext> = ResponseFieldMapper { invoke(it) }
    }
  }

  public data class Language(
    public val __typename: String = "Language",
    public val code: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Language.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Language.code)
    }

    public companion object {
      /**
       * Both fields are required, and their order must match the indices used by the marshaller
       * and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("code", "code", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Language = reader.run {
        // As in SiteContext, a null typename or code throws instead of building a Language.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val code = readString(RESPONSE_FIELDS[1])!!

        Language(
          __typename = __typename,
          code = code
        )
      }

      public fun Mapper(): ResponseFieldMapper<Language> = ResponseFieldMapper { invoke(it) }
    }
  }

  public companion object {
    /**
     * Returned by operationId and passed to the request body composer to identify this operation.
     */
    public const val OPERATION_ID: String =
        "ea85b6f821599e56c9eaee7391b09a70eda569f0c1ec2b116bb179c60cb3fc36"

    /**
     * trimMargin removes the pipe margins, and minify then compacts the whitespace, so a short
     * single-line query is sent.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ChatAttributes {
          |  siteContext {
          |    __typename
          |    siteName
          |    language {
          |      __typename
          |      code
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Returns the name ChatAttributes, which matches the name declared in the query text.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "ChatAttributes"
    }
  }
}
