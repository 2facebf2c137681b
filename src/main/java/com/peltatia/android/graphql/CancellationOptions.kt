/*
 * Converts cancellation options mutation data between Apollo-generated types, a JSON string and
 * app models. fromCancellationOptions and toCancellationOptions form a pair: the first prints Data
 * as indented JSON, and the second parses that JSON back through the operation's own field mapper.
 * toRefundOfferModel builds a refund offer model, taking currency, brand, total price and payment
 * details from optional site context and booking confirmation data. Private helpers map the
 * reason, the non-refundable products and the payment type.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.response.OperationResponseParser
import com.peltatia.android.common.toZoneDateTime
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.graphql.type.CancellationRefundOfferReason
import com.peltatia.android.model.CancellationOption
import com.peltatia.android.model.CancellationReason
import com.peltatia.android.model.ExtraProductTexts
import com.peltatia.android.model.NonRefundableProduct
import com.peltatia.android.model.format
import com.peltatia.android.model.priceOf
import com.peltatia.android.net.totalPrice
import okio.Buffer
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * A null receiver gives null; otherwise Data is written as JSON indented by two spaces, which
 * toCancellationOptions reads back.
 */
fun CancellationOptionsMutation.Data?.fromCancellationOptions(): String? =
    this?.let { it.toJson("  ") }

fun String?.toCancellationOptions(): CancellationOptionsMutation.Data? =
    this?.let {
        // A fresh operation is used only for its responseFieldMapper, which decides how the JSON
        // is read into Data.
        val operation = CancellationOptionsMutation()
        val jsonResponseParser =
            OperationResponseParser(
                operation,
                operation.responseFieldMapper(),
                ScalarTypeAdapters.DEFAULT
            )

        // The string goes into an okio Buffer as UTF-8 because the parser reads from a source; the
        // result is null when the response holds no data.
        jsonResponseParser.parse(Buffer().writeUtf8(it)).data
    }

fun CancellationOptionsMutation.RefundOffer.toRefundOfferModel(
    siteContext: BookingConfirmationQuery.SiteContext?,
    bookingConfirmationData: BookingConfirmationQuery.Data?,
    dateFormatterPattern: String
): CancellationOption.RefundOffer {
    val nonNullExpirationDateTimeUTC = expirationDateTimeUTC
    val formatter = DateTimeFormatter.ofPattern(dateFormatterPattern)

    // dateFormatterPattern must match expirationDateTimeUTC exactly, or LocalDateTime.parse throws
    // DateTimeParseException.
    val localDateTime = LocalDateTime.parse(nonNullExpirationDateTimeUTC, formatter)
    // ZoneOffset.UTC.toString() is "Z", the offset id given to toZoneDateTime.
    val expiryZoneOffset = ZoneOffset.UTC.toString()
    val zonedDateTime = localDateTime.toZoneDateTime(expiryZoneOffset)

    // With no site context or site currency, amounts are priced in EUR with exponent 2.
    val currencyCode = siteContext?.siteCurrency?.code ?: "EUR"
    val currencyExponent = siteContext?.siteCurrency?.exponent ?: 2
    // A non-BigDecimal value makes the cast throw ClassCastException; null gives 0, and toInt()
    // drops the fraction, so 12.75 becomes 12. The next three lines work the same way, and the
    // offer id uses toLong().
    val airlineFeeAmount = (airlineFee as BigDecimal?)?.toInt() ?: 0
    val handlingFeeAmount = (handlingFee as BigDecimal?)?.toInt() ?: 0
    val refundableAmountAmount = (refundableAmount as BigDecimal?)?.toInt() ?: 0
    val totalAmount = (totalAmountForNonRefundableProducts as BigDecimal?)?.toInt() ?: 0
    val offerId = (refundOfferId as BigDecimal?)?.toLong() ?: 0L

    // Payment type and masked card number come only from the first payment product; with no
    // booking data or no products both are empty strings.
    return CancellationOption.RefundOffer(
        airlineFee = airlineFeeAmount.priceOf(currencyCode, currencyExponent),
        expirationDatetimeUTC = zonedDateTime,
        handlingFee = handlingFeeAmount.priceOf(currencyCode, currencyExponent),
        id = offerId,
        reason = refundOfferReason.toCancellationReasonModel(),
        refundableAmount = refundableAmountAmount.priceOf(currencyCode, currencyExponent),
        refundableAmountInChargingCurrency = refundableAmountInChargingCurrency?.fragments?.currencyAmountFragment.toPrice(),
        totalAmountForNonRefundableProducts = totalAmount.priceOf(currencyCode, currencyExponent),
        nonRefundableProducts = nonRefundableProducts?.map { nonRefundableProduct ->
            nonRefundableProduct.toNonRefundableProductModel(currencyCode, currencyExponent)
        } ?: listOf(),
        title = refundOfferTitle,
        description = refundOfferDescription,
        detailedDescription = refundOfferDetailedDescription,
        totalPrice = bookingConfirmationData?.totalPrice().valueOrDashes().toString(),
        brandName = siteContext?.brand?.name ?: "",
        paymentType = bookingConfirmationData?.orderNew?.paymentProducts?.firstOrNull()?.toPaymentType() ?: "",
        cardNumber = bookingConfirmationData?.orderNew?.paymentProducts?.firstOrNull()?.maskedCardNumber ?: ""
    )
}

