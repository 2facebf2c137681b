package com.peltatia.android.screen.ancillaryStore

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.orderNumber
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
}

/** Opens the product's page of the add-on store for the order; a product without a page opens nothing. */
fun Fragment.openAncillaryStoreProduct(productType: AncillaryStoreProductType, orderNumber: OrderNumber) {
    val destination = when (productType) {
        AncillaryStoreProductType.Airhelp -> R.id.AncillaryStoreAirhelpScreen
        AncillaryStoreProductType.BaggageService -> R.id.AncillaryStoreBaggageServiceScreen
        AncillaryStoreProductType.CO2Compensation -> R.id.AncillaryStoreCO2CompensationScreen
        AncillaryStoreProductType.FastTrack -> R.id.AncillaryStoreFastTrackScreen
        AncillaryStoreProductType.Lounge -> R.id.AncillaryStoreLoungeScreen
        else -> return
    }
    navigate(destination, Bundle().apply { this.orderNumber = orderNumber })
}
