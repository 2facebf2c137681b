/*
 * Builds the lounge page of the single-service ancillary store, turning a booking's lounge product
 * into LiveData for the view. updateProductLiveData fills the shared single-service state (name,
 * description, read-more text, price button) from the base class, and updatePassExtraDetails
 * publishes a separate per-bound, per-segment availability list with a summary badge. The text
 * helpers read the base class's `booking` property, not the argument passed in. So the booking's
 * lounge product, cart and per-segment availability decide what is shown.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.lounge

import android.text.Spanned

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltatia.android.R
import com.peltatia.android.common.fromHtmlWithNewLine
import com.peltatia.android.common.removeHtmlTags
import com.peltatia.android.common.UiText
import com.peltatia.android.model.Booking
import com.peltatia.android.model.TripType
import com.peltatia.android.model.format
import com.peltatia.android.model.getLoungeAdded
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

class AncillaryStoreLoungeViewModel : BaseAncillaryStoreSingleServiceViewModel()  {

    override var productType = BaseAncillaryStoreProductViewModel.ProductType.Lounge

    /**
     *  LiveData
     */

    private val _passProductExtraDetailsUIState = MutableLiveData<PassProductExtraDetailsUIState>()
    /**
     * Read-only view of the pass details; only updatePassExtraDetails writes the backing field.
     */
    val passProductExtraDetailsUIState: LiveData<PassProductExtraDetailsUIState>
        get() = _passProductExtraDetailsUIState

    /**
     *  Lounge
     */

    override fun updateProductLiveData(booking: Booking) {
        // Name and price fall back to an empty DynamicString when the booking has no lounge
        // product. The button counts as selected only when the cart holds at least one lounge; a
        // null cart counts as 0, so it is unselected. The read-more button is visible only when
        // the parsed HTML is non-null and non-empty.
        _singleServiceUIState.value = BaseAncillaryStoreSingleServiceUIState(
            basicInfo = BasicInfo(
                icon = R.drawable.ic_lounge_colored,
                name = booking.availableLoungeProduct?.name?.let { UiText.DynamicString(it) } ?: UiText.DynamicString(""),
                providedText = UiText.StringResource(R.string.empty_string)
            ),
            productInfo = ProductInfo(
                description = UiText.DynamicString(generateDescriptionText()),
                readMoreInfo = ReadMoreInfo(
                    description = generateReadMoreText(),
                    buttonVisibility = !generateReadMoreText().isNullOrEmpty()
                )
            ),
            buttonUIState = ButtonUIState(
                isSelected = (cart?.getLoungeAdded() ?: 0) > 0,
                text = booking.availableLoungeProduct?.price?.format()?.let { UiText.DynamicString(it) } ?: UiText.DynamicString(""),
            )
        )
    }

    /**
     * Strips HTML tags from the sales abstract and keeps its line breaks. Any null link in the
     * chain yields an empty string, never null.
     */
    override fun generateDescriptionText(): String = booking?.availableLoungeProduct?.salesAbstract?.removeHtmlTags()?.split("\n")?.toMutableList()?.joinToString("\n") ?: ""

    /**
     * Returns null when there is no booking, product or read-more text; the caller treats that as
     * "hide the read-more button".
     */
    override fun generateReadMoreText(): Spanned? = booking?.availableLoungeProduct?.readMoreText?.fromHtmlWithNewLine()

    /**
     * For every bound, lists its segments with their lounge name and availability, and sets the
     * badge from all of them. Example with a bound whose segments are [available, unavailable,
     * available]: segments 0 and 2 are listed, segment 1 is dropped, and the badge is partial.
     * With [unavailable, available], both are listed and the first is marked unavailable.
     */
    fun updatePassExtraDetails(booking: Booking){

        // Set from inside the nested lambdas. It is also set by unavailable segments that are
        // dropped from the list.
        var anySegmentUnavailable = false
        val passDetailsPerBound = booking.orderDetails.bounds.mapIndexed { boundIndex, bound  ->
            PassDetailsPerBound(
                boundIndex = boundIndex,
                boundTitle = calculateBoundTitle(index = boundIndex, tripType = booking.orderDetails.trip.tripType),
                passDetailsSegments = bound.segments.mapIndexed { segmentIndex, segment ->
                    val isPassAvailable = booking.getLoungeAvailabilityPerSegment(boundIndex = boundIndex, segmentIndex = segmentIndex) ?: false
                    // A null availability is handled as unavailable here.
                    if (!isPassAvailable) anySegmentUnavailable = true
                    when {
                        // An unavailable segment is kept only when it is the first in its bound.
                        // An unavailable later segment falls to the else branch and is dropped.
                        !isPassAvailable && segmentIndex == 0 -> {
                            PassDetailsPerSegment(
                                segmentIndex = segmentIndex,
                                segmentName = UiText.ParameterisedStringResource(
                                    R.string.two_inputs_with_parenthesis,
                                    segment.originInfo.localizedAirportName,
                                    segment.originInfo.airportCode
                                ),
                                passName = booking.getLoungeInfo(boundIndex = boundIndex, segmentIndex = segmentIndex)?.loungeName ?: "",
                                isPassAvailable = false,
                                availabilityText = generateAvailabilityText(boundIndex = boundIndex, segmentIndex = segmentIndex),
                            )
                        }
                        // Every available segment is listed, whatever its index.
                        isPassAvailable -> {
                            PassDetailsPerSegment(
                                segmentIndex = segmentIndex,
                                segmentName = UiText.ParameterisedStringResource(
                                    R.string.two_inputs_with_parenthesis,
                                    segment.originInfo.localizedAirportName,
                                    segment.originInfo.airportCode
                                ),
                                passName = booking.getLoungeInfo(boundIndex = boundIndex, segmentIndex = segmentIndex)?.loungeName ?: "",
                                isPassAvailable = true,
                                availabilityText = generateAvailabilityText(boundIndex = boundIndex, segmentIndex = segmentIndex)
                            )
                        }
                        else -> null
                    }
                }.mapNotNull { it }
            )
        }
        // The badge uses the flag gathered while mapping, so it must be read after the map has
        // finished.
        _passProductExtraDetailsUIState.value = PassProductExtraDetailsUIState(generateAvailabilityBadge(anySegmentUnavailable), passDetailsPerBound)
    }

    private fun generateAvailabilityBadge(anySegmentUnavailable: Boolean) : UiText {
        // A segment left out of the list still makes the badge partial. With no bounds the badge
        // reads "fully".
        return if (anySegmentUnavailable) {
            UiText.StringResource(R.string.pass_partially_available)
        } else {
            UiText.StringResource(R.string.pass_fully_available)
        }
    }

    /**
     * One-way trips always get the departure heading. Return trips get departure for bound 0 and
     * return for every other bound. Multi-city trips are numbered from 1, so bound index 2 shows
     * trip 3.
     */
    private fun calculateBoundTitle(index: Int, tripType: TripType): UiText {
        return when (tripType) {
            TripType.ONE_WAY -> {
                UiText.StringResource(R.string.departure_heading)
            }
            TripType.RETURN_TRIP -> {
                if (index == 0) {
                    UiText.StringResource(R.string.departure_heading)
                } else {
                    UiText.StringResource(R.string.return_heading)
                }
            }
            TripType.MULTI_CITY -> {
                UiText.ParameterisedStringResource(R.string.trip_heading, index + 1)
            }
        }
    }

    /**
     * Reads the `booking` property, not the method argument, and treats a null or false
     * availability as unavailable.
     */
    private fun generateAvailabilityText(boundIndex: Int, segmentIndex: Int): UiText = if (booking?.getLoungeAvailabilityPerSegment(boundIndex = boundIndex, segmentIndex = segmentIndex) == true) UiText.StringResource(R.string.available_pass) else UiText.StringResource(R.string.unavailable_pass)
}
