/*
 * Decodes a ProductNew object: its code, its name, an optional trip id and an optional
 * buySpecification whose concrete type decides which per-traveler list it carries. invoke reads
 * the scalar fields and hands the buySpecification reader to BuySpecification, which tries four
 * type-conditioned fragments. A matching branch reads its own list and maps each entry through its
 * price class: TravelerPrice, TravelerChoicePrice, TravelerSeatMapPrice or TravelerBaggagePrice.
 * marshaller walks the same tree back out, passing each branch's marshaller, or null for an absent
 * branch, to the writer. A change to the FRAGMENT_DEFINITION selection needs the same change in
 * the RESPONSE_FIELDS arrays, the constructor parameters, invoke and marshaller.
 */
package com.peltatia.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.type.CustomType

/**
 * A bought extra product: its code, name, trip and, per buy specification kind, what each
 * traveler bought.
 */
@Suppress("UNCHECKED_CAST")
data class ProductFragment(
  val __typename: String = "ProductNew",
  val code: String,
  val name: String,
  val tripId: String?,
  val buySpecification: BuySpecification?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ProductFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@ProductFragment.code)
    writer.writeString(RESPONSE_FIELDS[2], this@ProductFragment.name)
    // tripId is optional, so a null value is handed to the writer unchanged.
    writer.writeString(RESPONSE_FIELDS[3], this@ProductFragment.tripId)
    writer.writeObject(RESPONSE_FIELDS[4], this@ProductFragment.buySpecification?.marshaller())
  }

  companion object {
    /**
     * Each inline fragment selects only traveler ids and per-traveler details for one
     * BuySpecification type. An object of any other type comes back with its __typename and no
     * branch data.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ProductFragment on ProductNew {
        |  __typename
        |  code
        |  name
        |  tripId
        |  buySpecification {
        |    __typename
        |    ... on BuySpecificationCartTraveler {
        |      __typename
        |      travelerPrices {
        |        __typename
        |        travelerId
        |      }
        |    }
        |    ... on BuySpecificationCartTravelerChoice {
        |      __typename
        |      travelerChoicePrices {
        |        __typename
        |        travelerId
        |        choice
        |      }
        |    }
        |    ... on BuySpecificationCartTravelerSeatMap {
        |      __typename
        |      travelerSeatMapPrices {
        |        __typename
        |        boundIndex
        |        segmentIndex
        |        travelerId
        |        seat
        |      }
        |    }
        |    ... on BuySpecificationCartTravelerBaggage {
        |      __typename
        |      travelerBaggagePrices {
        |        __typename
        |        boundIndex
        |        travelerId
        |        pieces
        |        maxWeight
        |        weightUnit
        |      }
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * Indices 3 and 4 are optional (fourth argument true), which matches the two reads without !!
     * in invoke. code and name are required, so a null there throws.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("code", "code", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("tripId", "tripId", null, true, null),
        ResponseField.forObject("buySpecification", "buySpecification", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): ProductFragment = ProductFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      code = reader.readString(RESPONSE_FIELDS[1])!!,
      name = reader.readString(RESPONSE_FIELDS[2])!!,
      tripId = reader.readString(RESPONSE_FIELDS[3]),
      buySpecification = reader.readObject<BuySpecification>(RESPONSE_FIELDS[4]) { BuySpecification(it) }
    )

    fun Mapper(): ResponseFieldMapper<ProductFragment> = ResponseFieldMapper.invoke {
      ProductFragment(it)
    }
  }

  /**
   * At most one as… property is non-null for a given response object. Each condition names a
   * single distinct typename, and readFragment returns null when the object's __typename does not
   * match it. For any other typename all four are null, so callers must check each one.
   */
  data class BuySpecification(
    val __typename: String = "BuySpecification",
    val asBuySpecificationCartTraveler: AsBuySpecificationCartTraveler?,
    val asBuySpecificationCartTravelerChoice: AsBuySpecificationCartTravelerChoice?,
    val asBuySpecificationCartTravelerSeatMap: AsBuySpecificationCartTravelerSeatMap?,
    val asBuySpecificationCartTravelerBaggage: AsBuySpecificationCartTravelerBaggage?
  ) {
    /**
     * Absent branches pass null to writeFragment. A present branch writes its fields into this
     * same object, because a fragment write carries no field key of its own.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@BuySpecification.__typename)
      writer.writeFragment(this@BuySpecification.asBuySpecificationCartTraveler?.marshaller())
      writer.writeFragment(this@BuySpecification.asBuySpecificationCartTravelerChoice?.marshaller())
      writer.writeFragment(this@BuySpecification.asBuySpecificationCartTravelerSeatMap?.marshaller())
      writer.writeFragment(this@BuySpecification.asBuySpecificationCartTravelerBaggage?.marshaller())
    }

    companion object {
      /**
       * The four fragment entries all reuse the "__typename" name because a fragment has no key of
       * its own; only the type condition tells them apart. Indices 1 to 4 must line up with the
       * property order in invoke and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("BuySpecificationCartTraveler")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("BuySpecificationCartTravelerChoice")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("BuySpecificationCartTravelerSeatMap")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("BuySpecificationCartTravelerBaggage"))))
      )

      /**
       * For example, with {"__typename":"BuySpecificationCartTravelerChoice",
       * "travelerChoicePrices":[…]} only the condition at index 2 matches.
       * asBuySpecificationCartTravelerChoice is set and the other three properties are null.
       */
      operator fun invoke(reader: ResponseReader): BuySpecification = BuySpecification(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asBuySpecificationCartTraveler = reader.readFragment<AsBuySpecificationCartTraveler>(RESPONSE_FIELDS[1]) { AsBuySpecificationCartTraveler(it) },
        asBuySpecificationCartTravelerChoice = reader.readFragment<AsBuySpecificationCartTravelerChoice>(RESPONSE_FIELDS[2]) { AsBuySpecificationCartTravelerChoice(it) },
        asBuySpecificationCartTravelerSeatMap = reader.readFragment<AsBuySpecificationCartTravelerSeatMap>(RESPONSE_FIELDS[3]) { AsBuySpecificationCartTravelerSeatMap(it) },
        asBuySpecificationCartTravelerBaggage = reader.readFragment<AsBuySpecificationCartTravelerBaggage>(RESPONSE_FIELDS[4]) { AsBuySpecificationCartTravelerBaggage(it) }
      )

      fun Mapper(): ResponseFieldMapper<BuySpecification> = ResponseFieldMapper.invoke {
        BuySpecification(it)
      }
    }
  }

  /**
   * The list itself is required, but its entries may be null, as the element type TravelerPrice?
   * shows.
   */
  data class AsBuySpecificationCartTraveler(
    val __typename: String = "BuySpecificationCartTraveler",
    val travelerPrices: List<TravelerPrice?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsBuySpecificationCartTraveler.__typename)
      // Null entries are not skipped: each one is handed to writeObject as a null marshaller, in
      // the same position it had in the list.
      writer.writeList(RESPONSE_FIELDS[1], this@AsBuySpecificationCartTraveler.travelerPrices) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("travelerPrices", "travelerPrices", null, false, null)
      )

      /**
       * readList calls the lambda once per element with an item reader, and readObject on that
       * reader builds a TravelerPrice. A null list throws at !!, while an empty list gives an
       * empty travelerPrices.
       */
      operator fun invoke(reader: ResponseReader): AsBuySpecificationCartTraveler = AsBuySpecificationCartTraveler(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerPrices = reader.readList<TravelerPrice>(RESPONSE_FIELDS[1]) { it.readObject<TravelerPrice> { item -> TravelerPrice(item) } }!!
      )

      fun Mapper(): ResponseFieldMapper<AsBuySpecificationCartTraveler> = ResponseFieldMapper.invoke {
        AsBuySpecificationCartTraveler(it)
      }
    }
  }

  /**
   * travelerId is the ID custom scalar, held as a String and passed through the adapter for
   * CustomType.ID in both directions.
   */
  data class TravelerPrice(
    val __typename: String = "BuyPriceTraveler",
    val travelerId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TravelerPrice.__typename)
      // writeCustom needs a CustomTypeField, and the cast holds only because index 1 is built with
      // forCustomType. Changing that entry's factory would make the cast fail at run time.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@TravelerPrice.travelerId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null)
      )

      /**
       * A null id throws at !!. The String type argument means the ID adapter must yield a String
       * here.
       */
      operator fun invoke(reader: ResponseReader): TravelerPrice = TravelerPrice(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<TravelerPrice> = ResponseFieldMapper.invoke {
        TravelerPrice(it)
      }
    }
  }

  data class AsBuySpecificationCartTravelerChoice(
    val __typename: String = "BuySpecificationCartTravelerChoice",
    val travelerChoicePrices: List<TravelerChoicePrice?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsBuySpecificationCartTravelerChoice.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsBuySpecificationCartTravelerChoice.travelerChoicePrices) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("travelerChoicePrices", "travelerChoicePrices", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsBuySpecificationCartTravelerChoice = AsBuySpecificationCartTravelerChoice(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerChoicePrices = reader.readList<TravelerChoicePrice>(RESPONSE_FIELDS[1]) { it.readObject<TravelerChoicePrice> { item -> TravelerChoicePrice(item) } }!!
      )

      fun Mapper(): ResponseFieldMapper<AsBuySpecificationCartTravelerChoice> = ResponseFieldMapper.invoke {
        AsBuySpecificationCartTravelerChoice(it)
      }
    }
  }

  /**
   * travelerId is required, while choice may be null. A response without a choice still decodes,
   * with choice = null.
   */
  data class TravelerChoicePrice(
    val __typename: String = "BuyPriceTravelerChoice",
    val travelerId: String,
    val choice: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TravelerChoicePrice.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@TravelerChoicePrice.travelerId)
      writer.writeString(RESPONSE_FIELDS[2], this@TravelerChoicePrice.choice)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null),
          ResponseField.forString("choice", "choice", null, true, null)
      )

      /**
       * Only choice is read without !!, which matches the one optional entry at index 2.
       */
      operator fun invoke(reader: ResponseReader): TravelerChoicePrice = TravelerChoicePrice(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        choice = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<TravelerChoicePrice> = ResponseFieldMapper.invoke {
        TravelerChoicePrice(it)
      }
    }
  }

  /**
   * Unlike the first two branches, this list may itself be null as well as its entries, so invoke
   * reads it without !!.
   */
  data class AsBuySpecificationCartTravelerSeatMap(
    val __typename: String = "BuySpecificationCartTravelerSeatMap",
    val travelerSeatMapPrices: List<TravelerSeatMapPrice?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsBuySpecificationCartTravelerSeatMap.__typename)
      // value?.forEach guards a null list, and each entry, null or not, goes to writeObject in
      // order.
      writer.writeList(RESPONSE_FIELDS[1], this@AsBuySpecificationCartTravelerSeatMap.travelerSeatMapPrices) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("travelerSeatMapPrices", "travelerSeatMapPrices", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsBuySpecificationCartTravelerSeatMap = AsBuySpecificationCartTravelerSeatMap(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerSeatMapPrices = reader.readList<TravelerSeatMapPrice>(RESPONSE_FIELDS[1]) { it.readObject<TravelerSeatMapPrice> { item -> TravelerSeatMapPrice(item) } }
      )

      fun Mapper(): ResponseFieldMapper<AsBuySpecificationCartTravelerSeatMap> = ResponseFieldMapper.invoke {
        AsBuySpecificationCartTravelerSeatMap(it)
      }
    }
  }

  /**
   * boundIndex and segmentIndex are required ints, and seat is optional. Nothing here checks the
   * two indices against any range.
   */
  data class TravelerSeatMapPrice(
    val __typename: String = "BuyPriceTravelerSeatMap",
    val boundIndex: Int,
    val segmentIndex: Int,
    val travelerId: String,
    val seat: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TravelerSeatMapPrice.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@TravelerSeatMapPrice.boundIndex)
      writer.writeInt(RESPONSE_FIELDS[2], this@TravelerSeatMapPrice.segmentIndex)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@TravelerSeatMapPrice.travelerId)
      writer.writeString(RESPONSE_FIELDS[4], this@TravelerSeatMapPrice.seat)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("boundIndex", "boundIndex", null, false, null),
          ResponseField.forInt("segmentIndex", "segmentIndex", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null),
          ResponseField.forString("seat", "seat", null, true, null)
      )

      /**
       * A missing boundIndex, segmentIndex or travelerId throws at its !!, while a null seat is
       * kept as null.
       */
      operator fun invoke(reader: ResponseReader): TravelerSeatMapPrice = TravelerSeatMapPrice(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        boundIndex = reader.readInt(RESPONSE_FIELDS[1])!!,
        segmentIndex = reader.readInt(RESPONSE_FIELDS[2])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
        seat = reader.readString(RESPONSE_FIELDS[4])
      )

      fun Mapper(): ResponseFieldMapper<TravelerSeatMapPrice> = ResponseFieldMapper.invoke {
        TravelerSeatMapPrice(it)
      }
    }
  }

  /**
   * Follows the same nullable-list rule as the seat-map branch: both the list and its entries may
   * be null.
   */
  data class AsBuySpecificationCartTravelerBaggage(
    val __typename: String = "BuySpecificationCartTravelerBaggage",
    val travelerBaggagePrices: List<TravelerBaggagePrice?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsBuySpecificationCartTravelerBaggage.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsBuySpecificationCartTravelerBaggage.travelerBaggagePrices) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("travelerBaggagePrices", "travelerBaggagePrices", null, true, null)
      )

      /**
       * No !! on readList, so a response with travelerBaggagePrices null gives a null property
       * rather than an exception.
       */
      operator fun invoke(reader: ResponseReader): AsBuySpecificationCartTravelerBaggage = AsBuySpecificationCartTravelerBaggage(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        travelerBaggagePrices = reader.readList<TravelerBaggagePrice>(RESPONSE_FIELDS[1]) { it.readObject<TravelerBaggagePrice> { item -> TravelerBaggagePrice(item) } }
      )

      fun Mapper(): ResponseFieldMapper<AsBuySpecificationCartTravelerBaggage> = ResponseFieldMapper.invoke {
        AsBuySpecificationCartTravelerBaggage(it)
      }
    }
  }

  /**
   * Only boundIndex and travelerId are required. pieces, maxWeight and weightUnit may each be null
   * on their own, so pieces = 1 with no weight limit decodes as maxWeight = null and weightUnit =
   * null.
   */
  data class TravelerBaggagePrice(
    val __typename: String = "BuyPriceTravelerBaggage",
    val boundIndex: Int,
    val travelerId: String,
    val pieces: Int?,
    val maxWeight: Int?,
    val weightUnit: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TravelerBaggagePrice.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@TravelerBaggagePrice.boundIndex)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@TravelerBaggagePrice.travelerId)
      // writeInt accepts a nullable Int, so an absent pieces or maxWeight is passed on as null,
      // not as zero.
      writer.writeInt(RESPONSE_FIELDS[3], this@TravelerBaggagePrice.pieces)
      writer.writeInt(RESPONSE_FIELDS[4], this@TravelerBaggagePrice.maxWeight)
      writer.writeString(RESPONSE_FIELDS[5], this@TravelerBaggagePrice.weightUnit)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("boundIndex", "boundIndex", null, false, null),
          ResponseField.forCustomType("travelerId", "travelerId", null, false, CustomType.ID, null),
          ResponseField.forInt("pieces", "pieces", null, true, null),
          ResponseField.forInt("maxWeight", "maxWeight", null, true, null),
          ResponseField.forString("weightUnit", "weightUnit", null, true, null)
      )

      /**
       * Reads go by RESPONSE_FIELDS index: 1 is boundIndex, 2 is travelerId, and 3 to 5 are the
       * optional baggage limits. Reordering the array without updating these indices would swap
       * values between fields of the same kind, such as pieces and maxWeight.
       */
      operator fun invoke(reader: ResponseReader): TravelerBaggagePrice = TravelerBaggagePrice(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        boundIndex = reader.readInt(RESPONSE_FIELDS[1])!!,
        travelerId = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
        pieces = reader.readInt(RESPONSE_FIELDS[3]),
        maxWeight = reader.readInt(RESPONSE_FIELDS[4]),
        weightUnit = reader.readString(RESPONSE_FIELDS[5])
      )

      fun Mapper(): ResponseFieldMapper<TravelerBaggagePrice> = ResponseFieldMapper.invoke {
        TravelerBaggagePrice(it)
      }
    }
  }
}
