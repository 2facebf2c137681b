/*
 * Models the extra product categories as a sealed hierarchy. Each subclass fixes its icon and
 * ancillary-store product type through the superclass constructor and supplies only its own
 * display text. The toProductCode extension maps each subclass to a fixed product code string.
 */
package com.peltatia.android.model

import androidx.annotation.DrawableRes
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType

/**
 * An extra product category offered on the trip and confirmation pages: its title, icon and the
 * ancillary-store page it opens.
 */
sealed class ExtraProductItem(
    @DrawableRes val icon: Int,
    val productType: AncillaryStoreProductType,
) {
    /**
     * Display text is supplied per instance, unlike the icon and product type, which each subclass
     * fixes.
     */
    abstract val text: UiText
}

data class BaggageExtraProductItem(override val text: UiText) :
    ExtraProductItem(R.drawable.ic_suitcase_thin, AncillaryStoreProductType.Baggage)

data class SeatmapExtraProductItem(override val text: UiText) :
    ExtraProductItem(R.drawable.ic_seating, AncillaryStoreProductType.Seatmap)

data class FastTrackProductItem(override val text: UiText) :
    ExtraProductItem(R.drawable.ic_fast_track, AncillaryStoreProductType.FastTrack)

data class LoungeProductItem(override val text: UiText) :
    ExtraProductItem(R.drawable.ic_lounge_colored, AncillaryStoreProductType.Lounge)

data class AirhelpProductItem(override val text: UiText) :
    ExtraProductItem(R.drawable.ic_airhelp, AncillaryStoreProductType.Airhelp)

data class MealPreferenceProductItem(override val text: UiText) :
    ExtraProductItem(R.drawable.ic_meal_preference, AncillaryStoreProductType.MealPreference)

data class BaggageServiceProductItem(override val text: UiText) :
    ExtraProductItem(R.drawable.ic_lost_baggage, AncillaryStoreProductType.BaggageService)

data class CO2CompensationProductItem(override val text: UiText) :
    ExtraProductItem(R.drawable.ic_co2_compensation, AncillaryStoreProductType.CO2Compensation)

/**
 * Because ExtraProductItem is sealed, this when needs no else branch. Since its value is returned,
 * adding a subclass without a matching code here stops compilation.
 */
fun ExtraProductItem.toProductCode() = when (this) {
    is AirhelpProductItem -> "AIRHELP_PLUS"
    is BaggageExtraProductItem -> "CHECKED_BAGGAGE"
    is BaggageServiceProductItem -> "BAGGAGE_SERVICE"
    is FastTrackProductItem -> "FAST_TRACK"
    is MealPreferenceProductItem -> "MEAL_PREFERENCE"
    is SeatmapExtraProductItem -> "SEATING_SEATMAP"
    is CO2CompensationProductItem -> "CO2_COMPENSATION"
    is LoungeProductItem -> "LOUNGE"
}
