/*
 * Builds the single-service screen state for the CO2 compensation product. updateProductLiveData
 * puts the icon, product name, description, read-more text and a price button into one
 * BaseAncillaryStoreSingleServiceUIState and publishes it through _singleServiceUIState. The
 * description and read-more text come from the two generator overrides below, and the button shows
 * as selected while the cart holds at least one compensation.
 */
package com.peltatia.android.screen.ancillaryStore.singleService.co2Compensation

import android.text.Spanned
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.common.fromHtmlWithNewLine
import com.peltatia.android.common.removeHtmlTags
import com.peltatia.android.model.format
import com.peltatia.android.model.getCo2CompensationAdded
import com.peltatia.android.model.Booking
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductViewModel
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceViewModel
import com.peltatia.android.screen.ancillaryStore.singleService.BasicInfo
import com.peltatia.android.screen.ancillaryStore.singleService.ButtonUIState
import com.peltatia.android.screen.ancillaryStore.singleService.ProductInfo
import com.peltatia.android.screen.ancillaryStore.singleService.ReadMoreInfo

class AncillaryStoreCO2CompensationViewModel :
    BaseAncillaryStoreSingleServiceViewModel() {

    override var productType: BaseAncillaryStoreProductViewModel.ProductType =
        BaseAncillaryStoreProductViewModel.ProductType.CO2Compensation

    /**
     * Name and price come from the booking argument, while the description and read-more text come
     * from the view model's booking property through the generator overrides. A missing product
     * leaves the name and price as empty strings.
     */
    override fun updateProductLiveData(booking: Booking) {
        // The whole state object is replaced at once, so observers get one update per call.
        _singleServiceUIState.value = BaseAncillaryStoreSingleServiceUIState(
            basicInfo = BasicInfo(
                icon = R.drawable.ic_co2_compensation,
                name = UiText.DynamicString(
                    booking.availableCO2CompensationProduct?.name.orEmpty()
                ),
                providedText = UiText.StringResource(R.string.empty_string)
            ),
            productInfo = ProductInfo(
                description = UiText.DynamicString(generateDescriptionText()),
                readMoreInfo = ReadMoreInfo(
                    description = generateReadMoreText(),
                    buttonVisibility = generateReadMoreText()?.isNotEmpty() == true
                )
            ),
            buttonUIState = ButtonUIState(
                isSelected = (cart?.getCo2CompensationAdded() ?: 0) > 0,
                text = UiText.DynamicString(
                    booking.availableCO2CompensationProduct?.price?.format().orEmpty()
                )
            )
        )
    }

    /**
     * Strips HTML tags from the product's sales abstract and keeps its line breaks. A null
     * booking, product or abstract gives an empty string.
     */
    override fun generateDescriptionText(): String {
        return booking?.availableCO2CompensationProduct?.salesAbstract?.removeHtmlTags()
            ?.split("\n")?.toMutableList()?.joinToString(separator = "\n").orEmpty()
    }

    /**
     * Returns null when the booking, product or read-more text is missing, and
     * updateProductLiveData then hides the read-more button.
     */
    override fun generateReadMoreText(): Spanned? {
        return booking?.availableCO2CompensationProduct?.readMoreText?.fromHtmlWithNewLine()
    }

}
