package com.peltatia.android.model

/**
 * With no else branch, a new ExtraProductItem subtype fails to compile until it gets a code here.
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
