/*
 * Holds one booking and one selected bound, and turns them into LiveData for passengers, segments,
 * per-trip products and the airline info card. setBooking must run first; until then every query
 * sees a null booking. After that it answers the screen's queries: which extra product categories
 * to offer, whether a bound is the last one, and whether refund status should appear. The refund
 * status and confirmation data are public vars that are never assigned in this class.
 */
package com.peltatia.android.screen.itinerary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.model.AirhelpProductItem
import com.peltatia.android.model.BaggageExtraProductItem
import com.peltatia.android.model.BaggageServiceProductItem
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Bound
import com.peltatia.android.model.CO2CompensationProductItem
import com.peltatia.android.model.ExtraProductItem
import com.peltatia.android.model.FastTrackProductItem
import com.peltatia.android.model.LoungeProductItem
import com.peltatia.android.model.MealPreferenceProductItem
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.Passenger
import com.peltatia.android.model.ProductPerPassenger
import com.peltatia.android.model.RefundCase
import com.peltatia.android.model.RefundStatus
import com.peltatia.android.model.SeatmapExtraProductItem
import com.peltatia.android.model.Segment

class TripOverviewViewModel : ViewModel() {
    var booking: Booking? = null
    var bookingConfirmationInfo: BookingConfirmationQuery.Data? = null
    var bookingRefundStatus: RefundStatus? = null
    var bound: Bound? = null

    /**
     * Stays at -1 until setBooking runs.
     */
    var boundIndex = -1
    var bookingOrderNumber: OrderNumber = OrderNumber("")

    private val _airlineInfoState = MutableLiveData<AirlineInfoCardState>()
    val airlineInfoState: LiveData<AirlineInfoCardState> = _airlineInfoState

    private val _passengers = MutableLiveData<List<Passenger>>()
    val passengers: LiveData<List<Passenger>> = _passengers

    private val _segments = MutableLiveData<List<Segment>>()
    val segments: LiveData<List<Segment>> = _segments

    private val _bookingProductsWithoutId = MutableLiveData<List<ProductPerPassenger>>()
    val bookingProductsWithoutId: LiveData<List<ProductPerPassenger>> = _bookingProductsWithoutId
    var hideProductPerTrip: Boolean = true

    fun setBooking(bookingData: Booking, index: Int) {
        bookingOrderNumber   = bookingData.orderNumber
        boundIndex  = index
        booking     = bookingData
        // getOrNull turns an out-of-range index into a null bound instead of throwing.
        bound       = bookingData.orderDetails.bounds.getOrNull(boundIndex)

        _passengers.value = bookingData.orderDetails.trip.passengers
        _bookingProductsWithoutId.value = bookingData.productsPerTrip

        // If the bound is null, segments keeps whatever value it already had.
        bound?.let { _segments.value = it.segments }
        generateAirlineInfoState(bookingData)
    }

    private fun generateAirlineInfoState(bookingData: Booking) {
        val segments = bookingData.orderDetails.segments

        // Segments are de-duplicated by the booking carrier code, falling back to the operating
        // carrier code. Null and empty codes are dropped only afterwards. For example, codes AA,
        // AA, BB give [AA, BB]. Names are collected independently in the same way.
        val codes = segments.distinctBy { it.carrierBookingInfo?.carrierCode ?: it.operatingCarrierCode }
            .map { it.carrierBookingInfo?.carrierCode ?: it.operatingCarrierCode }
            .filterNotNull()
            .filter { it.isNotEmpty() }
            .toMutableList()

        val names = segments.distinctBy { it.carrierBookingInfo?.carrierName ?: it.operatingCarrierName }
            .map { it.carrierBookingInfo?.carrierName ?: it.operatingCarrierName }
            .filterNotNull()
            .filter { it.isNotEmpty() }
            .toMutableList()

        // The first remaining name and code become the card's carrier.
        val carrierName = names.removeFirstOrNull() ?: ""
        val carrierCode = codes.removeFirstOrNull() ?: ""

        // The last argument is the number of other distinct codes. For [AA, BB] that is 1; a
        // single carrier gives 0.
        _airlineInfoState.value = AirlineInfoCardState(carrierCode, carrierName, codes.size)
    }

    fun isNotLastBound(bound: Bound?): Boolean {
        // Bounds are compared by ond, not by identity. When the booking is null, any bound with a
        // non-null ond counts as not last.
        val boundOnd = bound?.ond
        val lastBoundOnd = booking?.orderDetails?.trip?.bounds?.last()?.ond

        return boundOnd != lastBoundOnd
    }

    fun getExtraServicesProducts() : List<ExtraProductItem> = getAllExtraServicesProducts().take(2)

