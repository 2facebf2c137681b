/*
 * Builds the screen state for a single add-on product offered with a booking, taking its name,
 * price and HTML texts from the booking's available product. updateProductLiveData assembles one
 * state object and gets its description and read-more texts from the two generate methods, which
 * strip HTML and reshape line breaks. The selected flag comes from the cart's added count, and the
 * terms link comes from the read-more HTML.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.airhelp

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
import com.peltatia.android.model.airhelpAdded
import com.peltatia.android.model.format
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductViewModel.ProductType
import com.peltatia.android.common.UiText

class AncillaryStoreAirhelpViewModel : BaseAncillaryStoreSingleServiceViewModel() {
    override var productType: ProductType = ProductType.Airhelp

    /**
     * The name and price use the booking parameter, while the generate methods read the inherited
     * booking property. The read-more text is generated twice: once for its content and once so
     * the button shows only when that text is non-empty.
     */
    override fun updateProductLiveData(booking: Booking) {
        _singleServiceUIState.value = BaseAncillaryStoreSingleServiceUIState(
            basicInfo = BasicInfo(
                icon = R.drawable.ic_airhelp,
                name = UiText.DynamicString(booking.availableAirhelpProduct?.name.orEmpty()),
                providedText = UiText.StringResource(R.string.provided_airhelp_title)
            ),
            productInfo = ProductInfo(
                description = UiText.DynamicString(generateDescriptionText()),
                readMoreInfo = ReadMoreInfo(
                    description = generateReadMoreText(),
                    buttonVisibility = generateReadMoreText().isNotEmpty()
                )
            ),
            buttonUIState = ButtonUIState(
                isSelected = cart?.airhelpAdded?.let { it > 0 } ?: false,
                text = UiText.DynamicString(booking.availableAirhelpProduct?.price?.format().orEmpty())
            )
        )
    }

    override fun generateDescriptionText(): String {
        val description = booking?.availableAirhelpProduct?.salesAbstract?.removeHtmlTags()?.split("\n")?.toMutableList()
        // The empty element after the sales abstract's last line break is dropped
        description?.let {
            it.run {
                // Only one trailing empty element is removed: "A\nB\n" splits into A, B and an
                // empty string and becomes "A\nB", but "A\n\n" becomes "A\n".
                if (isNotEmpty() && last().isEmpty()) removeLast()
            }
        }
        return description?.joinToString(separator = "\n").orEmpty()
    }

    override fun generateReadMoreText(): String {
        // Trailing whitespace is trimmed before splitting, and each line break becomes a blank
        // line, so "A\nB\n" gives "A\n\nB". A missing booking, product or text gives an empty
        // string.
        val description = booking?.availableAirhelpProduct?.readMoreText?.removeHtmlTags()?.trimEnd()?.split("\n")?.toMutableList()
        return description?.joinToString(separator = "\n\n").orEmpty()
    }

    /**
     * Returns the first URL found in the read-more HTML; if there is no booking, product, text or
     * URL, it returns the fixed fallback address.
     */
    fun generateTermsAndConditionsUrl(): String {
        return booking?.availableAirhelpProduct?.readMoreText?.extractUrlsFromHtml()?.firstOrNull()
            ?: "https://www.airhelp.com/en/terms/"
    }
}
