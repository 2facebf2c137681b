/*
 * Holds a booked order together with the data fetched for it and answers screen questions by
 * delegating to orderDetails, the extra-products query data, the per-segment ancillary information
 * and the boarding-pass metadata. Most getters recompute on every read from immutable fields. The
 * exception is checkinAvailabilityStatus, a var that only changes when generateCheckinStatus is
 * called, so it can lag behind the data until then. Extension functions convert to and from the
 * database entity, dropping any stored row without order details. They also pull card,
 * payment-method, tax-id and Google Pay settings out of the payment data.
 */
package com.peltatia.android.model

import com.peltatia.android.common.CountryPaymentSite
import com.peltatia.android.common.TaxIdRule
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.graphql.AncillaryInformationQuery
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.OrderStatus
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.airhelp
import com.peltatia.android.graphql.allowedCardAuthMethodsArray
import com.peltatia.android.graphql.allowedCardNetworksArray
import com.peltatia.android.graphql.baggageService
import com.peltatia.android.graphql.co2Compensation
import com.peltatia.android.graphql.fastTrack
import com.peltatia.android.graphql.findByCode
import com.peltatia.android.graphql.googlePayAdditionalData
import com.peltatia.android.graphql.lounge
import com.peltatia.android.graphql.mealPreference
import com.peltatia.android.graphql.toPaymentMethod
import com.peltatia.android.screen.payment.PaymentMethod
import com.peltatia.android.screen.payment.getSpecialPaymentSites
import com.peltatia.android.screen.payment.getTaxIdRules
import org.json.JSONArray
import java.time.ZonedDateTime

/**
 * A booked order as the app keeps it: the order itself (orderDetails) and what was fetched for it
 * (extra products on sale, payment methods, boarding passes, lounge and fast-track information,
 * refund status).
 */
