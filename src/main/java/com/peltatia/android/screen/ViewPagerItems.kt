package com.peltatia.android.screen

/**
 * The pages of MainContainerScreen's pager, in bottom-navigation order.
 */
enum class ViewPagerItems(val item: Int) {
    Home(0),
    MyTrips(1),
    SearchFlights(2),
    More(3),
}
