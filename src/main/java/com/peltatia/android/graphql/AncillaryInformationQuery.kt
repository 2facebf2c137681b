/*
 * Defines a GraphQL query with no variables that fetches one nested tree of ancillary data: bounds
 * hold segments, segments hold ancillary products, and each product holds optional barcodes and
 * optional product info that is either check-in or lounge details. The query class gives the
 * Apollo runtime its identifier, minified document, name and root mapper. Parsing goes from
 * SimpleOperationResponseParser into Data.Mapper, and each nested type's invoke reads its fields
 * and calls the next type's invoke. Each marshaller walks the same tree the other way, writing
 * every field with the same private RESPONSE_FIELDS entry that was used to read it, so index
 * positions, reads and writes must stay in step with QUERY_DOCUMENT.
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
import com.peltatia.android.graphql.type.AncillaryStatus
import com.peltatia.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data serves as both the parsed type and the wrapped type, because wrapData hands the parsed
 * value back unchanged.
 */
class AncillaryInformationQuery: Query<AncillaryInformationQuery.Data, AncillaryInformationQuery.Data, Operation.Variables> {
  
  /**
   * Returns the fixed hash constant from the companion; it identifies QUERY_DOCUMENT, so it has to
   * be regenerated whenever the selection set changes.
   */
  override fun operationId(): String = OPERATION_ID
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  /**
   * The query takes no arguments, so the request carries the shared empty variables object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
  
  override fun name(): OperationName = OPERATION_NAME
  
  /**
   * Root of the reading chain; the response parser calls this mapper on the top-level data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()
  
  /**
   * All other parse overloads end here: the ByteString ones wrap the bytes in an okio Buffer, and
   * the ones without adapters pass ScalarTypeAdapters.DEFAULT, which decides how the
   * CustomType.LONG fields are decoded.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  
  /**
   * This overload and the one with no arguments always send the full document with automatic
   * persisted queries off; only the three-argument overload lets the caller change either flag.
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
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )
  
  /**
   * Identity: the parsed Data needs no further wrapping.
   */
  override fun wrapData(data: Data?): Data? = data
  
  /**
   * Root of the response; ancillaryInformation is null when the server returns null for the field,
   * because its descriptor is marked optional.
   */
  data class Data(
    val ancillaryInformation: AncillaryInformation?
  ) : Operation.Data {
    /**
     * A null ancillaryInformation gives writeObject a null marshaller, so the field is written as
     * null and not skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], ancillaryInformation?.marshaller())
    }
    
    companion object {
      /**
       * The field's response name and schema name are both "AncillaryInformation" with a capital
       * A, matching the root field in QUERY_DOCUMENT; it has no arguments and the fourth argument,
       * true, marks it nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
          "AncillaryInformation", "AncillaryInformation", null, true, null)
      )
      
      /**
       * Reads the single root field and wraps it; any missing required field deeper in the tree
       * throws from the !! in the nested invokes, so the whole parse fails and no partial Data is
       * built.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          // readObject returns null without calling the lambda when the field is null, and
          // otherwise passes a reader positioned on the nested object.
          val ancillaryInformation = readObject<AncillaryInformation>(RESPONSE_FIELDS[0])
          { reader ->
            AncillaryInformation.invoke(reader)
          }
          Data(ancillaryInformation = ancillaryInformation)
        }
      }
      
      /**
       * Adapts invoke to the ResponseFieldMapper interface so the parser can call it; the nested
       * Mapper functions below follow the same pattern.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { responseReader ->
        Data.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * The bounds list itself is required, but its elements are nullable, matching the nullable item
   * type in the list reader below.
   */
  data class AncillaryInformation(
    val __typename: String = "AncillaryInformation",
    val bounds: List<Bound?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each element is written through its own marshaller; a null element gives writeObject a
      // null marshaller, so the list keeps its length and positions.
      writer.writeList(RESPONSE_FIELDS[1], bounds) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }
    
    companion object {
      /**
       * Index 0 is __typename and index 1 is bounds; invoke and marshaller address fields only by
       * these positions, so reordering the array without changing both breaks reading and writing.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forList("bounds", "bounds", null, false, null))
      
      operator fun invoke(reader: ResponseReader): AncillaryInformation {
        return reader.run {
          // __typename is non-optional, so a null here throws a NullPointerException and aborts
          // the parse.
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // The outer lambda runs once per list item and reads that item as an object; a null item
          // stays null in the list, while a null list fails on the trailing !!.
          val bounds = reader.readList<Bound>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Bound> { reader ->
              Bound.invoke(reader)
            }
          }!!
          AncillaryInformation(__typename = __typename, bounds = bounds)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<AncillaryInformation> = ResponseFieldMapper.invoke<AncillaryInformation> {
        responseReader ->
        AncillaryInformation.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * One bound in the response; customerBoundIndex0Based is read as a plain Int, so a value that
   * does not fit an Int cannot be held here.
   */
  data class Bound(
    val __typename: String = "Bound",
    val customerBoundIndex0Based: Int,
    val segments: List<Segment?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], customerBoundIndex0Based)
      writer.writeList(RESPONSE_FIELDS[2], segments) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forInt("customerBoundIndex0Based",
          "customerBoundIndex0Based", null, false, null), ResponseField.forList("segments",
          "segments", null, false, null))
      
