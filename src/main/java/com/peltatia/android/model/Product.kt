package com.peltatia.android.model

/**
 * A product bought for one traveler (travelerId) or for the whole booking (travelerId null).
 */
data class ProductPerPassenger(
    val travelerId: String?,
    val product: Product,
    val disabled: Boolean = false,
)

/**
 * A product that can still be bought, and the travelers it can be bought for (empty: the whole
 * booking).
 */
data class AvailableProductPerPassenger(
    val eligibleTravelerIds: List<String>,
    val code: String,
    val name: String,
)

sealed class Product {
    abstract val productCode: String
    abstract val productName: String

    data class SimpleProduct(val code: String, val name: String) : Product() {
        override val productCode get() = code
        override val productName get() = name
    }

    data class SelectionProduct(val code: String, val name: String, val selection: String?) : Product() {
        override val productCode get() = code
        override val productName get() = name
    }

    data class AncillaryBundle(val code: String, val name: String, val contents: List<Content>) : Product() {
        override val productCode get() = code
        override val productName get() = name
    }

    data class Baggage(
        override val productCode: String,
        override val productName: String,
        val status: String,
        val pieces: Int,
        val maxWeight: Int?,
        val weightUnit: String?,
        val size: BaggageSize?,
    ) : Product()
}

data class BaggageSize(
    val height: Int?,
    val length: Int?,
    val width: Int?,
)

/**
 * One item of an ancillary bundle.
 */
data class Content(
    val name: String?,
    val pieces: Int?,
    val weight: Int?,
    val weightUnit: String?,
    val productTypeId: String?,
)