/**
 * For example, code CREDITCARD with name Card and sub type Gold gives "Card (Gold)". An unlisted
 * code with no alternative name gives the name in brackets, such as "(Transfer)".
 */
private fun BookingConfirmationQuery.PaymentProduct.toPaymentType() =
    when {
        code == "CREDITCARD" && cardSubType != null -> "$name ($cardSubType)"
        code == "CREDITCARD" -> name
        code == "WALLET_PAYMENT_METHOD" -> productSummaryAlternativeName ?: ""
        else -> productSummaryAlternativeName ?: "($name)"
    }

/**
 * The when has no else branch, so adding a CancellationRefundOfferReason constant breaks
 * compilation until it is mapped here.
 */
private fun CancellationRefundOfferReason.toCancellationReasonModel(): CancellationReason =
    when (this) {
        CancellationRefundOfferReason.VOID -> CancellationReason.VOID
        CancellationRefundOfferReason.TWENTYFOUR_HOUR_RULE -> CancellationReason.TWENTYFOUR_HOUR_RULE
        CancellationRefundOfferReason.TWENTYFOUR_HOUR_BR_RULE -> CancellationReason.TWENTYFOUR_HOUR_BR_RULE
        CancellationRefundOfferReason.CANCEL_FOR_ANY_REASON -> CancellationReason.CANCEL_FOR_ANY_REASON
        CancellationRefundOfferReason.SCHEDULE_CHANGE_REFUND -> CancellationReason.SCHEDULE_CHANGE_REFUND
        CancellationRefundOfferReason.TICKET_RULES -> CancellationReason.TICKET_RULES
        CancellationRefundOfferReason.UNKNOWN__ -> CancellationReason.UNKNOWN
    }

private fun CancellationOptionsMutation.NonRefundableProduct.toNonRefundableProductModel(
    currencyCode: String,
    currencyExponent: Int
): NonRefundableProduct {

    // Like the refund offer fees, a null amount gives 0 and any fraction is dropped before
    // pricing.
    val priceAmount = (amount as BigDecimal?)?.toInt() ?: 0

    return NonRefundableProduct(
        name = name,
        productSummaryAlternativeName = productSummaryAlternativeName,
        amount = priceAmount.priceOf(currencyCode, currencyExponent).format().valueOrDashes().toString()
    )
}

fun CancellationOptionsMutation.IncludedCancellationProduct.toCancellationProductModel() =
    CancellationOption.CancellationProduct(
        id = id,
        name = name,
        code = code,
        texts = texts.toExtraProductTextsModel()
    )

private fun CancellationOptionsMutation.Texts.toExtraProductTextsModel(): ExtraProductTexts =
    ExtraProductTexts(
        legalInformation = legalInformation,
        upsellTextWhenBooked = upsellTextWhenBooked
    )