data class Booking(
    val orderNumber: OrderNumber,
    val email: Email,
    val accessToken: AccessToken?,
    val availableExtraProductsData: AvailableExtraProductsQuery.Data?,
    val paymentData: PaymentDataQuery.Data?,
    val boardingPassMetadata: BoardingPassMetadata?,
    var checkinAvailabilityStatus: CheckinStatus,
    val orderDetails: OrderDetails,
    val isMarkedArchive: Boolean,
    val ancillaryInformation: AncillaryInformationQuery.Data?,
    val refundStatus: RefundStatus? = null,
) {
    val isCanceled: Boolean
        get() = orderDetails.isCanceled()

    val isChanged: Boolean
        get() = orderDetails.isChanged()

    /**
     * The order is still being booked or paid for.
     */
    val isOrderStatusPending: Boolean
        get() = orderDetails.orderStatus == OrderStatus.PROCESSING ||
            orderDetails.orderStatus == OrderStatus.PROCESSING_PAYMENT

    /**
     * Re-evaluated against the clock on each read; a departure time exactly equal to now still
     * counts as not departed.
     */
    val hasDeparted: Boolean
        get() = orderDetails.departureTime.isBefore(ZonedDateTime.now())

    val isFinished: Boolean
        get() = orderDetails.isFinished()

    /**
     * Products bought for the whole trip rather than per bound or segment.
     */
    val productsPerTrip: List<ProductPerPassenger>
        get() = orderDetails.trip.otherProducts

    /**
     * These extensions are called on a nullable receiver without a safe call, so each one must
     * accept a null product list itself.
     */
    val availableAirhelpProduct: AvailableExtraProductsQuery.AvailableExtraProduct?
        get() = availableExtraProductsData.airhelp

    val availableBaggageServiceProduct: AvailableExtraProductsQuery.AvailableExtraProduct?
        get() = availableExtraProductsData.baggageService

    val availableCO2CompensationProduct: AvailableExtraProductsQuery.AvailableExtraProduct?
        get() = availableExtraProductsData.co2Compensation

    val availableFastTrackProduct: AvailableExtraProductsQuery.AvailableExtraProduct?
        get() = availableExtraProductsData.fastTrack

    val availableLoungeProduct: AvailableExtraProductsQuery.AvailableExtraProduct?
        get() = availableExtraProductsData.lounge

    /**
     * True when the shop offers any one of the four baggage codes; a missing product list gives
     * false only if findByCode returns null for it.
     */
    fun ancillaryStoreBaggageAvailability() =
        listOf("BAGGAGE", "SECOND_BAG", "CABIN_BAGGAGE_PER_TRAVELER", "CABIN_BAGGAGE")
            .any { availableExtraProductsData.findByCode(it) != null }

    fun ancillaryStoreSeatAvailability() = availableExtraProductsData.findByCode("SEATING_SEATMAP") != null

    fun ancillaryStoreFastTrackAvailability() = availableFastTrackProduct != null

    fun ancillaryStoreLoungeAvailability() = availableLoungeProduct != null

    fun ancillaryStoreAirhelpAvailability() = availableAirhelpProduct != null

    fun ancillaryStoreMealPreferenceAvailability() = availableExtraProductsData.mealPreference != null

    fun ancillaryStoreBaggageServiceAvailability() = availableBaggageServiceProduct != null

    fun ancillaryStoreCO2CompensationAvailability() = availableCO2CompensationProduct != null

    fun getAvailableProductName(code: String): String? = availableExtraProductsData.findByCode(code)?.name

    /**
     * Returns a non-null Bound, so an index outside the bound list throws instead of yielding
     * null.
     */
    operator fun get(boundIndex: Int): Bound = orderDetails.bounds[boundIndex]

    /**
     * Unlike the one-index form, this is nullable and leaves range handling to orderDetails.get.
     */
    operator fun get(boundIndex: Int, segmentIndex: Int): Segment? = orderDetails.get(boundIndex, segmentIndex)

    /**
     * Compares by origin/destination pair: for bounds A→B and B→A, A→B gives true and B→A false. A
     * null bound gives true unless the list is empty, where null equals null gives false.
     */
    fun isNotLastBound(bound: Bound?): Boolean = bound?.ond != orderDetails.bounds.lastOrNull()?.ond

    /**
     * Walks the fetched ancillary data by 0-based customer bound index, then segment index, then
     * product code. A miss at any level, or null entries, yields null.
     */
    private fun ancillaryProduct(boundIndex: Int, segmentIndex: Int, code: String) =
        ancillaryInformation?.ancillaryInformation?.bounds
            ?.firstOrNull { it?.customerBoundIndex0Based == boundIndex }?.segments
            ?.firstOrNull { it?.customerSegmentIndex0Based == segmentIndex }?.ancillaryProducts
            ?.firstOrNull { it?.code == code }

    /**
     * Whether a lounge can be had at the segment's departure airport; null when the ancillary
     * information has not been fetched.
     */
    fun getLoungeAvailabilityPerSegment(boundIndex: Int, segmentIndex: Int): Boolean? =
        ancillaryInformation?.let { ancillaryProduct(boundIndex, segmentIndex, "LOUNGE") != null }

    /**
     * Null means the ancillary information was never fetched; false means it was fetched but lists
     * no FAST_TRACK product for that segment.
     */
    fun getFastTrackAvailabilityPerSegment(boundIndex: Int, segmentIndex: Int): Boolean? =
        ancillaryInformation?.let { ancillaryProduct(boundIndex, segmentIndex, "FAST_TRACK") != null }

    /**
     * Null when the segment has no LOUNGE product or its product info is not lounge info.
     */
    fun getLoungeInfo(boundIndex: Int, segmentIndex: Int): AncillaryInformationQuery.AsLoungeInfo? =
        ancillaryProduct(boundIndex, segmentIndex, "LOUNGE")?.productInfo?.asLoungeInfo

    /**
     * The first passenger with a matching id wins; an unknown id gives null.
     */
    fun getPassengerName(passengerId: String): String? =
        orderDetails.passengers.firstOrNull { it.id == passengerId }?.fullName

    /**
     * The booked segment flown on a boarding-pass leg.
     */
    fun getSegmentFromLeg(leg: BoardingPassMetadata.Leg): Segment? =
        orderDetails.segments.firstOrNull { it.matches(leg) }

    /**
     * Check-in can be bought while the shop offers it, has been bought when the trip holds it, and
     * is unknown until the shop's products are loaded.
     */
    fun generateCheckinStatus() {
        // Order matters: a bought check-in is reported as PURCHASED even when the shop data is
        // missing or no longer offers it.
        checkinAvailabilityStatus = when {
            productsPerTrip.any { it.product.productCode == "CHECK_IN" } -> CheckinStatus.PURCHASED
            // Because the property is a val, this null check smart-casts it for the next branch.
            availableExtraProductsData == null -> CheckinStatus.UNKNOWN
            availableExtraProductsData.findByCode("CHECK_IN") != null -> CheckinStatus.AVAILABLE
            else -> CheckinStatus.UNAVAILABLE
        }
    }

    /**
     * The boarding-pass helpers below all return null when no metadata has been fetched.
     */
    fun getBoardingGroup(passengerLegId: String, passengerId: String): String? =
        boardingPassMetadata?.getBoardingGroup(passengerLegId, passengerId)

    fun getPassengerSeat(passengerLeg: BoardingPassMetadata.PassengerLeg): String? =
        boardingPassMetadata?.getPassengerSeat(passengerLeg)

    fun getPassengerDetails(passengerId: String): BoardingPassMetadata.Passenger? =
        boardingPassMetadata?.getPassengerDetails(passengerId)

    /**
     * Returns an empty map rather than null when metadata is missing, so callers can iterate
     * directly.
     */
    fun getPassengerWalletUrls(legId: Int): Map<String, String?> =
        boardingPassMetadata?.getPassengerWalletUrls(legId) ?: emptyMap()

    fun getLegFromPassengerLegId(passengerLegId: String): BoardingPassMetadata.Leg? =
        boardingPassMetadata?.getLegFromPassengerLegId(passengerLegId)

    fun getBoardingPassUrl(passengerLegId: String): String? =
        boardingPassMetadata?.getBoardingPassUrl(passengerLegId)
}

