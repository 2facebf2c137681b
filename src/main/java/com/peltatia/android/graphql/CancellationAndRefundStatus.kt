/*
 * Turns the result of the cancellation-and-refund GraphQL query into the app's RefundStatus model,
 * and converts the raw query data to and from a JSON string. toRefundStatus walks every refund
 * case and passes each provider booking to toRefundCase. That function uses the linked shape when
 * present; otherwise it builds a normal case that carries the case's cancel reason and converted
 * payouts. Each money field goes through toPrice and then format to become a display string.
 * Steps, payouts, payment methods, refunded products and refunded bookings each have their own
 * small mapper, and no state is shared between calls.
 */
package com.peltatia.android.graphql

import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.response.OperationResponseParser
import com.peltatia.android.graphql.type.ProviderBookingResult
import com.peltatia.android.graphql.type.RefundCaseCancelReason
import com.peltatia.android.graphql.type.RefundCaseStep
import com.peltatia.android.model.AirlineLogo
import com.peltatia.android.model.BoundOnD
import com.peltatia.android.model.Price
import com.peltatia.android.model.RefundCase
import com.peltatia.android.model.RefundPaymentMethod
import com.peltatia.android.model.RefundPayout
import com.peltatia.android.model.RefundStatus
import com.peltatia.android.model.RefundStep
import com.peltatia.android.model.RefundedProduct
import com.peltatia.android.model.RefundedProviderBooking
import com.peltatia.android.model.format
import com.peltatia.android.model.isZero
import com.peltatia.android.model.plus
import okio.Buffer
import java.math.BigDecimal

/**
 * Writes the data as JSON with a two-space indent; a null receiver gives null instead of an empty
 * string.
 */
fun CancellationAndRefundStatusQuery.Data?.fromCancellationAndRefundStatus(): String? {
  return this?.let {
    it.toJson(indent = "  ")
  }
}

/**
 * A new query instance is created only to supply its response field mapper to the parser, together
 * with the default scalar adapters; a null string gives null without parsing.
 */
fun String?.toCancellationAndRefundStatus(): CancellationAndRefundStatusQuery.Data? {
  return this?.let {
    with(CancellationAndRefundStatusQuery()) {
      OperationResponseParser(this, this.responseFieldMapper(), ScalarTypeAdapters.DEFAULT)
          .parse(Buffer().writeUtf8(it))
          .data
    }
  }
}

fun CancellationAndRefundStatusQuery.Data.toRefundStatus(): RefundStatus {
  // Payouts are converted inside the booking loop, so every booking of a case gets the same payout
  // list. For example, a case with two bookings and one payout yields two RefundCase entries, each
  // carrying that one payout. Bookings mapped to null are dropped, and a missing order, status or
  // case list gives an empty list.
  val refundCases: List<RefundCase> =
      orderNew?.refundStatus?.cases?.flatMap { case ->
        case.providerBookings.mapNotNull {
          it.toRefundCase(
              case.cancelReason,
              case.refundPayouts.map { refundPayout: CancellationAndRefundStatusQuery.RefundPayout ->
                refundPayout.toRefundPayout()
              })
        }
      } ?: listOf()

  val title: String? = orderNew?.refundStatus?.title
  val description: String? = orderNew?.refundStatus?.description
  // toPrice is called on a possibly null fragment, so any missing link in the chain, or a null
  // result from toPrice, leaves the total as null.
  val refundedCasesTotalAmount: String? =
      orderNew
          ?.refundStatus
          ?.refundedCasesTotalAmount
          ?.fragments
          ?.currencyAmountFragment
          .toPrice()
          ?.format()
  // A missing site context or brand gives an empty brand name rather than null.
  val brand: String = siteContext?.brand?.name.orEmpty()
  return RefundStatus(
      cases = refundCases,
      title = title,
      description = description,
      refundedCasesTotalAmount = refundedCasesTotalAmount,
      brandName = brand)
}

