/*
 * Maps a payment response fragment to and from Apollo's response reader and writer. The companion
 * holds the fragment's query text and RESPONSE_FIELDS. Each position in RESPONSE_FIELDS ties one
 * property to its response field, and marshaller, invoke and the array all follow that same order.
 * Mapper hands invoke to Apollo so the fragment can be built from a response.
 */
package com.peltatia.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.peltatia.android.graphql.type.PaymentResponseType

/**
 * The answer to placing an add-on order paid with a wallet (Google Pay, PayPal).
 */
@Suppress("UNCHECKED_CAST")
data class WalletPaymentResponseFragment(
  val __typename: String = "PaymentResponse",
  val success: Boolean,
  val type: PaymentResponseType,
  val message: String?,
  val secondsToBlock: Int?,
  val orderNumber: String,
  val payPageUrl: String?,
  val redirectMethod: String?
) : GraphqlFragment {
  /**
   * Writes every property under the ResponseField at the same index that invoke reads it from, so
   * changing a field means changing this method, invoke and RESPONSE_FIELDS together.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@WalletPaymentResponseFragment.__typename)
    writer.writeBoolean(RESPONSE_FIELDS[1], this@WalletPaymentResponseFragment.success)
    // The enum goes out as its rawValue string, which invoke reads back as a string before
    // converting it.
    writer.writeString(RESPONSE_FIELDS[2], this@WalletPaymentResponseFragment.type.rawValue)
    writer.writeString(RESPONSE_FIELDS[3], this@WalletPaymentResponseFragment.message)
    // The writer is passed a null for the four properties that RESPONSE_FIELDS marks as nullable.
    writer.writeInt(RESPONSE_FIELDS[4], this@WalletPaymentResponseFragment.secondsToBlock)
    writer.writeString(RESPONSE_FIELDS[5], this@WalletPaymentResponseFragment.orderNumber)
    writer.writeString(RESPONSE_FIELDS[6], this@WalletPaymentResponseFragment.payPageUrl)
    writer.writeString(RESPONSE_FIELDS[7], this@WalletPaymentResponseFragment.redirectMethod)
  }

  companion object {
    /**
     * The fragment text sent with queries; its field list mirrors RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment WalletPaymentResponseFragment on PaymentResponse {
        |  __typename
        |  success
        |  type
        |  message
        |  secondsToBlock
        |  orderNumber
        |  payPageUrl
        |  redirectMethod
        |}
        """.trimMargin()

    /**
     * The fourth argument says whether the field may be null, and it matches the Kotlin
     * nullability of the property at the same index.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("message", "message", null, true, null),
        ResponseField.forInt("secondsToBlock", "secondsToBlock", null, true, null),
        ResponseField.forString("orderNumber", "orderNumber", null, false, null),
        ResponseField.forString("payPageUrl", "payPageUrl", null, true, null),
        ResponseField.forString("redirectMethod", "redirectMethod", null, true, null)
    )

    /**
     * Required fields are read with !!, so a response without __typename, success, type or
     * orderNumber throws NullPointerException here instead of giving a partial object.
     */
    operator fun invoke(reader: ResponseReader): WalletPaymentResponseFragment = WalletPaymentResponseFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      success = reader.readBoolean(RESPONSE_FIELDS[1])!!,
      type = PaymentResponseType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
      message = reader.readString(RESPONSE_FIELDS[3]),
      secondsToBlock = reader.readInt(RESPONSE_FIELDS[4]),
      orderNumber = reader.readString(RESPONSE_FIELDS[5])!!,
      payPageUrl = reader.readString(RESPONSE_FIELDS[6]),
      redirectMethod = reader.readString(RESPONSE_FIELDS[7])
    )

    /**
     * Wraps invoke so that Apollo can build this fragment from a reader.
     */
    fun Mapper(): ResponseFieldMapper<WalletPaymentResponseFragment> = ResponseFieldMapper.invoke {
      WalletPaymentResponseFragment(it)
    }
  }
}
