/*
 * Turns a list of requested product codes, plus the products returned by the extra-products query,
 * into UI states for the home-screen product cards. The outer companion's generateProductStates
 * takes the codes offered by the query, orders and filters them through helper functions, and
 * reports analytics availability for each remaining code. It then maps each code: "BAGGAGE" goes
 * to BaggageProductComponentState.generateState, "CHECK_IN" goes to CheckinProductComponentState,
 * and every other code goes to the fixed table in SimpleProductComponentState.generateState. Any
 * entry can be null, so callers get a list of nullable states and must skip the nulls.
 */
package com.peltatia.android.screen.home.components

import androidx.annotation.DrawableRes
import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.common.analyticsAncillaryAvailability
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.model.OrderNumber

/**
 * Closed set of card states; each variant fills in the code property that ProductState declares,
 * and the renderer picks a component by the variant's type.
 */
sealed class ProductComponentState : ProductState {

    data class SimpleProductComponentState(
        override val code: String,
        @DrawableRes val image: Int,
        val title: UiText,
        val buttonTitle: UiText,
    ) : ProductComponentState() {
        companion object {
            /**
             * Looks up a fixed table of seven codes that each have an icon, a title and an action
             * label; any other code, for example "WIFI", returns null instead of a card.
             */
            fun generateState(
                code: String,
            ): SimpleProductComponentState? {
                return when (code) {
                    "LOUNGE" -> {
                        SimpleProductComponentState(
                            code = code,
                            image = R.drawable.ic_lounge_colored,
                            title = UiText.StringResource(R.string.lounge_access_simple_product_title),
                            buttonTitle = UiText.StringResource(R.string.lounge_access_simple_product_action),
                        )
                    }

                    "AIRHELP_PLUS" -> {
                        SimpleProductComponentState(
                            code = code,
                            image = R.drawable.ic_airhelp,
                            title = UiText.StringResource(R.string.airhelp_simple_product_title),
                            buttonTitle = UiText.StringResource(R.string.airhelp_simple_product_action),
                        )
                    }

                    "MEAL_PREFERENCE" -> {
                        SimpleProductComponentState(
                            code = code,
                            image = R.drawable.ic_meal_preference,
                            title = UiText.StringResource(R.string.meal_preference_simple_product_title),
                            buttonTitle = UiText.StringResource(R.string.meal_preference_simple_product_action),
                        )
                    }

                    "CO2_COMPENSATION" -> {
                        SimpleProductComponentState(
                            code = code,
                            image = R.drawable.ic_co2_compensation,
                            title = UiText.StringResource(R.string.co2_simple_product_title),
                            buttonTitle = UiText.StringResource(R.string.co2_simple_product_action),
                        )
                    }

                    "FAST_TRACK" -> {
                        SimpleProductComponentState(
                            code = code,
                            image = R.drawable.ic_fast_track,
                            title = UiText.StringResource(R.string.fast_track_simple_product_title),
                            buttonTitle = UiText.StringResource(R.string.fast_track_simple_product_action),
                        )
                    }

                    "SEATING_SEATMAP" -> {
                        SimpleProductComponentState(
                            code = code,
                            image = R.drawable.ic_seating,
                            title = UiText.StringResource(R.string.seatmap_simple_product_title),
                            buttonTitle = UiText.StringResource(R.string.seatmap_simple_product_action),
                        )
                    }

                    "BAGGAGE_SERVICE" -> {
                        SimpleProductComponentState(
                            code = code,
                            image = R.drawable.ic_lost_baggage,
                            title = UiText.StringResource(R.string.lost_baggage_service_simple_product_title),
                            buttonTitle = UiText.StringResource(R.string.lost_baggage_service_simple_product_action),
                        )
                    }

                    else -> {
                        null
                    }
                }
            }
        }
    }

    data class BaggageProductComponentState(
        override val code: String,
        val baggageAllowance: TotalBaggageAllowance,
        val cabinBaggage: BaggageComponent?,
        val checkedBaggage: BaggageComponent?,
    ) : ProductComponentState() {

        companion object {
            /**
             * Builds the combined baggage card; its code is always "BAGGAGE", whatever product
             * codes were offered.
             */
            fun generateState(
                availableExtraProducts: List<AvailableExtraProductsQuery.AvailableExtraProduct>,
                baggageAllowance: TotalBaggageAllowance
            ): BaggageProductComponentState? {
                val cabinBaggage = calculateCabinBaggageComponent(availableExtraProducts)
                val checkedBaggage = calculateCheckedBaggageComponent(availableExtraProducts)

                // With neither option available there is nothing to show, so no card is built. If
                // only one option is null, the card is still built and the null field is kept.
                if (cabinBaggage == null && checkedBaggage == null) {
                    return null
                }

                return BaggageProductComponentState(
                    code = "BAGGAGE",
                    baggageAllowance = baggageAllowance,
                    cabinBaggage = cabinBaggage,
                    checkedBaggage = checkedBaggage,
                )
            }
        }
    }

    /**
     * Carries only the code; the check-in card gets nothing else from this state.
     */
    data class CheckinProductComponentState(
        override val code: String,
    ) : ProductComponentState()

    companion object {
        /**
         * The result has one entry per code in availableProducts, in that order, and keeps the
         * nulls; for example, a code with no table entry stays in the list as a null.
         */
        fun generateProductStates(
            requestedProducts: List<String>,
            availableExtraProducts: List<AvailableExtraProductsQuery.AvailableExtraProduct>,
            baggageAllowance: TotalBaggageAllowance,
            orderNumber: OrderNumber,
        ): List<ProductComponentState?> {
            // Only the codes are matched against the request; the full product objects are passed
            // on unchanged to the baggage builder.
            val availableCodes = availableExtraProducts.map { it.code }
            val codes =
                getOrderedAvailableProducts(includeAdditionalBaggage(requestedProducts), availableCodes)

            // Taken from codes before extractAvailableBaggageProducts runs, and read only when the
            // "BAGGAGE" entry is mapped.
            val availableBaggageExtraProductCodes = codes.filter { code ->
                allBaggageProductCodes.contains(code)
            }

            val availableProducts = extractAvailableBaggageProducts(codes)

            // Availability is reported for every code here, including codes that are mapped to
            // null below.
            availableProducts.forEach { it.analyticsAncillaryAvailability(orderNumber) }

            return availableProducts
                .map { code ->
                    when (code) {
                        "BAGGAGE" -> {
                            // With no baggage product code among the ordered codes the entry
                            // becomes null. Even when one is present, generateState can still
                            // return null if neither baggage component is built.
                            if (availableBaggageExtraProductCodes.isNotEmpty()) {
                                BaggageProductComponentState.generateState(
                                    availableExtraProducts,
                                    baggageAllowance,
                                )
                            } else {
                                null
                            }
                        }

                        "CHECK_IN" -> {
                            CheckinProductComponentState(code = code)
                        }

                        else -> {
                            // Every code other than "BAGGAGE" and "CHECK_IN" ends up here, so an
                            // unknown code adds a null entry.
                            SimpleProductComponentState.generateState(
                                code = code,
                            )
                        }
                    }
                }
        }
    }
}
