/*
 * Drives the booking confirmation screen from two sources. The first is a local Booking, whose
 * setter refreshes isOneWayTrip and the orderDetails LiveData. The second is the GraphQL
 * BookingConfirmationQuery.Data passed to setBookingInfo, which fills the header. Extension
 * properties on that query data, such as baggage, seat and lounge, decide which ancillary products
 * are offered, both as a list of product cards and as a count of categories. Checked baggage
 * already bought on any bound unlocks second-baggage offers. shouldAnimate stays true until both
 * sources have been supplied.
 */
package com.peltatia.android.screen.booking

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.baggage
import com.peltatia.android.graphql.cabinBaggage
import com.peltatia.android.graphql.secondBaggage
import com.peltatia.android.graphql.seat
import com.peltatia.android.graphql.airhelp
import com.peltatia.android.graphql.baggageService
import com.peltatia.android.graphql.co2Compensation
import com.peltatia.android.graphql.fastTrack
import com.peltatia.android.graphql.lounge
import com.peltatia.android.graphql.mealPreference
import com.peltatia.android.model.BaggageExtraProductItem
import com.peltatia.android.model.Booking
import com.peltatia.android.model.ExtraProductItem
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.SeatmapExtraProductItem
import com.peltatia.android.model.TripType

class BookingConfirmationViewModel : ViewModel() {
    private var bookingInfo: BookingConfirmationQuery.Data? = null
    var booking: Booking? = null
        set(value) {
            field = value
            // Reads the field assigned just above, so that assignment must come first. One-way is
            // judged by bound count, not tripType: two bounds give false, and a null booking gives
            // null == 1, which is also false.
            isOneWayTrip = (booking?.orderDetails?.bounds?.size == 1)
            // Setting .value requires the main thread, so booking must be assigned there.
            _orderDetails.value = booking?.orderDetails
        }
    /**
     * Starts false and is only recomputed when booking is set.
     */
    var isOneWayTrip: Boolean = false
    //------------------------------------------------------------------------------------------
    //
    // Header.
    //
    //------------------------------------------------------------------------------------------
    private val _headerState = MutableLiveData<BookingConfirmationHeaderState>()
    val headerState: LiveData<BookingConfirmationHeaderState>
        get() = _headerState
    //------------------------------------------------------------------------------------------
    //
    // Detailed information.
    //
    //------------------------------------------------------------------------------------------
    private val _orderDetails = MutableLiveData<OrderDetails?>()
    val orderDetails: LiveData<OrderDetails?>
        get() = _orderDetails

    fun setBookingInfo(localBookingInfo: BookingConfirmationQuery.Data?) {
        bookingInfo = localBookingInfo
        // Always publishes a header, even for null data; each missing field becomes an empty
        // string.
        _headerState.value = BookingConfirmationHeaderState(
            localBookingInfo?.orderNew?.orderNumber ?: "",
            localBookingInfo?.orderNew?.customerDetails?.phone ?: "",
            localBookingInfo?.orderNew?.customerDetails?.email ?: ""
        )
    }

    fun getBookingInfo(): BookingConfirmationQuery.Data? {
        return bookingInfo
    }

    fun shouldAnimate(): Boolean {
        // True while any input is missing. setBookingInfo with non-null data and the booking
        // setter must both have run before this turns false.
        return booking == null || headerState.value == null || orderDetails.value == null || bookingInfo == null
    }

    //------------------------------------------------------------------------------------------
    //
    // Extra products.
    //
    //------------------------------------------------------------------------------------------
    fun getAvailableExtraProducts(): List<ExtraProductItem> {
        val result = mutableListOf<ExtraProductItem>()
        // && binds tighter than ||, so second baggage counts only when checked baggage was bought
        // on some bound. For example, with only secondBaggage present and no purchase, the result
        // is false. This is the same rule as in ancillaryStoreBaggageAvailability.
        val isBaggageAvailable =
            bookingInfo?.baggage != null ||
                bookingInfo?.cabinBaggage != null ||
                hasPurchasedCheckedBaggage() && bookingInfo?.secondBaggage != null
        if (isBaggageAvailable) {
            result.add(BaggageExtraProductItem(UiText.StringResource(R.string.baggage_title)))
        }
        if (bookingInfo?.seat != null) {
            result.add(
                SeatmapExtraProductItem(
                    UiText.StringResource(R.string.seats_container_modal_title)
                )
            )
        }
        // Holds zero to two items, with baggage before seat; the other ancillaries only enter the
        // count below.
        return result
    }

    fun totalCategoriesOfAvailableProducts(): Int {
        // Adds one per category whose query data is present, so the result ranges from 0 to 8. For
        // example, baggage and lounge alone give 2.
        var count = 0

        if (ancillaryStoreBaggageAvailability()) count += 1
        if (ancillaryStoreSeatAvailability()) count += 1
        if (ancillaryStoreFastTrackAvailability()) count += 1
        if (ancillaryStoreAirhelpAvailability()) count += 1
        if (ancillaryStoreMealPreferenceAvailability()) count += 1
        if (ancillaryStoreBaggageServiceAvailability()) count += 1
        if (ancillaryStoreCO2CompensationAvailability()) count += 1
        if (ancillaryStoreLoungeAvailability()) count += 1

        return count
    }

    //------------------------------------------------------------------------------------------
    //
    //  Utils.
    //
    //------------------------------------------------------------------------------------------
    @StringRes
    fun getTripTypeResource(): Int? {
        // Returns null when there is no booking, order details or trip. The when has no else
        // branch, so any new TripType case must be added here.
        return when (booking?.orderDetails?.trip?.tripType) {
            TripType.ONE_WAY -> R.string.one_way
            TripType.RETURN_TRIP -> R.string.return_trip
            TripType.MULTI_CITY -> R.string.multi_city_trip
            null -> null
        }
    }

    //------------------------------------------------------------------------------------------
    //
    //  Ancillary availability.
    //
    //------------------------------------------------------------------------------------------
    private fun ancillaryStoreBaggageAvailability(): Boolean {
        return (
            (
                bookingInfo?.baggage != null ||
                    bookingInfo?.cabinBaggage != null ||
                    hasPurchasedCheckedBaggage() && bookingInfo?.secondBaggage != null
                )
            )
    }

    private fun ancillaryStoreSeatAvailability(): Boolean {
        // Each check from here on only tests that the matching query field is non-null, not what
        // it contains.
        return bookingInfo?.seat != null
    }

    private fun ancillaryStoreFastTrackAvailability(): Boolean {
        return bookingInfo?.fastTrack != null
    }

    private fun ancillaryStoreAirhelpAvailability(): Boolean {
        return bookingInfo?.airhelp != null
    }

    private fun ancillaryStoreMealPreferenceAvailability(): Boolean {
        return bookingInfo?.mealPreference != null
    }

    private fun ancillaryStoreBaggageServiceAvailability(): Boolean {

        return bookingInfo?.baggageService != null
    }

    private fun ancillaryStoreCO2CompensationAvailability(): Boolean {
        return bookingInfo?.co2Compensation != null
    }

    private fun ancillaryStoreLoungeAvailability(): Boolean {
        return bookingInfo?.lounge != null
    }

    private fun hasPurchasedCheckedBaggage(): Boolean {
        // False when booking, orderDetails or bounds is null; otherwise true if any bound flags
        // purchased checked baggage.
        return booking?.orderDetails?.bounds?.any { it.hasPurchasedCheckedBaggage } ?: false
    }
}
