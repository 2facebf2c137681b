/*
 * Holds the texts, images, provider logo and banner type of a promotion banner, and builds the
 * preset state for a given BannerType.
 */
package com.peltatia.android.screen.home.components

import com.peltatia.android.R
import com.peltatia.android.common.UiText
import com.peltatia.android.screen.home.common.ComponentState

data class BannerLargeComponentState(
    val title: UiText,
    val description: UiText,
    val imageResource: Int,
    val bannerType: BannerType,
    val providerLogoResource: Int,
) : ComponentState {
    companion object {
        /**
         * Returns a nullable state. HOTEL always yields a state whatever shouldShow is, while CAR
         * yields null when shouldShow is false, so callers must handle null. The when has no else
         * branch, so as an expression it must cover every BannerType value.
         */
        fun generateState(bannerType: BannerType, shouldShow: Boolean = true) = when (bannerType) {
            BannerType.HOTEL -> {
                BannerLargeComponentState(
                    title = UiText.StringResource(R.string.hotel_promotional_title),
                    description = UiText.StringResource(R.string.hotels_promo),
                    imageResource = R.drawable.banner_hotel_image,
                    bannerType = BannerType.HOTEL,
                    providerLogoResource = R.drawable.ic_booking_com,
                )
            }

            BannerType.CAR -> {
                if (shouldShow) {
                    BannerLargeComponentState(
                        title = UiText.StringResource(R.string.car_promotional_title),
                        description = UiText.StringResource(R.string.cars_promo),
                        imageResource = R.drawable.banner_car_image,
                        bannerType = BannerType.CAR,
                        providerLogoResource = R.drawable.ic_booking_com,
                    )
                } else {
                    null
                }
            }
        }
    }
}
