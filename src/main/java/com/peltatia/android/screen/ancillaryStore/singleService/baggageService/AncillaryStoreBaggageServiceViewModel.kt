/*
 * Turns the booking's available baggage service product into the state for a single-product store
 * screen, covering icon, name, description, read-more text, price and selection.
 * updateProductLiveData publishes the whole state in one assignment and calls the two generate
 * methods for the texts, which strip HTML from the product fields. The button counts as selected
 * when the cart reports at least one added item. The terms link is taken from the read-more HTML,
 * with a fixed fallback.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.baggageService

import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceViewModel
import com.peltatia.android.screen.ancillaryStore.singleService.BasicInfo
import com.peltatia.android.screen.ancillaryStore.singleService.ButtonUIState
import com.peltatia.android.screen.ancillaryStore.singleService.ProductInfo
import com.peltatia.android.screen.ancillaryStore.singleService.ReadMoreInfo

import com.peltatia.android.R
import com.peltatia.android.common.extractUrlsFromHtml
import com.peltatia.android.common.removeHtmlTags
import com.peltatia.android.model.Booking
import com.peltatia.android.model.baggageServiceAdded
import com.peltatia.android.model.format
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductViewModel.ProductType
import com.peltatia.android.common.UiText

class AncillaryStoreBaggageServiceViewModel : BaseAncillaryStoreSingleServiceViewModel() {
    override var productType: ProductType = ProductType.BaggageService

    /**
     * The name and price come from the booking parameter, but the two text generators read the
     * inherited booking property. The read-more button is shown only when the generated text is
     * not empty.
     */
    override fun updateProductLiveData(booking: Booking) {
        _singleServiceUIState.value = BaseAncillaryStoreSingleServiceUIState(
            basicInfo = BasicInfo(
                icon = R.drawable.ic_lost_baggage,
                name = UiText.DynamicString(booking.availableBaggageServiceProduct?.name.orEmpty()),
                providedText = UiText.StringResource(R.string.provided_blue_ribbon_title)
            ),
            productInfo = ProductInfo(
                description = UiText.DynamicString(generateDescriptionText()),
                readMoreInfo = ReadMoreInfo(
                    description = generateReadMoreText(),
                    buttonVisibility = generateReadMoreText().isNotEmpty()
                )
            ),
            buttonUIState = ButtonUIState(
                isSelected = cart?.baggageServiceAdded?.let { it > 0 } ?: false,
                text = UiText.DynamicString(booking.availableBaggageServiceProduct?.price?.format().orEmpty())
            )
        )
    }

    /**
     * Splitting and joining with the same separator gives back the stripped text unchanged, so a
     * trailing line break stays: "A\nB\n" remains "A\nB\n".
     */
    override fun generateDescriptionText(): String {
        val description =
            booking?.availableBaggageServiceProduct?.salesAbstract?.removeHtmlTags()?.split("\n")?.toMutableList()
        return description?.joinToString(separator = "\n").orEmpty()
    }

    /**
     * Trailing whitespace is trimmed first and each line break is doubled, so "A\nB\n" gives
     * "A\n\nB". Missing data gives an empty string.
     */
    override fun generateReadMoreText(): String {
        val description =
            booking?.availableBaggageServiceProduct?.readMoreText?.removeHtmlTags()?.trimEnd()?.split("\n")?.toMutableList()
        return description?.joinToString(separator = "\n\n").orEmpty()
    }

    /**
     * Uses the first URL in the read-more HTML; with no booking, product, text or URL, the fixed
     * address is returned instead.
     */
    fun generateTermsAndConditionsUrl(): String {
        return booking?.availableBaggageServiceProduct?.readMoreText?.extractUrlsFromHtml()?.firstOrNull()
            ?: "https://www.blueribbonbags.com/ServiceAgreement/PELTATIA"
    }
}
