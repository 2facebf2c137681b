/*
 * Fetches the contact details through a fixed GraphQL query with no variables, and turns the JSON
 * answer into typed objects and back. A parse call hands the source to
 * SimpleOperationResponseParser, which reads the body through responseFieldMapper into Data, and
 * Data in turn reads the nested ContactUsDetails. Each class keeps a RESPONSE_FIELDS array whose
 * indexes its invoke and marshaller share. The array order, the query document's selection and
 * those two methods must therefore change together. The request body is built by
 * OperationRequestBodyComposer from this operation.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The customer service phone number and opening hours for the session's site (in English and in
 * the local language).
 */
@Suppress("UNCHECKED_CAST")
class ContactUsDetailsQuery : Query<ContactUsDetailsQuery.Data, ContactUsDetailsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query takes no arguments, so the shared empty variables object is returned and the request
   * carries no variable values.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call returns a new mapper that reads the top-level Data, giving the same result as
   * Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Without caller-supplied adapters, custom scalars use ScalarTypeAdapters.DEFAULT; this query's
   * fields are all plain strings.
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
   * Builds the same body as the overload above, with ScalarTypeAdapters.DEFAULT in place of
   * caller-supplied adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Passes the caller's two flags to the composer unchanged, instead of the fixed false and true
   * used by the other overloads.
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
   * Data is both the response type and the returned type, so the parsed value is passed on
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * contactUsDetails is null when the server sends null for that field, which RESPONSE_FIELDS
   * marks as optional.
   */
  data class Data(
    val contactUsDetails: ContactUsDetails?
  ) : Operation.Data {
    /**
     * A null contactUsDetails is written as an explicit null object under the contactUsDetails
     * key.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.contactUsDetails?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("contactUsDetails", "contactUsDetails", null, true, null)
      )

      /**
       * The lambda runs only when the object is present; it gets a reader scoped to that object
       * and builds ContactUsDetails from it.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        contactUsDetails = reader.readObject<ContactUsDetails>(RESPONSE_FIELDS[0]) { ContactUsDetails(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * The __typename default matters only when an instance is built by hand; invoke always passes
   * the value read from the response.
   */
  data class ContactUsDetails(
    val __typename: String = "ContactUsDetails",
    val scheduleDescription: String,
    val englishScheduleTitle: String,
    val englishSchedule: String,
    val localScheduleTitle: String,
    val localSchedule: String?,
    val scheduleException: String?,
    val phoneNumber: String,
    val operatorClarification: String
  ) {
    /**
     * Writes the nine fields in RESPONSE_FIELDS order; the two nullable ones write null when
     * absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ContactUsDetails.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@ContactUsDetails.scheduleDescription)
      writer.writeString(RESPONSE_FIELDS[2], this@ContactUsDetails.englishScheduleTitle)
      writer.writeString(RESPONSE_FIELDS[3], this@ContactUsDetails.englishSchedule)
      writer.writeString(RESPONSE_FIELDS[4], this@ContactUsDetails.localScheduleTitle)
      writer.writeString(RESPONSE_FIELDS[5], this@ContactUsDetails.localSchedule)
      writer.writeString(RESPONSE_FIELDS[6], this@ContactUsDetails.scheduleException)
      writer.writeString(RESPONSE_FIELDS[7], this@ContactUsDetails.phoneNumber)
      writer.writeString(RESPONSE_FIELDS[8], this@ContactUsDetails.operatorClarification)
    }

    companion object {
      /**
       * The fourth argument says whether a field may be null; only localSchedule and
       * scheduleException pass true, matching the nullable properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("scheduleDescription", "scheduleDescription", null, false, null),
          ResponseField.forString("englishScheduleTitle", "englishScheduleTitle", null, false, null),
          ResponseField.forString("englishSchedule", "englishSchedule", null, false, null),
          ResponseField.forString("localScheduleTitle", "localScheduleTitle", null, false, null),
          ResponseField.forString("localSchedule", "localSchedule", null, true, null),
          ResponseField.forString("scheduleException", "scheduleException", null, true, null),
          ResponseField.forString("phoneNumber", "phoneNumber", null, false, null),
          ResponseField.forString("operatorClarification", "operatorClarification", null, false, null)
      )

      /**
       * Each !! turns a null required field into a NullPointerException, so an answer without
       * phoneNumber fails the whole parse, while a null localSchedule or scheduleException is kept
       * as null.
       */
      operator fun invoke(reader: ResponseReader): ContactUsDetails = ContactUsDetails(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        scheduleDescription = reader.readString(RESPONSE_FIELDS[1])!!,
        englishScheduleTitle = reader.readString(RESPONSE_FIELDS[2])!!,
        englishSchedule = reader.readString(RESPONSE_FIELDS[3])!!,
        localScheduleTitle = reader.readString(RESPONSE_FIELDS[4])!!,
        localSchedule = reader.readString(RESPONSE_FIELDS[5]),
        scheduleException = reader.readString(RESPONSE_FIELDS[6]),
        phoneNumber = reader.readString(RESPONSE_FIELDS[7])!!,
        operatorClarification = reader.readString(RESPONSE_FIELDS[8])!!
      )

      fun Mapper(): ResponseFieldMapper<ContactUsDetails> = ResponseFieldMapper.invoke {
        ContactUsDetails(it)
      }
    }
  }


  companion object {
    const val OPERATION_ID: String =
        "e26eba95c3ff10df47ff257bce09ccf652bf5123d8298a5cc123262ea8644d6f"

    /**
     * trimMargin strips the leading bars, then the minifier collapses the whitespace, so the text
     * sent is a one-line form of this query. Adding a field here also needs a RESPONSE_FIELDS
     * entry and a property.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query ContactUsDetails {
        |  contactUsDetails {
        |    __typename
        |    scheduleDescription
        |    englishScheduleTitle
        |    englishSchedule
        |    localScheduleTitle
        |    localSchedule
        |    scheduleException
        |    phoneNumber
        |    operatorClarification
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The name() value, ContactUsDetails, matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ContactUsDetails"
    }
  }
}
