/*
 * Defines the client side of the cancellationOptions GraphQL mutation: a fixed document with no
 * variables, plus the data classes the JSON response is mapped into. Request bodies come from
 * OperationRequestBodyComposer, which uses queryDocument(), operationId() and the empty variables.
 * Responses go through SimpleOperationResponseParser, which uses responseFieldMapper() and so
 * Data.invoke. That call reads cancellationOptions and builds RefundOffer, NonRefundableProduct,
 * RefundableAmountInChargingCurrency, IncludedCancellationProduct and Texts from nested readers.
 * Each non-optional field is forced with !!, so a null in any of them makes parsing throw instead
 * of yielding a partial object.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.peltatia.android.graphql.fragment.CurrencyAmountFragment
import com.peltatia.android.graphql.type.CancellationRefundOfferReason
import com.peltatia.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data is used as both the raw and the wrapped result type, which is why wrapData can hand back
 * its argument unchanged.
 */
@Suppress("ArrayInDataClass", "EnumEntryName", "DuplicatedCode", "USELESS_IS_CHECK", "UNCHECKED_CAST")
class CancellationOptionsMutation : Mutation<CancellationOptionsMutation.Data, CancellationOptionsMutation.Data,
        Operation.Variables> {
  /**
   * Returns the fixed constant from the companion object; the request composer may place it in the
   * body, but the two fixed composeRequestBody overloads below still send the full document text.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified document, which holds both the mutation and the CurrencyAmountFragment
   * definition that its selection spreads.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The mutation takes no arguments, so every request carries the shared empty variables object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each parse builds the tree from the root reader through Data's companion invoke; Data.Mapper()
   * below yields the same result.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends up here, so changing the parsing path only needs to happen in
   * one place.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into an okio Buffer so it can be read as a BufferedSource by the
   * overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so the LONG and ID custom scalars are decoded by the default
   * adapters; callers with their own adapters must use the two-argument overload.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body always includes the whole
   * query text rather than relying on a persisted query.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above, but with ScalarTypeAdapters.DEFAULT instead of
   * caller-supplied adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Only this overload lets the caller turn on persisted queries or leave out the document text.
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
   * Identity mapping, possible because the raw and wrapped data types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response tree, holding the single cancellationOptions object.
   */
  @Suppress("UNCHECKED_CAST")
  data class Data(
    val cancellationOptions: com.peltatia.android.graphql.CancellationOptionsMutation.CancellationOptions,
  ) : Operation.Data {
    /**
     * Writes the nested object back under the same response field used for reading, so a parsed
     * Data can be serialized again.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeObject(RESPONSE_FIELDS[0], cancellationOptions.marshaller())
      }

    companion object {
      /**
       * One non-optional object field; its optional flag of false is what the !! in invoke relies
       * on.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("cancellationOptions", "cancellationOptions", null, false, null)
      )

      /**
       * readObject hands a nested reader to the lambda; if the server returns null for
       * cancellationOptions, the !! throws a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<CancellationOptions>(RESPONSE_FIELDS[0]) {
        CancellationOptions(
            reader = it
        )
      }!!
          )

      /**
       * Alternative entry point with the same result as invoke, exposed as a ResponseFieldMapper.
       */
      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * The __typename default is only a constructor convenience, because invoke always takes the
   * value from the response.
   */
  @Suppress("UNCHECKED_CAST")
  data class CancellationOptions(
    val __typename: String = "CancellationOptions",
    val refundOffersError: String?,
    val refundOffers: List<com.peltatia.android.graphql.CancellationOptionsMutation.RefundOffer>?,
    val includedCancellationProducts:
        List<com.peltatia.android.graphql.CancellationOptionsMutation.IncludedCancellationProduct>,
  ) {
    /**
     * Writes fields in the same index order as RESPONSE_FIELDS, so reading and writing stay mirror
     * images; changing an index in one place requires the same change in the other.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], refundOffersError)
        // A null refundOffers list reaches the lambda as null, and values?.forEach then writes no
        // items.
        it.writeList(
            RESPONSE_FIELDS[2], refundOffers
        ) { values, listItemWriter ->
          values?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
        it.writeList(
            RESPONSE_FIELDS[3], includedCancellationProducts
        ) { values, listItemWriter ->
          values?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }

    companion object {
      /**
       * Only refundOffersError and refundOffers are marked optional; __typename and
       * includedCancellationProducts are not, matching where invoke uses !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("refundOffersError", "refundOffersError", null, true, null),
          ResponseField.forList("refundOffers", "refundOffers", null, true, null),
          ResponseField.forList("includedCancellationProducts", "includedCancellationProducts", null, false,
                  null)
      )

      operator fun invoke(reader: ResponseReader): CancellationOptions = CancellationOptions(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          refundOffersError = reader.readString(RESPONSE_FIELDS[1]),
          refundOffers = reader.readList<RefundOffer>(RESPONSE_FIELDS[2]) {
              // If the list itself is null, refundOffers stays null; if the list is present but
              // holds a null element, for example [offerA, null], the it!! in the following map
              // throws.
              it.readObject<RefundOffer> {
                it1 -> RefundOffer(
                    reader = it1
                )  
              }  
          }?.map { it!! },
          includedCancellationProducts = reader.readList<IncludedCancellationProduct>(RESPONSE_FIELDS[3]) {
              // Both the list and each element are forced non-null here; an empty JSON array gives
              // an empty list without error.
              it.readObject<IncludedCancellationProduct> {
                it1 -> IncludedCancellationProduct(
                    reader = it1
                )  
              }  
          }!!.map { it!! }
      )

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<CancellationOptions> = ResponseFieldMapper.invoke {
        CancellationOptions(it)
      }
    }
  }

  /**
   * The fee, amount and id properties are typed Any? because they are CustomType.LONG scalars;
   * their runtime type is whatever the configured LONG adapter produces.
   */
  @Suppress("UNCHECKED_CAST")
  data class RefundOffer(
    val __typename: String = "CancellationRefundOffer",
    val airlineFee: Any?,
    val expirationDateTimeUTC: String,
    val refundOfferTitle: String?,
    val refundOfferDescription: String?,
    val refundOfferDetailedDescription: String?,
    val handlingFee: Any?,
    val nonRefundableProducts:
        List<com.peltatia.android.graphql.CancellationOptionsMutation.NonRefundableProduct>?,
    val refundOfferId: Any?,
    val refundOfferReason: CancellationRefundOfferReason,
    val refundableAmount: Any?,
    val refundableAmountInChargingCurrency: RefundableAmountInChargingCurrency?,
    val totalAmountForNonRefundableProducts: Any?,
  ) {
    /**
     * Each cast to CustomTypeField holds only because that index was built with forCustomType;
     * reordering RESPONSE_FIELDS without updating these indexes would fail with a
     * ClassCastException.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, airlineFee)
        it.writeString(RESPONSE_FIELDS[2], expirationDateTimeUTC)
        it.writeString(RESPONSE_FIELDS[3], refundOfferTitle)
        it.writeString(RESPONSE_FIELDS[4], refundOfferDescription)
        it.writeString(RESPONSE_FIELDS[5], refundOfferDetailedDescription)
        it.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, handlingFee)
        it.writeList(RESPONSE_FIELDS[7], nonRefundableProducts) { values, listItemWriter ->
          values?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
        it.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, refundOfferId)
        // Writes the enum back as its raw string, the form in which invoke reads it.
        it.writeString(RESPONSE_FIELDS[9], refundOfferReason.rawValue)
        it.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, refundableAmount)
        // When refundableAmountInChargingCurrency is null, the safe call passes null and the field
        // is written as null.
        it.writeObject(RESPONSE_FIELDS[11], refundableAmountInChargingCurrency?.marshaller())
        it.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, totalAmountForNonRefundableProducts)
      }

    companion object {
      /**
       * Thirteen fields, indexed 0 to 12; invoke and marshaller both address them by position, so
       * the order here must match theirs.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("airlineFee", "airlineFee", null, true, CustomType.LONG, null),
          ResponseField.forString("expirationDateTimeUTC", "expirationDateTimeUTC", null, false, null),
          ResponseField.forString("refundOfferTitle", "refundOfferTitle", null, true, null),
          ResponseField.forString("refundOfferDescription", "refundOfferDescription", null, true, null),
          ResponseField.forString("refundOfferDetailedDescription", "refundOfferDetailedDescription", null,
                  true, null),
          ResponseField.forCustomType("handlingFee", "handlingFee", null, true, CustomType.LONG, null),
          ResponseField.forList("nonRefundableProducts", "nonRefundableProducts", null, true, null),
          ResponseField.forCustomType("refundOfferId", "refundOfferId", null, true, CustomType.LONG, null),
          ResponseField.forEnum("refundOfferReason", "refundOfferReason", null, false, null),
          ResponseField.forCustomType("refundableAmount", "refundableAmount", null, true, CustomType.LONG,
                  null),
          ResponseField.forObject("refundableAmountInChargingCurrency", "refundableAmountInChargingCurrency", null, true, null),
          ResponseField.forCustomType("totalAmountForNonRefundableProducts",
                  "totalAmountForNonRefundableProducts", null, true, CustomType.LONG, null)
      )

      /**
       * Only __typename, expirationDateTimeUTC and refundOfferReason are forced with !!; all other
       * fields may come back null.
       */
      operator fun invoke(reader: ResponseReader): RefundOffer = RefundOffer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          airlineFee = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          expirationDateTimeUTC = reader.readString(RESPONSE_FIELDS[2])!!,
          refundOfferTitle = reader.readString(RESPONSE_FIELDS[3]),
          refundOfferDescription = reader.readString(RESPONSE_FIELDS[4]),
          refundOfferDetailedDescription = reader.readString(RESPONSE_FIELDS[5]),
          handlingFee = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
          nonRefundableProducts = reader.readList<NonRefundableProduct>(RESPONSE_FIELDS[7]) {
              // Same rule as refundOffers: a null list stays null, but a null element inside a
              // present list throws.
              it.readObject<NonRefundableProduct> {
                it1 -> NonRefundableProduct(
                    reader = it1
                )  
              }  
          }?.map { it!! },
          refundOfferId = reader.readCustomType<Any>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField),
          refundOfferReason = reader.readString(RESPONSE_FIELDS[9])!!.let {
            // The raw string, already forced non-null, is turned into
            // CancellationRefundOfferReason through safeValueOf.
            CancellationRefundOfferReason.safeValueOf(it)
          },
          refundableAmount = reader.readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField),
          refundableAmountInChargingCurrency = reader.readObject<RefundableAmountInChargingCurrency>(RESPONSE_FIELDS[11]) {
              // readObject yields null when the JSON field is null, leaving
              // refundableAmountInChargingCurrency null without calling this lambda.
              RefundableAmountInChargingCurrency(
              reader = it
              )  
          },
          totalAmountForNonRefundableProducts = reader.readCustomType<Any>(RESPONSE_FIELDS[12] as
                  ResponseField.CustomTypeField)
      )

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<RefundOffer> = ResponseFieldMapper.invoke {
        RefundOffer(it)
      }
    }
  }

  /**
   * amount is a non-null Any because it is a non-optional LONG custom scalar.
   */
  @Suppress("UNCHECKED_CAST")
  data class NonRefundableProduct(
    val __typename: String = "CancellationRefundOfferProduct",
    val amount: Any,
    val name: String,
    val productSummaryAlternativeName: String?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, amount)
        it.writeString(RESPONSE_FIELDS[2], name)
        it.writeString(RESPONSE_FIELDS[3], productSummaryAlternativeName)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("amount", "amount", null, false, CustomType.LONG, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("productSummaryAlternativeName", "productSummaryAlternativeName", null,
                  true, null)
      )

      /**
       * The amount read is forced with !!, so a null amount fails parsing even though its declared
       * type is Any.
       */
      operator fun invoke(reader: ResponseReader): NonRefundableProduct = NonRefundableProduct(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          amount = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!,
          productSummaryAlternativeName = reader.readString(RESPONSE_FIELDS[3])
      )

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<NonRefundableProduct> = ResponseFieldMapper.invoke {
        NonRefundableProduct(it)
      }
    }
  }

  /**
   * Text block of an included product; only __typename is required.
   */
  @Suppress("UNCHECKED_CAST")
  data class Texts(
    val __typename: String = "ExtraProductTexts",
    val legalInformation: String?,
    val upsellTextWhenBooked: String?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], legalInformation)
        it.writeString(RESPONSE_FIELDS[2], upsellTextWhenBooked)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("legalInformation", "legalInformation", null, true, null),
          ResponseField.forString("upsellTextWhenBooked", "upsellTextWhenBooked", null, true, null)
      )

      /**
       * legalInformation and upsellTextWhenBooked are read without !!, so either may be null.
       */
      operator fun invoke(reader: ResponseReader): Texts = Texts(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          legalInformation = reader.readString(RESPONSE_FIELDS[1]),
          upsellTextWhenBooked = reader.readString(RESPONSE_FIELDS[2])
      )

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Texts> = ResponseFieldMapper.invoke {
        Texts(it)
      }
    }
  }

  /**
   * Keeps __typename itself, while the value and currency selected by CurrencyAmountFragment live
   * in fragments.
   */
  @Suppress("UNCHECKED_CAST")
  data class RefundableAmountInChargingCurrency(
    val __typename: String = "CurrencyAmount",
    val fragments: Fragments,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into the same writer, so they land in the same JSON
        // object as __typename rather than under a nested key.
        fragments.marshaller().marshal(it)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments is built from this same reader, not a nested one, because a fragment spread adds
       * fields to the enclosing object.
       */
      operator fun invoke(reader: ResponseReader): RefundableAmountInChargingCurrency =
          RefundableAmountInChargingCurrency(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
          )

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<RefundableAmountInChargingCurrency> =
          ResponseFieldMapper.invoke {
            RefundableAmountInChargingCurrency(it)
          }
    }

    /**
     * Holds the parsed CurrencyAmountFragment for the enclosing object.
     */
    data class Fragments(
      val currencyAmountFragment: CurrencyAmountFragment,
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          // writeFragment adds the fragment's own fields to the enclosing object's writer.
          it.writeFragment(currencyAmountFragment.marshaller())
        }

      companion object {
        /**
         * A fragment entry with null conditions, so no type condition is attached to reading the
         * fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            currencyAmountFragment = reader.readFragment<CurrencyAmountFragment>(RESPONSE_FIELDS[0]) {
            // The fragment is built from the reader that readFragment passes in; if readFragment
            // returns null, the !! throws.
            CurrencyAmountFragment(it)  
          }!!
        )

        @Suppress("UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }
  }

  /**
   * Every field except __typename's default must come from the response; id is a CustomType.ID
   * scalar held as a String.
   */
  @Suppress("UNCHECKED_CAST")
  data class IncludedCancellationProduct(
    val __typename: String = "ProductNew",
    val id: String,
    val name: String,
    val code: String,
    val texts: com.peltatia.android.graphql.CancellationOptionsMutation.Texts,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // id is written through writeCustom because its field was declared with forCustomType and
        // CustomType.ID.
        it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        it.writeString(RESPONSE_FIELDS[2], name)
        it.writeString(RESPONSE_FIELDS[3], code)
        // texts is non-null, so its marshaller is always written as an object.
        it.writeObject(RESPONSE_FIELDS[4], texts.marshaller())
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forObject("texts", "texts", null, false, null)
      )

      /**
       * id, name, code and the texts object are all forced with !!, so a null in any of them
       * throws during parsing.
       */
      operator fun invoke(reader: ResponseReader): IncludedCancellationProduct = IncludedCancellationProduct(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!,
          code = reader.readString(RESPONSE_FIELDS[3])!!,
          texts = reader.readObject<Texts>(RESPONSE_FIELDS[4]) {
              // Texts is built from the nested reader that readObject supplies for the texts
              // field.
              Texts(reader = it)  
          }!!
      )

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<IncludedCancellationProduct> = ResponseFieldMapper.invoke {
        IncludedCancellationProduct(it)
      }
    }
  }

  /**
   * Constants shared by the operation overrides at the top of the class.
   */
  companion object {
    const val OPERATION_ID: String =
        "2c4d531783e7294698966d10fde7b95290e9894b92729420183d7452dbaf3abe"

    /**
     * trimMargin strips each line up to the leading bar, then minify compacts the whitespace; the
     * field order in each selection matches the RESPONSE_FIELDS order of the class that reads it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation cancellationOptions {
        |  cancellationOptions {
        |    __typename
        |    refundOffersError
        |    refundOffers {
        |      __typename
        |      airlineFee
        |      expirationDateTimeUTC
        |      refundOfferTitle
        |      refundOfferDescription
        |      refundOfferDetailedDescription
        |      handlingFee
        |      nonRefundableProducts {
        |        __typename
        |        amount
        |        name
        |        productSummaryAlternativeName
        |      }
        |      refundOfferId
        |      refundOfferReason
        |      refundableAmount
        |      refundableAmountInChargingCurrency {
        |        __typename
        |        ... CurrencyAmountFragment
        |      }
        |      totalAmountForNonRefundableProducts
        |    }
        |    includedCancellationProducts {
        |      __typename
        |      id
        |      name
        |      code
        |      texts {
        |        __typename
        |        legalInformation
        |        upsellTextWhenBooked
        |      }
        |    }
        |  }
        |}
        |fragment CurrencyAmountFragment on CurrencyAmount {
        |  __typename
        |  value
        |  currency {
        |    __typename
        |    code
        |    exponent
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The returned name matches the mutation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // Returned by name() on the operation.
      override fun name(): String = "cancellationOptions"
    }
  }
}
