/*
 * Builds the single-service screen state for the fast track product, plus a second state that
 * lists, for each bound, which segments offer the pass. updateProductLiveData fills
 * _singleServiceUIState from the product's name, description, read-more text and price, and marks
 * the button selected while the cart holds a fast track. updatePassExtraDetails walks the bounds
 * and segments of the order and asks the booking about availability for each segment. It then
 * publishes bound titles, per-segment labels and one overall badge through
 * passProductExtraDetailsUIState. Each bound title depends on the trip type and the bound's index.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.fastTrack

import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.common.fromHtmlWithNewLine
import com.peltatia.android.common.removeHtmlTags
import com.peltatia.android.model.format
import com.peltatia.android.model.getFastTrackAdded
import com.peltatia.android.model.Booking
import com.peltatia.android.model.TripType
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductViewModel
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceViewModel
import com.peltatia.android.screen.ancillaryStore.singleService.BasicInfo
import com.peltatia.android.screen.ancillaryStore.singleService.ButtonUIState
import com.peltatia.android.screen.ancillaryStore.singleService.PassDetailsPerBound
import com.peltatia.android.screen.ancillaryStore.singleService.PassDetailsPerSegment
import com.peltatia.android.screen.ancillaryStore.singleService.PassProductExtraDetailsUIState
import com.peltatia.android.screen.ancillaryStore.singleService.ProductInfo
import com.peltatia.android.screen.ancillaryStore.singleService.ReadMoreInfo

class AncillaryStoreFastTrackViewModel :
    BaseAncillaryStoreSingleServiceViewModel() {

    override var productType: BaseAncillaryStoreProductViewModel.ProductType =
        BaseAncillaryStoreProductViewModel.ProductType.FastTrack

    /**
     * Backing state for the pass details section. Only updatePassExtraDetails writes it, and it is
     * exposed read-only just below.
     */
    private val _passProductExtraDetailsUIState =
        MutableLiveData<PassProductExtraDetailsUIState>()
    val passProductExtraDetailsUIState: LiveData<PassProductExtraDetailsUIState>
        get() = _passProductExtraDetailsUIState

    /**
     * Has the same shape as the CO2 compensation screen, but with the fast track icon and the
     * provided-by text. A null cart, or a cart holding zero fast tracks, leaves the button
     * unselected.
     */
    override fun updateProductLiveData(booking: Booking) {
        _singleServiceUIState.value = BaseAncillaryStoreSingleServiceUIState(
            basicInfo = BasicInfo(
                icon = R.drawable.ic_fast_track,
                name = UiText.DynamicString(
                    booking.availableFastTrackProduct?.name.orEmpty()
                ),
                providedText = UiText.StringResource(R.string.provided_passnfly)
            ),
            productInfo = ProductInfo(
                description = UiText.DynamicString(generateDescriptionText()),
                readMoreInfo = ReadMoreInfo(
                    description = generateReadMoreText(),
                    buttonVisibility = generateReadMoreText()?.isNotEmpty() == true
                )
            ),
            buttonUIState = ButtonUIState(
                isSelected = (cart?.getFastTrackAdded() ?: 0) > 0,
                text = UiText.DynamicString(
                    booking.availableFastTrackProduct?.price?.format().orEmpty()
                )
            )
        )
    }

    override fun generateDescriptionText(): String {
        return booking?.availableFastTrackProduct?.salesAbstract?.removeHtmlTags()
            ?.split("\n")?.toMutableList()?.joinToString(separator = "\n").orEmpty()
    }

    override fun generateReadMoreText(): Spanned? {
        return booking?.availableFastTrackProduct?.readMoreText?.fromHtmlWithNewLine()
    }

    /**
     * The booking argument supplies the bounds, trip type and per-segment availability. The
     * availability label comes from generateAvailabilityText, which reads the view model's booking
     * property instead.
     */
    fun updatePassExtraDetails(booking: Booking) {
        // Set from inside the segment lambdas, so after mapping it is true if any segment of any
        // bound lacks the pass, including segments dropped from the list.
        var anySegmentUnavailable = false
        val passDetailsBounds = booking.orderDetails.bounds.mapIndexed { index, bound ->
            PassDetailsPerBound(
                boundIndex = index,
                boundTitle = calculateBoundTitle(index, booking.orderDetails.trip.tripType),
                // Unavailable segments are dropped, except the first one of each bound
                passDetailsSegments = bound.segments.mapIndexedNotNull { j, s ->
                    val originSectorName = UiText.ParameterisedStringResource(
                        R.string.two_inputs_with_parenthesis,
                        s.originInfo.localizedAirportName,
                        s.originInfo.airportCode
                    )
                    // A null availability counts as unavailable.
                    val isPassAvailable =
                        booking.getFastTrackAvailabilityPerSegment(index, j) ?: false
                    if (!isPassAvailable) anySegmentUnavailable = true
                    val segmentAvailabilityLabel = generateAvailabilityText(index, j)
                    // Take a bound whose segments are [unavailable, available, unavailable].
                    // Segment 0 is kept as an unavailable entry, segment 1 is kept, and segment 2
                    // returns null. The bound therefore lists two segments, and the badge becomes
                    // partial.
                    if (!isPassAvailable && j == 0) {
                        PassDetailsPerSegment(
                            segmentIndex = j,
                            segmentName = originSectorName,
                            passName = "",
                            isPassAvailable = false,
                            availabilityText = segmentAvailabilityLabel
                        )
                    } else if (isPassAvailable) {
                        PassDetailsPerSegment(
                            segmentIndex = j,
                            segmentName = originSectorName,
                            passName = "",
                            isPassAvailable = true,
                            availabilityText = segmentAvailabilityLabel
                        )
                    } else {
                        // Returning null drops this segment through mapIndexedNotNull. Kept
                        // entries still carry their original segmentIndex, so the indices in a
                        // list can skip numbers.
                        null
                    }
                }
            )
        }

        // The bound list and the badge are published together in one state object.
        _passProductExtraDetailsUIState.value =
            PassProductExtraDetailsUIState(
                availabilityBadge = generateAvailabilityBadge(anySegmentUnavailable),
                passDetailsBounds = passDetailsBounds
            )
    }

    // Helper function to calculate badge text
    private fun generateAvailabilityBadge(anySegmentUnavailable: Boolean): UiText {
        // Any segment without the pass, listed or dropped, gives the partial badge. With no
        // segments at all the badge says fully available.
        return if (anySegmentUnavailable) {
            UiText.StringResource(R.string.pass_partially_available)
        } else {
            UiText.StringResource(R.string.pass_fully_available)
        }
    }

    /**
     * In a multi-city trip, the bound at index 0 is titled with 1 and index 2 with 3. In a return
     * trip, index 0 is the departure and every later index is the return.
     */
    private fun calculateBoundTitle(index: Int, tripType: TripType): UiText {
        return when (tripType) {
            TripType.ONE_WAY -> UiText.StringResource(R.string.departure_heading)
            TripType.RETURN_TRIP -> {
                if (index == 0) {
                    UiText.StringResource(R.string.departure_heading)
                } else {
                    UiText.StringResource(R.string.return_heading)
                }
            }

            TripType.MULTI_CITY -> UiText.ParameterisedStringResource(
                R.string.trip_heading,
                index.inc()
            )
        }
    }

    /**
     * Compares with == true, so a null booking or a null result yields the unavailable label,
     * matching how updatePassExtraDetails treats null.
     */
    private fun generateAvailabilityText(boundIndex: Int, segmentIndex: Int): UiText {
        val isPassAvailable =
            booking?.getFastTrackAvailabilityPerSegment(boundIndex, segmentIndex) == true
        return if (isPassAvailable) {
            UiText.StringResource(R.string.available_pass)
        } else {
            UiText.StringResource(R.string.unavailable_pass)
        }
    }


}
