/*
 * Turns a Booking into the UI state for the lounge passes screen and publishes it through state.
 * provideData walks every bound of the order and every segment inside it, giving one LoungeSection
 * per bound and one SegmentLounge per segment. calculateBoundTitle picks each section heading from
 * the trip type and the bound's position. The bound and segment indexes from that walk are also
 * what match each segment to its lounge product.
 */
package com.peltatia.android.screen.loungePasses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.model.Booking
import com.peltatia.android.model.TripType
import com.peltatia.android.model.findLoungeAncillaryProduct
import com.peltatia.android.model.toAncillaryPassesProducts

class LoungePassesViewModel : ViewModel() {

    private val _state = MutableLiveData<LoungePassesUIState>()
    val state: LiveData<LoungePassesUIState> = _state

    fun provideData(booking: Booking) {
        // Assigning value publishes at once, so by the LiveData rule this must run on the main
        // thread; each call replaces the whole state.
        _state.value = LoungePassesUIState(
            booking.email.value,
            booking
                .orderDetails
                .bounds
                .mapIndexed { boundIndex, bound ->
                    LoungeSection(
                        calculateBoundTitle(
                            boundIndex,
                            booking.orderDetails.trip.tripType
                        ),
                        bound.segments.mapIndexed { segmentIndex, segment ->
                            SegmentLounge(
                                UiText.ParameterisedStringResource(
                                    R.string.two_inputs_with_parenthesis,
                                    segment.originInfo.localizedAirportName,
                                    segment.originInfo.airportCode
                                ),
                                segment.originInfo.zoneDateTime,
                                findLoungeAncillaryProduct(
                                    booking.ancillaryInformation
                                        .toAncillaryPassesProducts(),
                                    boundIndex, segmentIndex
                                )
                            )
                        }
                    )
                }
        )
    }

    /**
     * Headings by trip type: one-way always uses departure; a return trip uses departure for bound
     * 0 and return for every later bound; multi-city numbers bounds from 1, so boundIndex 2 gives
     * trip heading 3.
     */
    private fun calculateBoundTitle(boundIndex: Int, tripType: TripType) =
        when (tripType) {
            TripType.ONE_WAY ->
                UiText.StringResource(R.string.departure_heading)

            TripType.RETURN_TRIP ->
                when (boundIndex) {
                    0 -> UiText.StringResource(R.string.departure_heading)
                    else -> UiText.StringResource(R.string.return_heading)
                }

            TripType.MULTI_CITY ->
                UiText.ParameterisedStringResource(R.string.trip_heading, boundIndex + 1)
        }

}
