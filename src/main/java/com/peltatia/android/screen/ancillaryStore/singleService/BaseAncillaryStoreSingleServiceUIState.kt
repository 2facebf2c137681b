package com.peltatia.android.screen.ancillaryStore.singleService

import androidx.annotation.DrawableRes
import com.peltatia.android.common.UiText

/**
 * What a product page of the add-on store shows: the product, its texts and its add button.
 */
data class BaseAncillaryStoreSingleServiceUIState(
    val basicInfo: BasicInfo,
    val productInfo: ProductInfo,
    val buttonUIState: ButtonUIState,
)

/** The product's icon, name and who provides it. */
data class BasicInfo(
    @DrawableRes val icon: Int,
    val name: UiText,
    val providedText: UiText,
)

data class ProductInfo(
    val description: UiText,
    val readMoreInfo: ReadMoreInfo,
)

/** The longer text behind the read-more button; the button shows only when there is such a text. */
data class ReadMoreInfo(
    val description: CharSequence?,
    val buttonVisibility: Boolean,
)

/** The add button: whether the product is in the cart, and its price. */
data class ButtonUIState(
    val isSelected: Boolean,
    val text: UiText,
)

/** Where a pass (lounge, fast track) can be used: a badge for the whole trip and a row a segment. */
data class PassProductExtraDetailsUIState(
    val availabilityBadge: UiText,
    val passDetailsBounds: List<PassDetailsPerBound>,
)

data class PassDetailsPerBound(
    val boundIndex: Int,
    val boundTitle: UiText,
    val passDetailsSegments: List<PassDetailsPerSegment>,
)

/** A segment's departure airport, the pass that can be had there (a lounge's name) and whether one can. */
data class PassDetailsPerSegment(
    val segmentIndex: Int,
    val segmentName: UiText,
    val passName: String,
    val isPassAvailable: Boolean,
    val availabilityText: UiText,
)