fun CancellationAndRefundStatusQuery.ProviderBooking.toRefundCase(
    cancelReason: RefundCaseCancelReason,
    refundPayouts: List<RefundPayout>
): RefundCase? {
  // parseRelatedRefundCaseProviderBooking never returns null, so whenever the linked shape is
  // present it wins and the normal parse below is skipped.
  asRefundCaseRelatedProviderBooking?.let {
    val parseRelatedRefundCaseProviderBooking = it.parseRelatedRefundCaseProviderBooking()
    if (parseRelatedRefundCaseProviderBooking != null) {
      return parseRelatedRefundCaseProviderBooking
    }
  }
  // The normal shape may itself be null here; the parser still builds a case from defaults in that
  // situation.
  val parseRefundCaseProviderBooking =
      asRefundCaseProviderBooking.parseRefundCaseProviderBooking(cancelReason, refundPayouts)
  return parseRefundCaseProviderBooking
}

/**
 * Only the four text fields are copied; a linked case carries no steps, payouts, logo or bounds.
 */
fun CancellationAndRefundStatusQuery.AsRefundCaseRelatedProviderBooking
.parseRelatedRefundCaseProviderBooking(): RefundCase {
  val lastUpdatedUTC: String = lastUpdatedUTC
  val reference: String = reference
  val title: String = title
  val description: String = description
  val parseRelatedRefundCaseProviderBooking =
      RefundCase.Linked(
          lastUpdatedUTC = lastUpdatedUTC,
          reference = reference,
          title = title,
          description = description)
  return parseRelatedRefundCaseProviderBooking
}

/**
 * A null receiver still yields a Normal case: empty reference, empty steps and bounds, false
 * flags, and a logo with both images null.
 */
fun CancellationAndRefundStatusQuery.AsRefundCaseProviderBooking?.parseRefundCaseProviderBooking(
    cancelReason: RefundCaseCancelReason,
    refundPayouts: List<RefundPayout>
): RefundCase? {
  // Only the ORPHANED_FUNDS reason can make this return null; every other reason always produces a
  // case.
  if (cancelReason == RefundCaseCancelReason.ORPHANED_FUNDS) {
    // skip orphaned-funds bookings that still have an open refund request step
    if (this?.exclude() == true) {
      return null
    }
  }
  val result: ProviderBookingResult? = this?.providerBookingResult
  val lastUpdatedUTC: String? = this?.lastUpdatedUTC
  val reference: String = this?.reference ?: ""
  val steps = this?.steps?.map { it.toRefundStep() } ?: emptyList()
  val hasAcceptedVoucher: Boolean = this?.hasAcceptedVoucher ?: false
  val cc2Carrier: Boolean = this?.cc2Carrier ?: false
  val title: String? = this?.title
  val description: String? = this?.description
  val logo =
      AirlineLogo(
          large = this?.logo?.large,
          darkModeLarge = this?.logo?.darkModeLarge,
      )
  val bounds = this?.bounds?.map { BoundOnD(origin = it.origin, destination = it.destination) }
      ?: emptyList()
  val parseRefundCaseProviderBooking =
      RefundCase.Normal(
          providerBookingResult = result,
          lastUpdatedUTC = lastUpdatedUTC,
          reference = reference,
          steps = steps,
          cancelReason = cancelReason,
          hasAcceptedVoucher = hasAcceptedVoucher,
          cc2Carrier = cc2Carrier,
          title = title,
          description = description,
          airlineLogo = logo,
          boundsTitle = bounds,
          refundPayouts = refundPayouts)
  return parseRefundCaseProviderBooking
}

/**
 * True when at least one step is both incomplete and one of the three refund-request steps. For
 * example, an incomplete REQUESTED_REFUND_FROM_PROVIDER step gives true, while the same step
 * marked completed does not count.
 */
fun CancellationAndRefundStatusQuery.AsRefundCaseProviderBooking.exclude():
    Boolean {
  return steps.any {
    !it.completed &&
        listOf(
                RefundCaseStep.CUSTOMER_REQUESTED_REFUND_FROM_PROVIDER,
                RefundCaseStep.REFUND_REQUEST_RECEIVED_FROM_CUSTOMER,
                RefundCaseStep.REQUESTED_REFUND_FROM_PROVIDER)
            .contains(it.step)
  }
}

