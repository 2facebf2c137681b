/*
 * Maps the AddonPaymentResponse fragment to a Kotlin data class for the Apollo runtime.
 * FRAGMENT_DEFINITION holds the fragment's GraphQL text, invoke builds an instance from a response
 * reader, and marshaller writes it back out. Reading and writing both go by index into
 * RESPONSE_FIELDS, so its order must match the property order used in each.
 */
package com.peltatia.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.type.PaymentResponseType

/**
 * The answer to placing an add-on order: whether it went through and what the client does next
 * (see PaymentResponseType).
 */
@Suppress("UNCHECKED_CAST")
data class AddonPaymentResponseFragment(
  val __typename: String = "AddonPaymentResponse",
  val success: Boolean,
  val type: PaymentResponseType,
  val message: String?,
  val secondsToBlock: Int?,
  val orderNumber: String,
  val payPageUrl: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@AddonPaymentResponseFragment.__typename)
    writer.writeBoolean(RESPONSE_FIELDS[1], this@AddonPaymentResponseFragment.success)
    // The enum is written as its raw string, the same form that invoke converts with
    // PaymentResponseType.safeValueOf.
    writer.writeString(RESPONSE_FIELDS[2], this@AddonPaymentResponseFragment.type.rawValue)
    writer.writeString(RESPONSE_FIELDS[3], this@AddonPaymentResponseFragment.message)
    writer.writeInt(RESPONSE_FIELDS[4], this@AddonPaymentResponseFragment.secondsToBlock)
    writer.writeString(RESPONSE_FIELDS[5], this@AddonPaymentResponseFragment.orderNumber)
    writer.writeString(RESPONSE_FIELDS[6], this@AddonPaymentResponseFragment.payPageUrl)
  }

  companion object {
    /**
     * Plain text, not minified here; its selection lists the same seven fields as RESPONSE_FIELDS,
     * in the same order.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment AddonPaymentResponseFragment on AddonPaymentResponse {
        |  __typename
        |  success
        |  type
        |  message
        |  secondsToBlock
        |  orderNumber
        |  payPageUrl
        |}
        """.trimMargin()

    /**
     * message, secondsToBlock and payPageUrl are optional (true), matching the three nullable
     * properties; the other four fields are required.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("message", "message", null, true, null),
        ResponseField.forInt("secondsToBlock", "secondsToBlock", null, true, null),
        ResponseField.forString("orderNumber", "orderNumber", null, false, null),
        ResponseField.forString("payPageUrl", "payPageUrl", null, true, null)
    )

    /**
     * Required fields are forced with !!, so a missing orderNumber throws NullPointerException.
     * Optional fields pass through, so a response with success false, a message and no payPageUrl
     * builds an instance whose payPageUrl is null.
     */
    operator fun invoke(reader: ResponseReader): AddonPaymentResponseFragment = AddonPaymentResponseFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      success = reader.readBoolean(RESPONSE_FIELDS[1])!!,
      type = PaymentResponseType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
      message = reader.readString(RESPONSE_FIELDS[3]),
      secondsToBlock = reader.readInt(RESPONSE_FIELDS[4]),
      orderNumber = reader.readString(RESPONSE_FIELDS[5])!!,
      payPageUrl = reader.readString(RESPONSE_FIELDS[6])
    )

    fun Mapper(): ResponseFieldMapper<AddonPaymentResponseFragment> = ResponseFieldMapper.invoke {
      AddonPaymentResponseFragment(it)
    }
  }
}