    /** Every extra product category the booking can still buy, in the order below; the store lists them all. */
    fun getAllExtraServicesProducts() : List<ExtraProductItem> {
        // Departed or cancelled bookings offer no extras.
        if (isBookingNotActive()) return emptyList()

        val products = mutableListOf<ExtraProductItem>()

        /* Desired order of the extra product category items:
        1.   BaggageExtraProductItem
        2.   SeatmapExtraProductItem
        3.   FastTrackProductItem
        4.   LoungeProductItem
        5.   AirhelpProductItem
        6.   MealPreferenceProductItem
        7.   BaggageServiceProductItem
        8.   CO2CompensationProductItem */

        if (booking?.ancillaryStoreBaggageAvailability() == true) {
            products.add(BaggageExtraProductItem(UiText.StringResource(R.string.baggage_title)))
        }

        if (booking?.ancillaryStoreSeatAvailability() == true) {
            products.add(SeatmapExtraProductItem(UiText.StringResource(R.string.seats_container_modal_title)))
        }

        if (booking?.ancillaryStoreFastTrackAvailability() == true) {
            // The fast track, lounge, baggage service and CO2 items use the booking's product name
            // as a dynamic string. The other items use fixed string resources.
            val productName = booking?.getAvailableProductName("FAST_TRACK") ?: ""
            products.add(FastTrackProductItem(UiText.DynamicString(productName)))
        }

        if (booking?.ancillaryStoreLoungeAvailability() == true) {
            val productName = booking?.getAvailableProductName("LOUNGE") ?: ""
            products.add(LoungeProductItem(UiText.DynamicString(productName)))
        }

        if (booking?.ancillaryStoreAirhelpAvailability() == true) {
            products.add(AirhelpProductItem(UiText.StringResource(R.string.airhelp_title)))
        }

        if (booking?.ancillaryStoreMealPreferenceAvailability() == true) {
            products.add(MealPreferenceProductItem(UiText.StringResource(R.string.meal_preference_title)))
        }

        if (booking?.ancillaryStoreBaggageServiceAvailability() == true) {
            val productName = booking?.getAvailableProductName("BAGGAGE_SERVICE") ?: ""
            products.add(BaggageServiceProductItem(UiText.DynamicString(productName)))
        }

        if (booking?.ancillaryStoreCO2CompensationAvailability() == true) {
            val productName = booking?.getAvailableProductName("CO2_COMPENSATION") ?: ""
            products.add(CO2CompensationProductItem(UiText.DynamicString(productName)))
        }

        // getExtraServicesProducts returns only the first two available categories, in the order above.
        return products
    }

    fun hasRefundStatus(): Boolean {
        // Refund status only applies to cancelled or changed bookings.
        if (booking?.isCanceled != true && booking?.isChanged != true)
            return false

        // Passes if there are cases or the status is presentable. Presentable with null cases
        // still ends at the final false. Presentable with an empty case list returns true, because
        // none on an empty list is true.
        if (bookingRefundStatus?.cases.isNullOrEmpty() && bookingRefundStatus?.isPresentable() != true)
            return false

        // True only when no normal refund case has an accepted voucher. Cases of other types are
        // ignored.
        bookingRefundStatus?.cases?.let { refundCases ->
            return refundCases
                .filterIsInstance<RefundCase.Normal>()
                .none { it.hasAcceptedVoucher }
        }

        return false
    }

    private fun hasDeparted(): Boolean = booking?.hasDeparted == true
    fun isBookingNotActive(): Boolean = hasDeparted() || booking?.isCanceled == true

    /**
     * Runs the same eight availability checks as getAllExtraServicesProducts but without the
     * active-booking guard. For a departed booking the count can therefore be non-zero while the
     * list is empty.
     */
    fun totalCategoriesOfAvailableProducts() : Int {
        var categoryCount = 0
        if (booking?.ancillaryStoreBaggageAvailability() == true) categoryCount += 1
        if (booking?.ancillaryStoreSeatAvailability() == true) categoryCount += 1
        if (booking?.ancillaryStoreFastTrackAvailability() == true) categoryCount += 1
        if (booking?.ancillaryStoreLoungeAvailability() == true) categoryCount += 1
        if (booking?.ancillaryStoreAirhelpAvailability() == true) categoryCount += 1
        if (booking?.ancillaryStoreMealPreferenceAvailability() == true) categoryCount += 1
        if (booking?.ancillaryStoreBaggageServiceAvailability() == true) categoryCount += 1
        if (booking?.ancillaryStoreCO2CompensationAvailability() == true) categoryCount += 1

        return categoryCount
    }
}
