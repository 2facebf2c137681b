/*
 * Defines a variable-free Apollo GraphQL query that fetches a nested tree: one optional root
 * object holding bounds, each bound holding segments, each segment holding products that may carry
 * barcodes. Request bodies are built by OperationRequestBodyComposer from the minified document,
 * and responses go through SimpleOperationResponseParser, which calls responseFieldMapper, then
 * Data.invoke, which descends through each nested type's invoke. Each nested type pairs a private
 * RESPONSE_FIELDS array with an invoke that reads and a marshaller that writes, both by array
 * position, so the array order, the reads and the writes must stay in step. Required values are
 * forced with !!, so a null where the schema promises a value throws NullPointerException while
 * the response is being read.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.peltatia.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data is both the raw and the wrapped result type because wrapData hands back its input
 * unchanged.
 */
class AncillaryInformationPassesQuery : Query<AncillaryInformationPassesQuery.Data, AncillaryInformationPassesQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed hash constant from the companion; the request composer can send it with the
   * body.
   */
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Builds a fresh mapper on each call; it does the same thing as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object: ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(responseReader)
      }
    }
  }

  /**
   * Every other parse overload ends here; the parser reads the JSON and builds Data through this
   * operation's responseFieldMapper.
   */
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> {
    // Falls back to ScalarTypeAdapters.DEFAULT, which then decides how the custom
    // travelerReference value is read.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Always sends the full query document and never uses automatic persisted queries; only the
   * scalar adapters vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  /**
   * The only overload that lets the caller choose whether to use persisted queries and whether to
   * include the query text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * Root result; ancillaryInformation is nullable because its ResponseField is declared nullable,
   * so a null root field gives Data(null) rather than an error.
   */
  data class Data(val ancillaryInformation: AncillaryInformation?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // The safe call passes null to writeObject when there is no root object, which writes the
      // field as null.
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], ancillaryInformation?.marshaller())
      }
    }

    companion object {
      /**
       * The response key is capitalised to match the root field in QUERY_DOCUMENT; a mismatch
       * would make the read find nothing and return null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("AncillaryInformation", "AncillaryInformation", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          ancillaryInformation = reader.readObject<AncillaryInformation>(RESPONSE_FIELDS[0]) { reader ->
            AncillaryInformation.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return object: ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data {
            return Data.invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * The __typename default applies only to direct construction; invoke always replaces it with the
   * value read from the response.
   */
  data class AncillaryInformation(
    val __typename: String = "AncillaryInformation",
    val bounds: List<Bound>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each bound writes itself through its own marshaller, so the output nests in the same
        // shape as the query.
        writer.writeList(RESPONSE_FIELDS[1], bounds) { value, listItemWriter -> 
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("bounds", "bounds", null, false, null)
      )

      /**
       * Both !! checks mean a missing bounds list, or a null element inside it, throws; an empty
       * list is accepted and gives an empty bounds list.
       */
      operator fun invoke(reader: ResponseReader): AncillaryInformation {
        return AncillaryInformation(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          bounds = reader.readList<Bound>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<Bound> { reader ->
              Bound.invoke(reader)
            }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<AncillaryInformation> {
        return object: ResponseFieldMapper<AncillaryInformation> {
          override fun map(responseReader: ResponseReader): AncillaryInformation {
            return AncillaryInformation.invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * One bound of the result, carrying its integer index exactly as the server sent it; no range is
   * checked here.
   */
  data class Bound(
    val __typename: String = "Bound",
    val customerBoundIndex0Based: Int,
    val segments: List<Segment>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], customerBoundIndex0Based)
        writer.writeList(RESPONSE_FIELDS[2], segments) { value, listItemWriter -> 
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("customerBoundIndex0Based", "customerBoundIndex0Based", null, false,
            null),
        ResponseField.forList("segments", "segments", null, false, null)
      )

      /**
       * readInt(...)!! throws when the index is absent; segments follow the same null and empty
       * rules as bounds.
       */
      operator fun invoke(reader: ResponseReader): Bound {
        return Bound(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          customerBoundIndex0Based = reader.readInt(RESPONSE_FIELDS[1])!!,
          segments = reader.readList<Segment>(RESPONSE_FIELDS[2]) { listItemReader ->
            listItemReader.readObject<Segment> { reader ->
              Segment.invoke(reader)
            }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Bound> {
        return object: ResponseFieldMapper<Bound> {
          override fun map(responseReader: ResponseReader): Bound {
            return Bound.invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * Mirrors Bound one level down: an index plus a required, non-null list of products.
   */
  data class Segment(
    val __typename: String = "Segment",
    val customerSegmentIndex0Based: Int,
    val ancillaryProducts: List<AncillaryProduct>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], customerSegmentIndex0Based)
        writer.writeList(RESPONSE_FIELDS[2], ancillaryProducts) { value, listItemWriter -> 
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("customerSegmentIndex0Based", "customerSegmentIndex0Based", null, false,
            null),
        ResponseField.forList("ancillaryProducts", "ancillaryProducts", null, false, null)
      )

      /**
       * The trailing map { it!! } turns the reader's List<AncillaryProduct?> into a non-null list
       * and throws on the first null element.
       */
      operator fun invoke(reader: ResponseReader): Segment {
        return Segment(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          customerSegmentIndex0Based = reader.readInt(RESPONSE_FIELDS[1])!!,
          ancillaryProducts = reader.readList<AncillaryProduct>(RESPONSE_FIELDS[2]) { listItemReader
              ->
            listItemReader.readObject<AncillaryProduct> { reader ->
              AncillaryProduct.invoke(reader)
            }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Segment> {
        return object: ResponseFieldMapper<Segment> {
          override fun map(responseReader: ResponseReader): Segment {
            return Segment.invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * Unlike the other lists, ancillaryBarcodes may be null, matching the nullable flag in its
   * ResponseField.
   */
  data class AncillaryProduct(
    val __typename: String = "AncillaryProduct",
    val ancillaryBarcodes: List<AncillaryBarcode>?,
    val code: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], ancillaryBarcodes) { value, listItemWriter -> 
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
        // Written after the barcodes because code sits at index 2 of RESPONSE_FIELDS; the write
        // order follows the array.
        writer.writeString(RESPONSE_FIELDS[2], code)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("ancillaryBarcodes", "ancillaryBarcodes", null, true, null),
        ResponseField.forString("code", "code", null, false, null)
      )

      /**
       * The ?.map keeps a null barcode list as null, but a present list with a null element still
       * throws; code is required and forced with !!.
       */
      operator fun invoke(reader: ResponseReader): AncillaryProduct {
        return AncillaryProduct(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          ancillaryBarcodes = reader.readList<AncillaryBarcode>(RESPONSE_FIELDS[1])
              { listItemReader ->
            listItemReader.readObject<AncillaryBarcode> { reader ->
              AncillaryBarcode.invoke(reader)
            }
          }?.map { it!! },
          code = reader.readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<AncillaryProduct> {
        return object: ResponseFieldMapper<AncillaryProduct> {
          override fun map(responseReader: ResponseReader): AncillaryProduct {
            return AncillaryProduct.invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * Holds one barcode; travelerReference is typed Any because its runtime type comes from
   * whichever adapter handles CustomType.LONG.
   */
  data class AncillaryBarcode(
    val __typename: String = "AncillaryBarcodes",
    val barcodeData: String,
    val barcodeFormat: String,
    val travelerReference: Any
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], barcodeData)
        writer.writeString(RESPONSE_FIELDS[2], barcodeFormat)
        // The cast is needed because the array is typed as plain ResponseField; it holds only
        // while index 3 stays the forCustomType entry, otherwise a ClassCastException follows.
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, travelerReference)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("barcodeData", "barcodeData", null, false, null),
        ResponseField.forString("barcodeFormat", "barcodeFormat", null, false, null),
        ResponseField.forCustomType("travelerReference", "travelerReference", null, false,
            CustomType.LONG, null)
      )

      /**
       * All four values are required; a missing string or custom value throws through !! before
       * the object is built.
       */
      operator fun invoke(reader: ResponseReader): AncillaryBarcode {
        return AncillaryBarcode(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          barcodeData = reader.readString(RESPONSE_FIELDS[1])!!,
          barcodeFormat = reader.readString(RESPONSE_FIELDS[2])!!,
          travelerReference = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as
              ResponseField.CustomTypeField)!!
        )
      }

      fun Mapper(): ResponseFieldMapper<AncillaryBarcode> {
        return object: ResponseFieldMapper<AncillaryBarcode> {
          override fun map(responseReader: ResponseReader): AncillaryBarcode {
            return AncillaryBarcode.invoke(responseReader)
          }
        }
      }
    }
  }

  companion object {
    /**
     * Constant id returned by operationId; it is passed to the composer together with the
     * document.
     */
    const val OPERATION_ID: String =
        "d12d3a0d49ec6a34141fdc9f4a327d1e99fee0aadec71e43139b98ac58d07592"

    /**
     * Minified once when the companion loads; every field selected here must match a
     * RESPONSE_FIELDS name, or the reads return null and the !! checks throw.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query AncillaryInformationPasses {
          |  AncillaryInformation {
          |    __typename
          |    bounds {
          |      __typename
          |      customerBoundIndex0Based
          |      segments {
          |        __typename
          |        customerSegmentIndex0Based
          |        ancillaryProducts {
          |          __typename
          |          ancillaryBarcodes {
          |            __typename
          |            barcodeData
          |            barcodeFormat
          |            travelerReference
          |          }
          |          code
          |        }
          |      }
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Its name must match the operation name declared in QUERY_DOCUMENT,
     * AncillaryInformationPasses.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AncillaryInformationPasses"
    }
  }
}
