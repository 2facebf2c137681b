/*
 * Hosts the flight search form: a tab strip over a ViewPager2 whose pages are the return, one-way
 * and multi-stop forms. Once the view exists, it applies window insets, asks the config view model
 * for the flights URL, wires the tabs and registers observers. Recent searches and rebooked orders
 * arrive through shared activity-scoped view models. They fill airports, passengers, dates and
 * multi-stop legs in the search view model and switch to the matching page. Page indices are used
 * directly: 0 return, 1 one way, 2 multi-stop. Every resume re-runs the view-model checks that
 * these observers listen to.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltatia.android.R
import com.peltatia.android.common.analyticsSelectTripTab
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.dp
import com.peltatia.android.common.isRobolectric
import com.peltatia.android.common.observe
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.setupCustomBehaviourWithViewPager
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.databinding.SearchFlightScreenBinding
import com.peltatia.android.model.RecentSearchType
import com.peltatia.android.model.TripType
import com.peltatia.android.model.toTripDetailsList
import com.peltatia.android.screen.itinerary.NoViewFragment
import com.peltatia.android.screen.searchFlights.MultiStopTripScreen
import com.peltatia.android.screen.searchFlights.OneWayTripScreen
import com.peltatia.android.screen.searchFlights.ReturnTripScreen
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySearchViewModel
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate

/**
 * Passing true shows the activity's bottom navigation for this screen.
 */
