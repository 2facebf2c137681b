package com.peltatia.android.screen.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltatia.android.R
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.setTouchPoint
import com.peltatia.android.common.setTouchPointType
import com.peltatia.android.databinding.HomeScreenBinding
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.toRecentSearchWithAirports
import com.peltatia.android.net.baseUrlSetting
import com.peltatia.android.screen.Screen
import com.peltatia.android.screen.home.common.ComponentState
import com.peltatia.android.screen.home.common.DynamicStartPageComponent
import com.peltatia.android.screen.home.common.inflateStartPageComponent
import com.peltatia.android.screen.home.components.BannerLargeComponent
import com.peltatia.android.screen.home.components.BannerLargeComponentState
import com.peltatia.android.screen.home.components.BannerSmallComponent
import com.peltatia.android.screen.home.components.BannerSmallComponentState
import com.peltatia.android.screen.home.components.BannerType
import com.peltatia.android.screen.home.components.BaggageProductComponent
import com.peltatia.android.screen.home.components.BoundCardComponent
import com.peltatia.android.screen.home.components.BoundCardComponentState
import com.peltatia.android.screen.home.components.BoundWithTrackerComponent
import com.peltatia.android.screen.home.components.BoundWithTrackerComponentState
import com.peltatia.android.screen.home.components.CheckinAlertComponent
import com.peltatia.android.screen.home.components.CheckinAlertComponentState
import com.peltatia.android.screen.home.components.CheckinAvailabilityComponent
import com.peltatia.android.screen.home.components.CheckinProductComponent
import com.peltatia.android.screen.home.components.CheckinProductComponentState
import com.peltatia.android.screen.home.components.FlightCanceledAlertComponent
import com.peltatia.android.screen.home.components.FlightCanceledAlertComponentState
import com.peltatia.android.screen.home.components.FlightDelayedComponent
import com.peltatia.android.screen.home.components.FlightDelayedComponentState
import com.peltatia.android.screen.home.components.ProductComponentState
import com.peltatia.android.screen.home.components.SimpleProductComponent
import com.peltatia.android.screen.home.components.UpcomingFlightComponent
import com.peltatia.android.screen.home.components.UpcomingFlightComponentState
import com.peltatia.android.viewmodel.BookingRepository
import com.peltatia.android.viewmodel.HomeViewModelUser
import com.peltatia.android.viewmodel.fragmentHomeViewModel

/**
 * The home tab's start page (destination homeViewScreen): the components that
 * PrepareStartPageComponentsUseCase builds for the upcoming trip, one under the other, and the
 * recent searches. Banners open the hotels and cars pages.
 */
class HomeScreen : Screen<HomeScreenBinding>(true), HomeViewModelUser {

    override val homeViewModel: HomeViewModel by fragmentHomeViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HomeScreenBinding =
        HomeScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recentSearchAdapter = RecentSearchAdapter()
        binding.recentSearchesList.layoutManager = LinearLayoutManager(requireContext())
        binding.recentSearchesList.adapter = recentSearchAdapter

        observe(homeViewModel.bookings) {
            homeViewModel.loadStartPage(baseUrlSetting(BookingRepository.SITE_BASE_URL_KEY), getPartnerId())
        }
        observe(homeViewModel.components) { states ->
            binding.componentsContainer.removeAllViews()
            val scale = resources.configuration.fontScale
            states.mapNotNull { it.toComponent(scale) }
                .forEach(binding.componentsContainer::inflateStartPageComponent)
        }
        observe(homeViewModel.recentSearches) { searches ->
            binding.recentSearchesTitle.visibility = if (searches.isEmpty()) View.GONE else View.VISIBLE
            recentSearchAdapter.submitList(searches.map { it.toRecentSearchWithAirports() })
        }
    }

    private fun ComponentState.toComponent(scale: Float): DynamicStartPageComponent? = when (this) {
        is UpcomingFlightComponentState -> UpcomingFlightComponent(scale, this, {}, {}, {}, {}, {})
        is BoundCardComponentState -> BoundCardComponent(scale, this) {}
        is BoundWithTrackerComponentState -> BoundWithTrackerComponent(scale, this) {}
        is FlightCanceledAlertComponentState -> FlightCanceledAlertComponent(scale, this) {}
        is FlightDelayedComponentState -> FlightDelayedComponent(scale, this) {}
        is CheckinAlertComponentState -> CheckinAlertComponent(scale, this) {}
        is BannerLargeComponentState -> BannerLargeComponent(scale, this, ::openBanner)
        is BannerSmallComponentState -> BannerSmallComponent(scale, this, ::openBanner)
        is CheckinProductComponentState -> CheckinAvailabilityComponent(scale, this) {}
        is ProductComponentState.CheckinProductComponentState -> CheckinProductComponent(scale, this) {}
        is ProductComponentState.SimpleProductComponentState -> SimpleProductComponent(scale, this) {}
        is ProductComponentState.BaggageProductComponentState -> BaggageProductComponent(scale, this) {}
        else -> null
    }

    private fun openBanner(bannerType: BannerType) {
        val args = bundleOf()
        args.setOrderNumber(OrderNumber(""))
        args.setTouchPoint("apphomepage")
        args.setTouchPointType("banner")
        navigate(if (bannerType == BannerType.HOTEL) R.id.HotelsScreen else R.id.CarsScreen, args)
    }
}
