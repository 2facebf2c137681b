/*
 * Builds priced baggage components from available extra products and reshapes product-code lists
 * so baggage codes move as one group. includeAdditionalBaggage expands "BAGGAGE" into every
 * baggage code, getOrderedAvailableProducts keeps only the available ones in that order, and
 * extractAvailableBaggageProducts collapses them back into a single "BAGGAGE" entry.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.model.CartProduct
import com.peltatia.android.model.CartProduct.CabinBaggageProduct
import com.peltatia.android.model.CartProduct.CheckedBaggageProduct
import com.peltatia.android.model.calculatePriceText

private val additionalBaggageProductCodes =
    listOf("CABIN_BAGGAGE_PER_TRAVELER", "SECOND_BAG", "CABIN_BAGGAGE")

internal val allBaggageProductCodes =
    listOf("BAGGAGE") + additionalBaggageProductCodes

internal fun calculateCabinBaggageComponent(
    availableExtraProducts: List<AvailableExtraProductsQuery.AvailableExtraProduct>
): BaggageComponent? {
    // Null when no per-traveler cabin product exists or calculatePriceText yields null.
    return availableExtraProducts.firstOrNull { it.code == "CABIN_BAGGAGE_PER_TRAVELER" }?.let { cabinProduct ->
        calculatePriceText(listOf(CabinBaggageProduct(cabinProduct)))?.let { price ->
            BaggageComponent(
                R.drawable.ic_cabin_baggage_thin,
                UiText.StringResource(R.string.cabin_baggage_title),
                UiText.DynamicString(price)
            )
        }
    }
}

internal fun calculateCheckedBaggageComponent(
    availableExtraProducts: List<AvailableExtraProductsQuery.AvailableExtraProduct>
): BaggageComponent? {
    // Only the first "BAGGAGE" and the first "SECOND_BAG" product are priced together; with
    // neither present the result is null.
    return listOfNotNull(
        availableExtraProducts.firstOrNull { it.code == "BAGGAGE" }?.let(::CheckedBaggageProduct),
        availableExtraProducts.firstOrNull { it.code == "SECOND_BAG" }?.let(::CheckedBaggageProduct)
    ).takeIf(List<CartProduct>::isNotEmpty)
        ?.let { calculatePriceText(it) }
        ?.let { price ->
            BaggageComponent(
                R.drawable.ic_suitcase_thin,
                UiText.StringResource(R.string.checked_baggage_title),
                UiText.DynamicString(price)
            )
        }
}

internal fun includeAdditionalBaggage(products: List<String>): List<String> {
    val mutableBaggageProducts = products.toMutableList()
    // Without "BAGGAGE" the input list is returned as is.
    val baggageIndex = mutableBaggageProducts.indexOf("BAGGAGE").takeIf { it != -1 }
        ?: return products

    // ["A","BAGGAGE","B"] becomes
    // ["A","BAGGAGE","CABIN_BAGGAGE_PER_TRAVELER","SECOND_BAG","CABIN_BAGGAGE","B"].
    mutableBaggageProducts.addAll(baggageIndex + 1, additionalBaggageProductCodes)

    return mutableBaggageProducts
}

/**
 * Order and duplicates come from listWithBaggage.
 */
internal fun getOrderedAvailableProducts(
    listWithBaggage: List<String>,
    availableExtraProducts: List<String>,
): List<String> = listWithBaggage.filter { it in availableExtraProducts.toSet() }

internal fun extractAvailableBaggageProducts(
    orderedAvailableProducts: List<String>
): List<String> {
    val mutableProducts = orderedAvailableProducts.toMutableList()
    // The first baggage code has no baggage codes before it, so its index stays valid after the
    // removal.
    val baggageIndex = mutableProducts.indexOfFirst(allBaggageProductCodes::contains)
        .takeIf { it != -1 }
        ?: return orderedAvailableProducts

    mutableProducts.removeAll(allBaggageProductCodes::contains)
    // ["A","SECOND_BAG","B","BAGGAGE"] gives index 1, then ["A","B"], then ["A","BAGGAGE","B"].
    mutableProducts.add(baggageIndex, "BAGGAGE")

    return mutableProducts
}