class SearchFlightScreen : Screen<SearchFlightScreenBinding>(true), ConfigViewModelUser,
    SearchViewModelUser {

    val screenName by trackScreenName(name = "Search Form")

    override val configViewModel by activityConfigViewModel()
    override val searchViewModel by activitySearchViewModel()

    override val bindingInflater = SearchFlightScreenBinding::inflate


    inner class TabsAdapter : FragmentStateAdapter(childFragmentManager, lifecycle) {

        /**
         * The page count comes from the same string array used for tab titles, so extra entries
         * get a NoViewFragment page.
         */
        private val tabsCount = resources.getStringArray(R.array.searchArray).size

        override fun getItemCount(): Int = tabsCount

        override fun createFragment(position: Int): Fragment =
            if (isRobolectric()) NoViewFragment() else when {
                position == SearchTabItems.ReturnTrip.item -> ReturnTripScreen()
                position == SearchTabItems.OneWayTrip.item -> OneWayTripScreen()
                position == SearchTabItems.MultiStopTrip.item -> MultiStopTripScreen()
                else -> NoViewFragment()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        configViewModel.getFlightsUrl(partnerId)

        setupTabs()
        initRecentSearchLogic()
        initBookAgainLogic()
    }

    private fun applyInsets() {
        // The toolbar gets the side insets plus 12dp on each side; with a zero inset the margin is
        // just 12dp.
        binding.toolbar.applyWindowInsets {
            binding.toolbar.updateMargin(
                start = it.left + 12.dp,
                top = it.top,
                end = it.right + 12.dp,
            )
        }

        // The tabs and pager take only the horizontal insets as padding and keep their own top and
        // bottom padding.
        binding.searchTabs.applyWindowInsets {
            binding.searchTabs.setPadding(
                /* left = */ it.left,
                /* top = */ binding.searchTabs.paddingTop,
                /* right = */ it.right,
                /* bottom = */ binding.searchTabs.paddingBottom,
            )
        }

        binding.searchItems.applyWindowInsets {
            binding.searchItems.setPadding(
                /* left = */ it.left,
                /* top = */ binding.searchItems.paddingTop,
                /* right = */ it.right,
                /* bottom = */ binding.searchItems.paddingBottom,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after onViewCreated has already registered the observers below.
        searchViewModel.hasRecentSearchBeingSelected()
        searchViewModel.hasBookAgainOrderBeingSelected()
    }

    private fun initBookAgainLogic() {
        searchViewModel.bookAgainOrderNumber.observe(viewLifecycleOwner) {
            // The order number feeds the booking fetch, whose result returns through
            // bookAgainOrder below.
            bookingViewModel.fetchBookAgainBooking(it!!)
        }
        bookingViewModel.bookAgainOrder.observe(viewLifecycleOwner) {
            // The first airport becomes the origin and the second the destination; either is null
            // when the list is shorter.
            searchViewModel.updateAirports(it.airports.firstOrNull(), it.airports.getOrNull(1))
            searchViewModel.updateAdults(it.adults)
            searchViewModel.updateChildren(it.children)
            searchViewModel.updateInfants(it.infants)
            searchViewModel.updateTotalPax(it.totalPassengers)
            // Any trip type other than return or one way opens the multi-stop page and replaces
            // all stops with the order's legs.
            when (it.tripType) {
                TripType.RETURN_TRIP -> binding.searchItems.currentItem = 0
                TripType.ONE_WAY -> binding.searchItems.currentItem = 1
                else -> {
                    binding.searchItems.currentItem = 2
                    searchViewModel.updateAllMultiStops(it.tripDetailsList)
                }
            }
        }
    }

    private fun initRecentSearchLogic() {
        observe(viewLifecycleOwner, searchViewModel.recentSearch) {
            // Only the first flights entry is used; splitting "ABC,DEF" gives ABC as the origin
            // code and DEF as the destination code.
            val recentSearchList =
                it.recentSearch.flights.firstOrNull()?.split(",")
            // Airports are left untouched when the result carries no airport list.
            if (it.airports.isNotEmpty()) {
                searchViewModel.updateAirports(
                    from = it.airports.find { first -> first.iataCode == recentSearchList?.getOrNull(0).orEmpty() },
                    to = it.airports.find { end -> end.iataCode == recentSearchList?.getOrNull(1).orEmpty() },
                )
            }
            when (it.recentSearch.searchType) {
                RecentSearchType.OneWayTrip -> {
                    binding.searchItems.currentItem = 1
                    val startDate = it.recentSearch.dates.firstOrNull()
                    // Dates are applied only when the start is strictly after today, so past or
                    // same-day searches keep the current dates.
                    if (startDate != null && LocalDate.now().isBefore(startDate)) {
                        searchViewModel.updateDates(startDate, null)
                    }
                }
                RecentSearchType.ReturnTrip -> {
                    binding.searchItems.currentItem = 0
                    val startDate = it.recentSearch.dates.firstOrNull()
                    // The last date is the return; with a single date, start and end are the same
                    // day.
                    val endDate = it.recentSearch.dates.lastOrNull()
                    if (startDate != null && LocalDate.now().isBefore(startDate)) {
                        searchViewModel.updateDates(startDate, endDate)
                    }
                }
                RecentSearchType.MultiStopTrip -> {
                    binding.searchItems.currentItem = 2
                    val startDate = it.recentSearch.dates.firstOrNull()
                    // The second date is used as the end, and it is null when only one date was
                    // stored.
                    val endDate = it.recentSearch.dates.getOrNull(1)
                    if (startDate != null && LocalDate.now().isBefore(startDate)) {
                        searchViewModel.updateDates(startDate, endDate)
                    }
                    // Stops are replaced even when the dates were skipped as past.
                    searchViewModel.updateAllMultiStops(it.toTripDetailsList())
                }
            }
        }
    }

    private fun setupTabs() {
        val searchArray = resources.getStringArray(R.array.searchArray)
        // The adapter must be set before the tab layout is linked to the pager.
        binding.searchItems.adapter = TabsAdapter()
        setupCustomBehaviourWithViewPager(
            tabLayout = binding.searchTabs,
            viewPager2 = binding.searchItems,
            tableTitle = searchArray,
        )

        binding.searchTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                // 0 - Return, 1 - OneWay, 2 - MultiStop
                analyticsSelectTripTab(tab.position)
                // Only the third tab marks the search as multi-stop; selecting either other tab
                // clears the flag.
                searchViewModel.isMultiStop = tab.position == 2
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Report the initially selected tab
        analyticsSelectTripTab(0)
    }
}
