package com.peltatia.android.screen.ancillaryStore

/**
 * The ancillary-store page an extra product opens; Exit is the value a product page hands back
 * when the store is left.
 */
enum class AncillaryStoreProductType {
    Baggage, Seatmap, FastTrack, Lounge, Airhelp, MealPreference, BaggageService, CO2Compensation, Exit
}
