package com.peltatia.android.screen.ancillaryStore

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.productType
import com.peltatia.android.model.OrderNumber

/**
 * The ancillary-store page an extra product opens; Exit is the value a product page hands back
 * when the store is left.
 */
enum class AncillaryStoreProductType {
    Baggage, Seatmap, FastTrack, Lounge, Airhelp, MealPreference, BaggageService, CO2Compensation, Exit;

    /** The value handed back under "productType". */
    val item: Int
        get() = ordinal

    /** The product's own page in the store, or null for a product without one. */
    @get:IdRes
    val page: Int?
        get() = when (this) {
            Airhelp -> R.id.AncillaryStoreAirhelpScreen
            BaggageService -> R.id.AncillaryStoreBaggageServiceScreen
            CO2Compensation -> R.id.AncillaryStoreCO2CompensationScreen
            FastTrack -> R.id.AncillaryStoreFastTrackScreen
            Lounge -> R.id.AncillaryStoreLoungeScreen
            else -> null
        }
}

/**
 * Opens the add-on store for the order at the product: the store opens the product's page, and
 * shows its products when the product has none.
 */
fun Fragment.openAncillaryStoreProduct(productType: AncillaryStoreProductType, orderNumber: OrderNumber) {
    navigate(R.id.AncillaryStoreScreen, Bundle().apply {
        this.orderNumber = orderNumber
        this.productType = productType.item
    })
}