      operator fun invoke(reader: ResponseReader): Bound {
        return reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // readInt returns Int?; the !! turns a missing or null index into a parse failure, not a
          // default of zero.
          val customerBoundIndex0Based = reader.readInt(RESPONSE_FIELDS[1])!!
          val segments = reader.readList<Segment>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<Segment> { reader ->
              Segment.invoke(reader)
            }
          }!!
          // __typename is always passed from the response, so the constructor default only applies
          // when a Bound is built by hand.
          Bound(__typename = __typename, customerBoundIndex0Based = customerBoundIndex0Based, segments =
              segments)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<Bound> = ResponseFieldMapper.invoke<Bound> { responseReader ->
        Bound.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * One segment within a bound, holding a required list of products whose elements may be null.
   */
  data class Segment(
    val __typename: String = "Segment",
    val customerSegmentIndex0Based: Int,
    val ancillaryProducts: List<AncillaryProduct?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], customerSegmentIndex0Based)
      writer.writeList(RESPONSE_FIELDS[2], ancillaryProducts) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forInt("customerSegmentIndex0Based",
          "customerSegmentIndex0Based", null, false, null), ResponseField.forList("ancillaryProducts",
          "ancillaryProducts", null, false, null))
      
      operator fun invoke(reader: ResponseReader): Segment {
        return reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // Same rule as the bound index: null fails the parse.
          val customerSegmentIndex0Based = reader.readInt(RESPONSE_FIELDS[1])!!
          val ancillaryProducts = reader.readList<AncillaryProduct>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<AncillaryProduct> { reader ->
              AncillaryProduct.invoke(reader)
            }
          }!!
          Segment(__typename = __typename, customerSegmentIndex0Based = customerSegmentIndex0Based,
              ancillaryProducts = ancillaryProducts)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<Segment> = ResponseFieldMapper.invoke<Segment> { responseReader ->
        Segment.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * One ancillary product; status and code are required, while the barcode list and productInfo
   * may be absent as a whole.
   */
  data class AncillaryProduct(
    val __typename: String = "AncillaryProduct",
    val ancillaryStatus: AncillaryStatus,
    val code: String,
    val ancillaryBarcodes: List<AncillaryBarcode?>?,
    val productInfo: ProductInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum goes out as its rawValue string, the same form that invoke reads back through
      // safeValueOf.
      writer.writeString(RESPONSE_FIELDS[1], ancillaryStatus.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], code)
      writer.writeList(RESPONSE_FIELDS[3], ancillaryBarcodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[4], productInfo?.marshaller())
    }
    
    companion object {
      /**
       * Index 1 is an enum descriptor but is read with readString and converted by hand; indices 3
       * and 4 are the only optional fields in this array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forEnum("ancillaryStatus", "ancillaryStatus", null,
          false, null), ResponseField.forString("code", "code", null, false, null),
          ResponseField.forList("ancillaryBarcodes", "ancillaryBarcodes", null, true, null),
          ResponseField.forObject("productInfo", "productInfo", null, true, null))
      
      operator fun invoke(reader: ResponseReader): AncillaryProduct {
        return reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // The raw string is required (the !! fails on null) and is then turned into an
          // AncillaryStatus by safeValueOf.
          val ancillaryStatus = AncillaryStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
          val code = reader.readString(RESPONSE_FIELDS[2])!!
          // Unlike the lists above, this one has no !!: a null barcode list is kept as null
          // instead of failing the parse.
          val ancillaryBarcodes = reader.readList<AncillaryBarcode>(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject<AncillaryBarcode> { reader ->
              AncillaryBarcode.invoke(reader)
            }
          }
          // readObject is called on the reader receiver from run, which is the same reader as
          // reader.readObject; a null productInfo skips ProductInfo.invoke.
          val productInfo = readObject<ProductInfo>(RESPONSE_FIELDS[4]) { reader ->
            ProductInfo.invoke(reader)
          }
          AncillaryProduct(__typename = __typename, ancillaryStatus = ancillaryStatus, code = code,
              ancillaryBarcodes = ancillaryBarcodes, productInfo = productInfo)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<AncillaryProduct> = ResponseFieldMapper.invoke<AncillaryProduct> { responseReader ->
        AncillaryProduct.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * One barcode entry; travelerReference is typed Any because it is a CustomType.LONG scalar,
   * whose runtime type comes from the scalar adapter used during parsing.
   */
  data class AncillaryBarcode(
    val __typename: String = "AncillaryBarcodes",
    val travelerReference: Any
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The array is typed ResponseField, so index 1 has to be cast to CustomTypeField; the cast
      // holds only because that entry is built with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, travelerReference)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("travelerReference",
          "travelerReference", null, false, CustomType.LONG, null))
      
      operator fun invoke(reader: ResponseReader): AncillaryBarcode {
        return reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // readCustomType decodes with the ScalarTypeAdapters passed to parse; the !! makes a
          // null reference a parse failure.
          val travelerReference = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          AncillaryBarcode(__typename = __typename, travelerReference = travelerReference)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<AncillaryBarcode> = ResponseFieldMapper.invoke<AncillaryBarcode> { responseReader ->
        AncillaryBarcode.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * Polymorphic product details: the fragments are chosen by __typename, so with "CheckInInfo"
   * only asCheckInInfo is filled, with "LoungeInfo" only asLoungeInfo is filled, and with any
   * other type name both stay null.
   */
  data class ProductInfo(
    val __typename: String = "ProductInfo",
    val asCheckInInfo: AsCheckInInfo?,
    val asLoungeInfo: AsLoungeInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragments have no field key of their own; their fields are written at the same level as
      // __typename, and a null marshaller adds nothing.
      writer.writeFragment(asCheckInInfo?.marshaller())
      writer.writeFragment(asLoungeInfo?.marshaller())
    }
    
    companion object {
      /**
       * Both fragment descriptors use "__typename" as their name and differ only in their type
       * condition, so index 1 belongs to CheckInInfo and index 2 to LoungeInfo.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("CheckInInfo")))),
          ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("LoungeInfo")))))
      
      operator fun invoke(reader: ResponseReader): ProductInfo {
        return reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // readFragment passes in the same object's reader, so the fragment's fields are read
          // beside __typename and not from a nested object.
          val asCheckInInfo = reader.readFragment<AsCheckInInfo>(RESPONSE_FIELDS[1]) { reader ->
            AsCheckInInfo.invoke(reader)
          }
          val asLoungeInfo = reader.readFragment<AsLoungeInfo>(RESPONSE_FIELDS[2]) { reader ->
            AsLoungeInfo.invoke(reader)
          }
          ProductInfo(__typename = __typename, asCheckInInfo = asCheckInInfo, asLoungeInfo = asLoungeInfo)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<ProductInfo> = ResponseFieldMapper.invoke<ProductInfo> { responseReader ->
        ProductInfo.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * Shared by both fragment classes so that either can be written through its marshaller without
   * knowing which concrete type it is.
   */
  interface ProductInfoProductInfo {
    fun marshaller(): ResponseFieldMarshaller
  }
  
  /**
   * Check-in details; only providerRequestUuid is selected, and it may be null.
   */
  data class AsCheckInInfo(
    val __typename: String = "CheckInInfo",
    val providerRequestUuid: String?
  ) : ProductInfoProductInfo {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], providerRequestUuid)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("providerRequestUuid",
          "providerRequestUuid", null, true, null))
      
      operator fun invoke(reader: ResponseReader): AsCheckInInfo {
        return reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // No !! here, because the descriptor marks the field optional and the property is
          // nullable.
          val providerRequestUuid = reader.readString(RESPONSE_FIELDS[1])
          AsCheckInInfo(__typename = __typename, providerRequestUuid = providerRequestUuid)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<AsCheckInInfo> = ResponseFieldMapper.invoke<AsCheckInInfo> { responseReader ->
        AsCheckInInfo.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * Lounge details; every field is required, and both lists must contain no null elements.
   */
  data class AsLoungeInfo(
    val __typename: String = "LoungeInfo",
    val closeAt: String,
    val amenities: List<Amenity>,
    val loungeName: String,
    val conditions: List<Condition>,
    val openAt: String,
    val terminal: String
  ) : ProductInfoProductInfo {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], closeAt)
      // The elements are non-null, so each marshaller is called without a safe call; the value?.
      // guard only covers the list parameter passed in by the writer.
      writer.writeList(RESPONSE_FIELDS[2], amenities) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[3], loungeName)
      writer.writeList(RESPONSE_FIELDS[4], conditions) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[5], openAt)
      writer.writeString(RESPONSE_FIELDS[6], terminal)
    }
    
    companion object {
      /**
       * Indices run 0 __typename, 1 closeAt, 2 amenities, 3 loungeName, 4 conditions, 5 openAt, 6
       * terminal, which is the order in which both invoke and marshaller use them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("closeAt", "closeAt", null, false,
          null), ResponseField.forList("amenities", "amenities", null, false, null),
          ResponseField.forString("loungeName", "loungeName", null, false, null),
          ResponseField.forList("conditions", "conditions", null, false, null),
          ResponseField.forString("openAt", "openAt", null, false, null), ResponseField.forString("terminal",
          "terminal", null, false, null))
      
      operator fun invoke(reader: ResponseReader): AsLoungeInfo {
        return reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // closeAt and openAt stay as raw strings, with no parsing into a time type.
          val closeAt = reader.readString(RESPONSE_FIELDS[1])!!
          // The list is read with nullable items and then mapped with it!!, so a response like [a,
          // null] throws on the second element and never yields a list of length 1.
          val amenities = reader.readList<Amenity>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<Amenity> { reader ->
              Amenity.invoke(reader)
            }
          }!!.map { it!! }
          val loungeName = reader.readString(RESPONSE_FIELDS[3])!!
          // Same reading as amenities: a null list or any null element fails the parse.
          val conditions = reader.readList<Condition>(RESPONSE_FIELDS[4]) { reader ->
            reader.readObject<Condition> { reader ->
              Condition.invoke(reader)
            }
          }!!.map { it!! }
          val openAt = reader.readString(RESPONSE_FIELDS[5])!!
          val terminal = reader.readString(RESPONSE_FIELDS[6])!!
          AsLoungeInfo(__typename = __typename, closeAt = closeAt, amenities = amenities, loungeName =
              loungeName, conditions = conditions, openAt = openAt, terminal = terminal)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<AsLoungeInfo> = ResponseFieldMapper.invoke<AsLoungeInfo> { responseReader ->
        AsLoungeInfo.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * One lounge amenity; every field except __typename may be null, and id is a CustomType.LONG
   * scalar held as Any.
   */
  data class Amenity(
    val __typename: String = "LoungeAmenity",
    val code: String?,
    val name: String?,
    val id: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], code)
      writer.writeString(RESPONSE_FIELDS[2], name)
      // A null id is passed straight to writeCustom, matching the optional descriptor at index 3.
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("code", "code", null, true, null),
          ResponseField.forString("name", "name", null, true, null), ResponseField.forCustomType("id",
          "id", null, true, CustomType.LONG, null))
      
      operator fun invoke(reader: ResponseReader): Amenity {
        return reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val code = reader.readString(RESPONSE_FIELDS[1])
          val name = reader.readString(RESPONSE_FIELDS[2])
          // The cast to CustomTypeField holds because index 3 is built with forCustomType; without
          // a !!, a null id is kept.
          val id = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
          Amenity(__typename = __typename, code = code, name = name, id = id)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<Amenity> = ResponseFieldMapper.invoke<Amenity> { responseReader ->
        Amenity.invoke(responseReader)
      }
      
      
    }
  }
  
  /**
   * One lounge condition; code and description are both optional strings.
   */
  data class Condition(
    val __typename: String = "LoungeCondition",
    val code: String?,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], code)
      writer.writeString(RESPONSE_FIELDS[2], description)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("code", "code", null, true, null),
          ResponseField.forString("description", "description", null, true, null))
      
      /**
       * Only __typename is enforced; the other two fields pass through as read, null included.
       */
      operator fun invoke(reader: ResponseReader): Condition {
        return reader.run {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val code = reader.readString(RESPONSE_FIELDS[1])
          val description = reader.readString(RESPONSE_FIELDS[2])
          Condition(__typename = __typename, code = code, description = description)
        }
      }
      
      fun Mapper(): ResponseFieldMapper<Condition> = ResponseFieldMapper.invoke<Condition> { responseReader ->
        Condition.invoke(responseReader)
      }
      
      
    }
  }
  
  companion object {
    /**
     * Fixed hash of the operation, returned by operationId.
     */
    const val OPERATION_ID: String =
        "650ca9193d0f57a8e2f1a85766aa23ad9d1f2c15981bf97f2aa4cdf2a341cfd5"
    
    /**
     * trimMargin removes everything up to and including each leading | (for example "
     * |query AncillaryInformation {" becomes "query AncillaryInformation {"), then minify
     * condenses the whitespace; each field added here also needs a RESPONSE_FIELDS entry, a read
     * and a write in its class.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query AncillaryInformation {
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
        |          ancillaryStatus
        |          code
        |          ancillaryBarcodes {
        |            __typename
        |            travelerReference
        |          }
        |          productInfo {
        |            __typename
        |            ... on CheckInInfo {
        |              providerRequestUuid
        |            }
        |            ... on LoungeInfo {
        |              closeAt
        |              amenities {
        |                __typename
        |                code
        |                name
        |                id
        |              }
        |              loungeName
        |              conditions {
        |                __typename
        |                code
        |                description
        |              }
        |              openAt
        |              terminal
        |            }
        |          }
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
        )
    
    /**
     * Anonymous OperationName whose name matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AncillaryInformation"
    }
  }
}
