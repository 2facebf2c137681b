/*
 * Picks the travelers of one age type from booking confirmation data, together with the price
 * entries whose traveler id matches one of them, and turns those prices into display strings. The
 * per-traveler amounts (total, markup, VAT and the base left after subtracting them) and the
 * per-carrier rows come only from the first matched price entry. The group total instead sums
 * every matched entry. The amounts that may be missing pass through valueOrDashes before they are
 * turned into strings.
 */
package com.peltatia.android.model

import android.content.Context

import com.peltatia.android.R
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.graphql.toMarkup
import com.peltatia.android.graphql.toPrice
import com.peltatia.android.graphql.toVat
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.type.AgeType

data class PaymentPassengerGroup(
    val ageType: AgeType,
    val allTravelers: List<BookingConfirmationQuery.Traveler?>,
    val allTravelersPrice: List<BookingConfirmationQuery.TravelerPrice?>
) {

    /**
     * A null traveler gives a null age type, so it never equals the non-null ageType and is
     * dropped.
     */
    private val travelers = allTravelers.filter { it?.ageType == ageType }
    /**
     * The traveler id list is rebuilt for each price entry. A null entry is kept only if some kept
     * traveler has a null id.
     */
    private val travelersPrice = allTravelersPrice.filter { travelersPrice ->
        travelers.map { it?.id }.contains(travelersPrice?.travelerId)
    }

    /**
     * These flags are computed once, at construction, from the first matched price entry.
     */
    val shouldShowVat = getVatPerTraveler() != null
    val shouldShowMarkup = getMarkupPerTraveler() != null
    val shouldBeAdded = travelers.isNotEmpty()

    fun getTitle(
        context: Context
    ): String {
        return travelers.size.let {
            ageType.toReadableTitle(it, context)
        }
    }

    fun getMarkupTitle(
        context: Context
    ): String {
        val markupPerTraveler = getMarkupPerTraveler()
        // A missing markup counts as not negative, so the positive wording is used.
        val isNegative = markupPerTraveler?.let {
            it.isNegative()
        } ?: false
        return if (isNegative) {
            context.getString(
                R.string.markup_negative_per,
                getReadableType(
                    context
                )
            )
        } else {
            context.getString(
                R.string.markup_positive_per,
                getReadableType(
                    context
                )
            )
        }
    }

    /**
     * Only the first matched entry's carrier breakdowns are used. A null carrier name becomes an
     * empty string inside the title.
     */
    fun getPassengerGroupProviderVats(
        context: Context
    ): List<ProviderVat> =
        travelersPrice.firstOrNull()?.carrierPriceBreakdowns?.map { carrierPriceBreakdown ->
            val name =
                carrierPriceBreakdown.carrier.name?.let { it } ?: ""
            ProviderVat(
                context.getString(R.string.taxes_and_airline_fees_per_carrier, name),
                carrierPriceBreakdown.vat.toVat()?.format().valueOrDashes().toString()
            )
        } ?: emptyList()

    fun getPassengerGroupProviderPrices(): List<ProviderPrice> =
        travelersPrice.firstOrNull()?.carrierPriceBreakdowns?.map {
            ProviderPrice(
                it.carrier.name?.let { it } ?: "",
                it.providerPrice.toPrice()?.format().valueOrDashes()
                    .toString()
            )
        } ?: emptyList()

    fun getReadableType(
        context: Context
    ): String {
        return ageType.toReadable(
            context
        )
    }

    /**
     * The base is the total minus the markup, then minus the VAT, and each step is skipped when
     * that part is missing. For example, total 100, markup 10 and VAT 20 give 70.
     */
    fun getPriceValuePerTraveler(): String {
        return getTotalPricePerTraveler()
            ?.let { price ->
                getMarkupPerTraveler()?.let { price - it }
                    ?: price
            }
            ?.let { price ->
                (getVatPerTraveler()?.let {
                    price - it
                } ?: price)
            }
            ?.format()
            .valueOrDashes()
            .toString()
    }

    fun getMarkupValuePerTraveler(): String {
        return getMarkupPerTraveler()?.format().valueOrDashes().toString()
    }

    fun getVatValuePerTraveler(): String {
        return getVatPerTraveler()?.format().valueOrDashes().toString()
    }

    /**
     * The flag only controls whether the markup is removed. VAT stays in either way.
     */
    fun getTotalPriceValuePerTraveler(showRyanairInfo: Boolean): String {
        return getTotalPricePerTraveler()?.let { price ->
            if (showRyanairInfo) {
                getMarkupPerTraveler()?.let { price - it }
                    ?: price
            } else {
                price
            }
        } ?.format().valueOrDashes().toString()
    }

    /**
     * The same subtraction chain as getPriceValuePerTraveler.
     */
    fun getTotalPriceValuePerTravelerExternalVi(): String {
        return getTotalPricePerTraveler()
            ?.let { price ->
                getMarkupPerTraveler()?.let { price - it }
                    ?: price
            }
            ?.let { price ->
                getVatPerTraveler()?.let { price - it } ?: price
            }
            ?.format().valueOrDashes().toString()
    }

    /**
     * Sums every matched entry and skips the null prices. Unlike the per-traveler methods, the
     * result is formatted without valueOrDashes.
     */
    fun getTotalPriceValueForGroup(showRyanairInfo: Boolean): String {
        val totalPrice = travelersPrice.mapNotNull { it?.price?.fragments?.priceFragment.toPrice() }
            .sum()

        return if(showRyanairInfo) {
            val totalMarkup = travelersPrice.mapNotNull {
                it?.price?.fragments?.priceFragment?.toMarkup()
            }.sum()
            (totalPrice - totalMarkup).format()
        } else {
            totalPrice.format()
        }
    }


    /**
     * Each private helper reads the first matched entry. With no entries, null is passed to the
     * conversion.
     */
    private fun getTotalPricePerTraveler() =
        travelersPrice.firstOrNull()?.price?.fragments?.priceFragment.toPrice()

    private fun getVatPerTraveler() =
        travelersPrice.firstOrNull()?.price?.fragments?.priceFragment.toVat()

    private fun getMarkupPerTraveler() =
        travelersPrice.firstOrNull()?.price?.fragments?.priceFragment.toMarkup()
}
