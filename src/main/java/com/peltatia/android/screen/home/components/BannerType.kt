/*
 * Identifies which small banner is built and which one was clicked.
 */
package com.peltatia.android.screen.home.components

enum class BannerType {
    HOTEL,
    CAR,
}
