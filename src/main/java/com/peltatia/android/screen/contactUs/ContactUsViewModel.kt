/*
 * Holds the contact-us screen state in LiveData and builds it from a Booking, the carrier list,
 * refund data and the contact details. provideData must come first, because every other method
 * copies the current state and does nothing while it is null. The booking stored by provideData
 * and the status assigned to bookingRefundStatus meet in calculateRefundStatus, which sets
 * refundAvailable on the booking info. A status assigned before provideData is dropped by that
 * early return, so it has to be set again afterwards.
 */
package com.peltatia.android.screen.contactUs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.common.fullReadableDate
import com.peltatia.android.graphql.ContactUsDetailsQuery
import com.peltatia.android.model.Booking
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RefundCase
import com.peltatia.android.model.RefundStatus
import com.peltatia.android.model.TripType
import com.peltatia.android.screen.itinerary.AirlineInfoCardState

class ContactUsViewModel : ViewModel() {
    /**
     * Set from the booking in provideData; readable and writable from outside.
     */
    var orderNumber: OrderNumber? = null
    private val _state = MutableLiveData<ContactUsUIState>()
    val state: LiveData<ContactUsUIState>
        get() = _state

    /**
     * Read only by calculateRefundStatus, for the canceled and changed flags.
     */
    private var bookingObject: Booking? = null
    var bookingRefundStatus: RefundStatus? = null
        set(value) {
            field = value
            // Each assignment recomputes refundAvailable, including null, which makes it false.
            calculateRefundStatus()
        }

    fun provideData(booking: Booking, isRtl: Boolean) {
        bookingObject = booking
        orderNumber = booking.orderNumber
        // Builds a new state instead of copying the old one, so callUsInfo and refundAvailable
        // from earlier calls are not kept.
        _state.value = ContactUsUIState(
            true,
            calculateBookingInfo(booking, isRtl),
            false,
            generateAirlineInfoState(booking)
        )
    }
    // The first carrier is shown in full; the remaining carriers are only counted
    private fun generateAirlineInfoState(
        bookingData: Booking
    ): AirlineInfoCardState {
        // Segments are deduplicated by carrier code, falling back to the operating carrier code,
        // and null or empty keys are then dropped; for segments AA, AA, BA the codes are [AA, BA],
        // so AA is primary and otherCarriersSize is 1.
        val uniqueSegments = bookingData.orderDetails.segments.distinctBy {
            it.carrierBookingInfo?.carrierCode ?: it.operatingCarrierCode
        }
        val carrierCodes = uniqueSegments.map {
            it.carrierBookingInfo?.carrierCode ?: it.operatingCarrierCode
        }.filterNotNull().filter { it.isNotEmpty() }.toMutableList()

        // Names are deduplicated on their own and not matched to codes, so the primary name is the
        // first distinct name across the segments.
        val carrierNames =
            bookingData.orderDetails.segments.distinctBy { it.carrierBookingInfo?.carrierName ?: it.operatingCarrierName }
                .map {
                    it.carrierBookingInfo?.carrierName ?: it.operatingCarrierName
                }.filterNotNull().filter { it.isNotEmpty() }.toMutableList()

        // removeAt(0) takes the primary and leaves only the others to be counted; an empty list
        // gives "" and a count of 0.
        val primaryCarrierCode = if (carrierCodes.isEmpty()) "" else carrierCodes.removeAt(0)
        val primaryCarrierName = if (carrierNames.isEmpty()) "" else carrierNames.removeAt(0)

        return AirlineInfoCardState(
            primaryCarrierCode = primaryCarrierCode,
            primaryCarrierName = primaryCarrierName,
            otherCarriersSize = carrierCodes.size
        )
    }

    fun toggleAllowData() {
        // Turning chat on clears the warning, and turning it off keeps it: allow false with
        // warning true gives allowChat true and warning false.
        val allow = _state.value?.allowChat ?: false
        val warning = _state.value?.confirmationWarning ?: false
        _state.value = _state.value?.copy(
            allowChat = !allow,
            confirmationWarning = if (!allow) false else warning
        )
    }

    fun warnUser() {
        _state.value = _state.value?.copy(confirmationWarning = true)
    }

    fun calculateRefundStatus() {
        // Nothing to update until provideData has set a state.
        val currentState = _state.value ?: return
        val status = bookingRefundStatus
        // Refund is available for canceled or changed bookings with refund data and no accepted voucher
        val isRefundAvailable = (bookingObject?.isCanceled == true || bookingObject?.isChanged == true)
                && (status?.cases?.isEmpty() == false || status?.isPresentable() ?: false)
                && status?.cases?.filterIsInstance<RefundCase.Normal>()?.none { it.hasAcceptedVoucher } ?: false

        // Without bookingInfo the state is left as it is.
        val updatedList = currentState.bookingInfo?.copy(refundAvailable = isRefundAvailable) ?: return

        _state.value = _state.value?.copy(bookingInfo = updatedList)
    }

    fun updateContactUsDetails(details: ContactUsDetailsQuery.ContactUsDetails?) {
        details?.let {
            val list = mutableListOf<ScheduleInfo>()
            // The English schedule is always the first entry and has no exception; the local
            // schedule is added second only when present and carries scheduleException.
            list.add(
                ScheduleInfo(
                    it.englishScheduleTitle,
                    it.englishSchedule,
                    null
                )
            )
            it.localSchedule?.let { localSchedule ->
                list.add(
                    ScheduleInfo(
                        it.localScheduleTitle,
                        localSchedule,
                        it.scheduleException
                    )
                )
            }

            val callUsInfo = CallUsInfo(
                it.scheduleDescription,
                list,
                ContactUsPhoneInfo(
                    phoneNumber = it.phoneNumber,
                    operatorClarification = it.operatorClarification
                )
            )
            _state.value = _state.value?.copy(callUsInfo = callUsInfo)
        }
    }

    /**
     * Any trip type other than ONE_WAY or RETURN_TRIP shows as multi-city, and labelValues
     * alternate heading and date, pairing the return heading with arrivalTime.
     */
    private fun calculateBookingInfo(booking: Booking, rtl: Boolean): BookingInfo = BookingInfo(
        airportCodes = booking.orderDetails.summaryCitiesAndAirportCodes(rtl),
        airportNames = booking.orderDetails.trip.summaryAirportNames(rtl),
        tripType = when (booking.orderDetails.trip.tripType) {
            TripType.ONE_WAY -> UiText.StringResource(R.string.one_way)
            TripType.RETURN_TRIP -> UiText.StringResource(R.string.return_trip)
            else -> UiText.StringResource(R.string.multi_city_trip)
        },
        dates = booking.orderDetails.summaryDatesWithYear,
        labelValues = listOf(
            UiText.StringResource(R.string.departure_heading),
            UiText.DynamicString(text = booking.orderDetails.departureTime.fullReadableDate()),
            UiText.StringResource(R.string.return_heading),
            UiText.DynamicString(text = booking.orderDetails.arrivalTime.fullReadableDate())
        ),
        passengerCount = booking.orderDetails.passengers.size,
        cancelled = booking.isCanceled,
        changed = booking.isChanged,
        bookingEmail = booking.email.value,
        bookingNumber = booking.orderNumber.value
    )
}