/**
 * Returns null when the stored row has no order details; otherwise the check smart-casts
 * orderDetails to non-null for the constructor.
 */
fun BookingInDB.toBooking(): Booking? {
    if (orderDetails == null) {
        return null
    }

    // The arguments are positional and must follow Booking's parameter order.
    return Booking(
        orderNumber,
        email,
        accessToken,
        availableExtraProductsData,
        paymentData,
        boardingPassMetadata,
        checkinAvailabilityStatus,
        orderDetails,
        isMarkedArchive,
        ancillaryInformation,
        refundStatus
    )
}

/**
 * Here refundStatus comes before ancillaryInformation, the reverse of Booking's order, so the two
 * argument lists cannot be swapped between functions.
 */
fun Booking.toBookingInDB(): BookingInDB = BookingInDB(
    orderNumber,
    email,
    accessToken,
    availableExtraProductsData,
    paymentData,
    boardingPassMetadata,
    checkinAvailabilityStatus,
    orderDetails,
    isMarkedArchive,
    refundStatus,
    ancillaryInformation
)

/**
 * Returns null when there are no payment methods at all. It returns an empty list when methods
 * exist but none is a CARD method with cards. Cards from every CARD method are concatenated in
 * order, with duplicates kept.
 */
fun Booking.getAvailableCards(): List<PaymentDataQuery.CreditCard>? {
    if (paymentData?.paymentData?.availablePaymentMethods != null) {
        // paymentData is a val, so the outer null check lets this chain be read without safe
        // calls.
        val onlyCreditCardMethods = paymentData.paymentData.availablePaymentMethods.filter {
            it.type == "CARD"
        }

        val creditCards: MutableList<PaymentDataQuery.CreditCard> = mutableListOf()
        onlyCreditCardMethods.forEach {
            val cards = it.asCardPaymentMethod?.creditCards
            if (cards != null) {
                creditCards.addAll(cards)
            }
        }

        return creditCards
    }

    return null
}

/**
 * A single payment method can map to several PaymentMethod entries, so the results are flattened;
 * no payment data gives an empty list.
 */
fun Booking.getAvailablePaymentMethods(): List<PaymentMethod> {
    paymentData?.paymentData?.availablePaymentMethods?.let { methods ->
        return methods.flatMap { it.toPaymentMethod() }
    }

    return emptyList()
}

/**
 * Picks the first rule whose domains include the order's domain. It is null when the rules are
 * unavailable or none matches.
 */
fun Booking.getTaxIdRule(): TaxIdRule? {
    return getTaxIdRules()?.find { it.domains?.contains(orderDetails.domain) == true }
}

/**
 * True only when a site for the country "Korea" lists this order's domain; an unavailable site
 * list gives false.
 */
val Booking.inKoreanMarket: Boolean get() =
    getSpecialPaymentSites()?.filter { it.country == "Korea" }
        ?.any { it.domains?.contains(orderDetails.domain) == true } == true

fun getGooglePayAdditionalData(booking: Booking): PaymentDataQuery.AsGooglePayAdditionalData? =
    booking.paymentData?.googlePayAdditionalData?.asGooglePayAdditionalData

/**
 * Falls back to an empty JSONArray so the Google Pay request always gets an array, as with the
 * auth methods below.
 */
fun getAllowedCardNetworks(booking: Booking): JSONArray =
    getGooglePayAdditionalData(booking)?.allowedCardNetworksArray ?: JSONArray()

fun getAllowedCardAuthMethods(booking: Booking): JSONArray =
    getGooglePayAdditionalData(booking)?.allowedCardAuthMethodsArray ?: JSONArray()
