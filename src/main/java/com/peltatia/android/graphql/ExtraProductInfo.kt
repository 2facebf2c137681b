/*
 * Holds one extra product's code, name, trip id, buy specification and optional content list, and
 * expands it into ProductPerPassenger rows. generateProductsPerTrip uses the first source that is
 * present, in this order: a content list becomes a single ancillary bundle row, a per-traveler or
 * per-traveler-choice buy specification becomes one row per price entry, and otherwise the result
 * is one unassigned simple product row. generateProductsPerSegment reads only seat-map prices and
 * keeps those that match a given bound and segment index. Both methods only read the fields, so
 * repeated calls return equal lists.
 */
package com.peltatia.android.graphql

import com.peltatia.android.graphql.fragment.ProductFragment
import com.peltatia.android.model.Content
import com.peltatia.android.model.Product
import com.peltatia.android.model.ProductPerPassenger

/**
 * When listOfContents is non-null it takes precedence over buySpecification in
 * generateProductsPerTrip, even if the list is empty.
 */
data class ExtraProductInfo(
    val code: String,
    val name: String,
    val tripId: String?,
    val buySpecification: ProductFragment.BuySpecification?,
    val listOfContents: List<OrderDetailsQuery.Content?>?
) {

    /**
     * An empty but non-null listOfContents still yields one bundle row with no contents. A buy
     * specification of an unknown kind returns an empty list instead of the default row, because
     * emptyList is non-null and stops the ?: chain.
     */
    fun generateProductsPerTrip(): List<ProductPerPassenger> {
        // Each branch yields a non-null list, so the chain moves on only when listOfContents or
        // buySpecification is null. The final run block marks the row disabled only when code is
        // LOUNGE.
        return listOfContents?.let { infoContents ->
            listOf(
                ProductPerPassenger(
                    travelerId = null,
                    product = Product.AncillaryBundle(
                        code = this@ExtraProductInfo.code,
                        name = this@ExtraProductInfo.name,
                        contents = infoContents.filterNotNull().map {
                            // Null entries were already removed by filterNotNull, and each
                            // remaining entry is copied field by field into the model Content.
                            com.peltatia.android.model.Content(
                                it.name,
                                it.pieces,
                                it.weight,
                                it.weightUnit,
                                it.productTypeId,
                            )
                        }
                    ),
                    disabled = false
                )
            )
        } ?: this@ExtraProductInfo.buySpecification?.let { spec ->
            if (spec.asBuySpecificationCartTraveler != null) {
                // Priced separately for each traveler
                spec.asBuySpecificationCartTraveler.travelerPrices.map { price ->
                    ProductPerPassenger(
                        travelerId = price?.travelerId,
                        product = Product.SimpleProduct(
                            code = this@ExtraProductInfo.code,
                            name = this@ExtraProductInfo.name,
                        ),
                        disabled = false
                    )
                }
            } else if (spec.asBuySpecificationCartTravelerChoice != null) {
                // Priced separately for each traveler
                spec.asBuySpecificationCartTravelerChoice.travelerChoicePrices.map { price ->
                    ProductPerPassenger(
                        travelerId = price?.travelerId,
                        product = Product.SelectionProduct(
                            code = this@ExtraProductInfo.code,
                            name = this@ExtraProductInfo.name,
                            selection = price?.choice
                        ),
                        disabled = false
                    )
                }
            } else {
                // Unknown buy specification
                emptyList()
            }
        } ?: run {
            // No details about this product
            listOf(
                ProductPerPassenger(
                    travelerId = null,
                    product = Product.SimpleProduct(
                        code = this@ExtraProductInfo.code,
                        name = this@ExtraProductInfo.name,
                    ),
                    disabled = listOf("LOUNGE").contains(code),
                )
            )
        }
    }

    /**
     * Returns one SelectionProduct per seat-map price whose boundIndex and segmentIndex both
     * match, with the price's seat as the selection. For example, prices at (0,0), (0,1) and (0,0)
     * called with (0,0) give two rows. A null buy specification or any other kind yields an empty
     * list.
     */
    fun generateProductsPerSegment(boundIndex: Int, segmentIndex: Int): List<ProductPerPassenger> {
        // The filter removes null price entries, so the nullable accesses inside map never see
        // null here.
        return (buySpecification?.asBuySpecificationCartTravelerSeatMap)?.travelerSeatMapPrices?.let { prices ->
            prices.filter { price ->
                price != null && price.boundIndex == boundIndex && price.segmentIndex == segmentIndex
            }.map { price ->
                ProductPerPassenger(
                    travelerId = price?.travelerId,
                    product = Product.SelectionProduct(
                        code = this@ExtraProductInfo.code,
                        name = this@ExtraProductInfo.name,
                        selection = price?.seat
                    ),
                    disabled = false
                )
            }
        } ?: emptyList()
    }
}
