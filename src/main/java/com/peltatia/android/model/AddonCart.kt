package com.peltatia.android.model

import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.CODE_AIRHELP
import com.peltatia.android.graphql.CODE_BAGGAGE_SERVICE
import com.peltatia.android.graphql.singlePrice
import com.apollographql.apollo.api.Input
import com.peltatia.android.graphql.type.ExtraProductSelectionInput

/**
 * Something put in the add-on cart: an extra product of the booking's shop and what was chosen
 * with it.
 */
sealed interface AddonCartItem {
    val product: AvailableExtraProductsQuery.AvailableExtraProduct
}

/**
 * A product bought once per traveler (AirHelp, baggage service) for the given travelers.
 */
data class SingleServiceAddonCartItem(
    override val product: AvailableExtraProductsQuery.AvailableExtraProduct,
    val passengerIds: List<String>,
) : AddonCartItem

data class CO2CompensationAddonCartItem(
    override val product: AvailableExtraProductsQuery.AvailableExtraProduct,
) : AddonCartItem

data class FastTrackAddonCartItem(
    override val product: AvailableExtraProductsQuery.AvailableExtraProduct,
) : AddonCartItem

data class LoungeAddonCartItem(
    override val product: AvailableExtraProductsQuery.AvailableExtraProduct,
) : AddonCartItem

data class SeatmapAddonCartItem(
    override val product: AvailableExtraProductsQuery.AvailableExtraProduct,
    val selections: List<SeatSelection>,
) : AddonCartItem {
    /**
     * A seat chosen for a passenger.
     */
    data class SeatSelection(
        val seat: SeatmapCell.Seat?,
        val passenger: Passenger?,
    )
}

/**
 * The item as the shop's cart takes it: a single service for its travelers, the others as they are.
 */
fun AddonCartItem.toSelectionInput() = when (this) {
    is SingleServiceAddonCartItem -> ExtraProductSelectionInput(product.code, selectionTraveler = Input.fromNullable(passengerIds))
    else -> ExtraProductSelectionInput(product.code, selectionNone = Input.fromNullable(true))
}

/**
 * The add-on cart of a booking (cartId as the shop knows it) and what is in it.
 */
data class AddonCart(
    val cartId: String,
    val items: List<AddonCartItem>,
)

/**
 * How many travelers a single-service product was put in the cart for.
 */
private fun AddonCart.singleServiceAdded(code: String) =
    items.filterIsInstance<SingleServiceAddonCartItem>()
        .filter { it.product.code == code }
        .sumOf { it.passengerIds.size }

val AddonCart.airhelpAdded: Int
    get() = singleServiceAdded(CODE_AIRHELP)

val AddonCart.baggageServiceAdded: Int
    get() = singleServiceAdded(CODE_BAGGAGE_SERVICE)

fun AddonCart.getCo2CompensationAdded() = items.count { it is CO2CompensationAddonCartItem }

fun AddonCart.getFastTrackAdded() = items.count { it is FastTrackAddonCartItem }

fun AddonCart.getLoungeAdded() = items.count { it is LoungeAddonCartItem }

/**
 * A baggage product of the booking's shop as the home page offers it.
 */
sealed class CartProduct(val product: AvailableExtraProductsQuery.AvailableExtraProduct) {
    class CabinBaggageProduct(product: AvailableExtraProductsQuery.AvailableExtraProduct) : CartProduct(product)

    class CheckedBaggageProduct(product: AvailableExtraProductsQuery.AvailableExtraProduct) : CartProduct(product)
}

/**
 * The lowest price among the products, formatted; null when none has a price.
 */
fun calculatePriceText(products: List<CartProduct>): String? =
    products.mapNotNull { it.product.singlePrice }.minByOrNull { it.amount }?.format()
