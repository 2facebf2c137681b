/*
 * Builds the display state for a small hotel or car banner from the configured order of start-page
 * components. generateState first works out where the banner sits relative to its sibling banner.
 * It then uses that position to choose the rounded corners and whether a bottom separator shows,
 * and finally fills in the banner-specific text and icon. Adjacent hotel and car banners form one
 * grouped card: the upper one rounds its top corners and shows a separator, and the lower one
 * rounds its bottom corners. A car banner yields null when cars are not to be shown.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.R
import com.peltatia.android.accessibility.component.PlacedType
import com.peltatia.android.common.UiText
import com.peltatia.android.screen.home.common.ComponentState
import com.peltatia.android.screen.home.configuration.StartPageComponent

data class BannerSmallComponentState(
    val title: UiText,
    val description: UiText,
    val icon: Int,
    val cardRadius: MoleculeCardRadius,
    val bannerType: BannerType,
    val isBottomSeparatorVisible: Boolean,
) : ComponentState {

    companion object {

        /**
         * Returns null only for CAR when shouldShowCar is false; HOTEL always yields a state.
         */
        fun generateState(
            bannerType: BannerType,
            components: List<StartPageComponent>,
            shouldShowCar: Boolean,
        ): BannerSmallComponentState? {
            val placedType = generatePlacedType(
                bannerType = bannerType,
                components = components,
                shouldShowCar = shouldShowCar,
            )

            // Only a banner with another banner below it in the group draws a separator.
            val isBottomSeparatorVisible = placedType == PlacedType.TOP || placedType == PlacedType.MIDDLE

            // Example: with components [HOTEL, CAR] and cars shown, the hotel is TOP and rounds
            // its top corners, and the car is BOTTOM and rounds its bottom corners.
            val cardRadius = when (placedType) {
                PlacedType.TOP -> MoleculeCardRadius(
                    topLeftResourceId = R.dimen.card_view_radius,
                    topRightResourceId = R.dimen.card_view_radius,
                )

                // generatePlacedType returns only TOP, BOTTOM or SINGLE, so this branch is not
                // reached from generateState.
                PlacedType.MIDDLE -> MoleculeCardRadius()
                PlacedType.BOTTOM -> MoleculeCardRadius(
                    bottomLeftResourceId = R.dimen.card_view_radius,
                    bottomRightResourceId = R.dimen.card_view_radius,
                )

                PlacedType.SINGLE -> MoleculeCardRadius(
                    topLeftResourceId = R.dimen.card_view_radius,
                    topRightResourceId = R.dimen.card_view_radius,
                    bottomLeftResourceId = R.dimen.card_view_radius,
                    bottomRightResourceId = R.dimen.card_view_radius,
                )
            }

            return when (bannerType) {
                BannerType.HOTEL -> BannerSmallComponentState(
                    title = UiText.StringResource(R.string.hotel_rooms),
                    description = UiText.StringResource(R.string.hotels_promo),
                    icon = R.drawable.ic_more_hotel,
                    cardRadius = cardRadius,
                    bannerType = BannerType.HOTEL,
                    isBottomSeparatorVisible = isBottomSeparatorVisible,
                )

                BannerType.CAR -> {
                    when (shouldShowCar) {
                        true -> BannerSmallComponentState(
                            title = UiText.StringResource(R.string.car_rental),
                            description = UiText.StringResource(R.string.cars_promo),
                            icon = R.drawable.ic_more_car,
                            cardRadius = cardRadius,
                            bannerType = BannerType.CAR,
                            isBottomSeparatorVisible = isBottomSeparatorVisible,
                        )

                        false -> null
                    }
                }
            }
        }

        /**
         * The two banners count as grouped only when they sit next to each other in the list, and
         * their order decides which one is TOP.
         */
        private fun generatePlacedType(
            bannerType: BannerType,
            components: List<StartPageComponent>,
            shouldShowCar: Boolean,
        ): PlacedType {
            return when (bannerType) {
                BannerType.HOTEL -> {
                    when {
                        // The hotel groups with the car only when the car is listed and will
                        // actually be shown; otherwise the hotel stands alone as SINGLE.
                        components.contains(StartPageComponent.RENTAL_CAR_BANNER_SMALL).and(shouldShowCar) -> {
                            val hotelIndex = components.indexOf(StartPageComponent.HOTEL_BANNER_SMALL)
                            val carIndex = components.indexOf(StartPageComponent.RENTAL_CAR_BANNER_SMALL)
                            when {
                                // indexOf gives the first occurrence. Example: with the hotel at
                                // 2, a car at 3 gives TOP, a car at 1 gives BOTTOM, and a car at 5
                                // gives SINGLE.
                                hotelIndex == carIndex - 1 -> PlacedType.TOP
                                hotelIndex == carIndex + 1 -> PlacedType.BOTTOM
                                else -> PlacedType.SINGLE
                            }
                        }

                        else -> PlacedType.SINGLE
                    }
                }

                BannerType.CAR -> {
                    // shouldShowCar is not checked here because generateState returns null for the
                    // car when it is false.
                    when (components.contains(StartPageComponent.HOTEL_BANNER_SMALL)) {
                        true -> {
                            val hotelIndex = components.indexOf(StartPageComponent.HOTEL_BANNER_SMALL)
                            val carIndex = components.indexOf(StartPageComponent.RENTAL_CAR_BANNER_SMALL)
                            when {
                                carIndex == hotelIndex - 1 -> PlacedType.TOP
                                carIndex == hotelIndex + 1 -> PlacedType.BOTTOM
                                else -> PlacedType.SINGLE
                            }
                        }

                        false -> PlacedType.SINGLE
                    }
                }
            }
        }
    }
}