fun CancellationAndRefundStatusQuery.Step.toRefundStep(): RefundStep {
  val completed: Boolean = completed
  val step: RefundCaseStep = step
  val title: String = title
  val description: String = description
  val isVisible: Boolean = isVisible
  val parseStep = RefundStep(completed, step, title, description, isVisible)

  return parseStep
}

/**
 * Each amount is converted to a Price and formatted, so a null from toPrice becomes a null string
 * in the payout.
 */
fun CancellationAndRefundStatusQuery.RefundPayout.toRefundPayout(): RefundPayout {
  val manuallyCalculatedRefund: String? =
      manuallyCalculatedRefundAmount.fragments.currencyAmountFragment.toPrice()?.format()
  val handlingFee: String? =
      refundHandlingFee.fragments.currencyAmountFragment.toPrice()?.format()
  val nonBankAddition: String? =
      refundNonBankAddition.fragments.currencyAmountFragment.toPrice()?.format()
  val paymentMethod: RefundPaymentMethod = refundPaymentMethod.toRefundPaymentMethod()
  val products: List<RefundedProduct> = refundedProducts.map { it.toRefundedProduct() }
  // The products total is the only amount whose own field may be null, hence the safe calls on it.
  val productsTotal: String? =
      refundedProductsTotalAmount?.fragments?.currencyAmountFragment.toPrice()?.format()
  val providerBookings: List<RefundedProviderBooking> =
      refundedProviderBookings.map { it.toRefundedProviderBooking() }
  val totalRefunded: String? =
      totalRefundedAmount.fragments.currencyAmountFragment.toPrice()?.format()
  // The offset prices reuse the handling fee's currency code and exponent, so both offset strings
  // are in the fee's currency. If toPrice gives null, offsetHandlingFee becomes an empty string.
  val handlingFeeCurrency = refundHandlingFee.fragments.currencyAmountFragment.currency
  // handling fee offset by 10000 in its own currency, shown as an absolute amount
  val offsetHandlingFee: String =
      refundHandlingFee.fragments.currencyAmountFragment.toPrice()
          ?.plus(Price(BigDecimal.valueOf(10000), handlingFeeCurrency.code, handlingFeeCurrency.exponent))
          ?.let { it.copy(value = it.value.abs()).format() }
          ?: ""
  // The bare offset is formatted even when the handling fee itself has no price.
  val offsetAmount =
      Price(BigDecimal.valueOf(10000), handlingFeeCurrency.code, handlingFeeCurrency.exponent).format()
  // The comparison with true means a missing price counts as not zero, and the same applies to the
  // manual refund flag below.
  val isHandlingFeeZero: Boolean =
      refundHandlingFee.fragments.currencyAmountFragment.toPrice()?.isZero() == true
  val isManuallyCalculatedRefundZero: Boolean =
      manuallyCalculatedRefundAmount.fragments.currencyAmountFragment.toPrice()?.isZero() == true
  return RefundPayout(
      manuallyCalculatedRefund,
      handlingFee,
      nonBankAddition,
      paymentMethod,
      products,
      productsTotal,
      providerBookings,
      totalRefunded,
      offsetHandlingFee,
      offsetAmount,
      isHandlingFeeZero,
      isManuallyCalculatedRefundZero)
}

/**
 * A null payment subtype becomes an empty string; the card number and payment type are passed
 * through unchanged.
 */
fun CancellationAndRefundStatusQuery.RefundPaymentMethod.toRefundPaymentMethod(): RefundPaymentMethod {
  return RefundPaymentMethod(maskedCardNumber, paymentSubType ?: "", paymentType)
}

fun CancellationAndRefundStatusQuery.RefundedProduct.toRefundedProduct(): RefundedProduct {
  // The refunded amount is null whenever toPrice gives no price.
  return RefundedProduct(name, refundedAmount.fragments.currencyAmountFragment.toPrice()?.format())
}

fun CancellationAndRefundStatusQuery.RefundedProviderBooking.toRefundedProviderBooking(): RefundedProviderBooking {
  // Each bound keeps only its origin and destination, in the same order as the query.
  val bounds = bounds.map { BoundOnD(origin = it.origin, destination = it.destination) }
  val refundedAmount: String? = refundedAmount.fragments.currencyAmountFragment.toPrice()?.format()
  return RefundedProviderBooking(bounds, refundedAmount)
}
