/*
 * Builds the home tab's start page from the home view model and sends each card's tap to the
 * matching trip page. Every bookings emission asks the view model to rebuild the start page. Each
 * components emission then redraws the container, and recent searches fill a list whose taps go
 * back through the view model. Every tap handler reads homeViewModel.upcomingTripInfo and does
 * nothing while it is null. The two top-level extensions are also callable from any Screen: each
 * starts a bookingViewModel request first and then navigates to the loading or downloading
 * destination that follows it.
 */
package com.peltatia.android.screen.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltatia.android.R
import com.peltatia.android.common.SurveyManager
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.deepLinkFromStartPage
import com.peltatia.android.common.emailVerificationFlow
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isFromPurchase
import com.peltatia.android.common.isMarkedArchive
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.common.navigate
import com.peltatia.android.common.isScreenBuilt
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.passengerId
import com.peltatia.android.common.boardingPassProvider
import com.peltatia.android.common.email
import com.peltatia.android.common.fromHome
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.setTouchPoint
import com.peltatia.android.common.setTouchPointType
import com.peltatia.android.databinding.HomeScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.RecentSearchWithAirports
import com.peltatia.android.model.findUpcomingSegment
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
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.openAncillaryStoreProduct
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
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.HomeViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.fragmentHomeViewModel

/**
 * The home tab's start page (destination homeViewScreen): the components that
 * PrepareStartPageComponentsUseCase builds for the upcoming trip, one under the other, and the
 * recent searches. Banners open the hotels and cars pages; the trip cards open the trip, and the
 * other cards the check-in, lounge-pass, boarding-pass or add-on page of the upcoming trip's order.
 */
class HomeScreen : Screen<HomeScreenBinding>(true), HomeViewModelUser, ConfigViewModelUser {

    /**
     * Required by HomeViewModelUser; its bookings, components, recent searches and
     * upcomingTripInfo drive everything this screen shows.
     */
    override val homeViewModel: HomeViewModel by fragmentHomeViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HomeScreenBinding =
        HomeScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for every view. A tap hands the picked search to
        // selectRecentSearch together with the config view model's flight-search navigation as a
        // callback; the row position is not used.
        val recentSearchAdapter = RecentSearchAdapter(object : Interaction {
            override fun onItemSelected(position: Int, item: RecentSearchWithAirports) =
                homeViewModel.selectRecentSearch(item, configViewModel::gotoSearchFlightScreen)
        })
        binding.recentSearchesList.layoutManager = LinearLayoutManager(requireContext())
        binding.recentSearchesList.adapter = recentSearchAdapter

        // The emitted bookings are not read here. Each emission only triggers loadStartPage with
        // the site base URL setting, the partner id and the boarding-pass auth-params lookup, and
        // the result arrives through components.
        observe(homeViewModel.bookings) {
            homeViewModel.loadStartPage(baseUrlSetting(BookingRepository.SITE_BASE_URL_KEY), getPartnerId(),
                configViewModel::getBoardingPassAuthParams)
        }
        // The container is emptied first, so a new emission replaces the old cards instead of
        // adding to them.
        observe(homeViewModel.components) { states ->
            binding.componentsContainer.removeAllViews()
            val scale = resources.configuration.fontScale
            // States with no branch in toComponent map to null and are dropped, so an unknown
            // state type simply shows nothing.
            states.mapNotNull { it.toComponent(scale) }
                .forEach(binding.componentsContainer::inflateStartPageComponent)
            // The travel survey is timed from the end of the trip the start page shows.
            val survey = SurveyManager(requireContext())
            // The survey trigger is set only while the page shows at least one component and there
            // is an upcoming trip. It uses the arrival time of the trip's last bound in epoch
            // milliseconds; otherwise any earlier trigger is cleared.
            val trip = homeViewModel.upcomingTripInfo?.takeIf { states.isNotEmpty() }
            if (trip == null) survey.clearUpcomingTrigger()
            else survey.onUpcomingTrip(trip.booking.orderDetails.bounds.last().arrivalTime.toInstant().toEpochMilli())
        }
        observe(homeViewModel.recentSearches) { searches ->
            binding.recentSearchesTitle.visibility = if (searches.isEmpty()) View.GONE else View.VISIBLE
            recentSearchAdapter.submitList(searches.map { it.toRecentSearchWithAirports() })
        }
    }

    /**
     * Pairs each state with its component and tap handlers, all built with the current font scale.
     * The top-level CheckinProductComponentState and
     * ProductComponentState.CheckinProductComponentState are different types with different
     * components. The delayed and check-in alerts get empty handlers, so tapping them does
     * nothing, and so does the fourth handler of the upcoming-flight card. The baggage card passes
     * its own code to openProduct.
     */
    private fun ComponentState.toComponent(scale: Float): DynamicStartPageComponent? = when (this) {
        is UpcomingFlightComponentState -> UpcomingFlightComponent(
            scale, this, ::openCheckin, ::openBoardingPasses, {}, ::openLoungePasses, ::openContactUs
        )
        is BoundCardComponentState -> BoundCardComponent(scale, this, ::openTrip)
        is BoundWithTrackerComponentState -> BoundWithTrackerComponent(scale, this, ::openTrip)
        is FlightCanceledAlertComponentState -> FlightCanceledAlertComponent(scale, this, ::openContactUs)
        is FlightDelayedComponentState -> FlightDelayedComponent(scale, this) {}
        is CheckinAlertComponentState -> CheckinAlertComponent(scale, this) {}
        is BannerLargeComponentState -> BannerLargeComponent(scale, this, ::openBanner)
        is BannerSmallComponentState -> BannerSmallComponent(scale, this, ::openBanner)
        is CheckinProductComponentState -> CheckinAvailabilityComponent(scale, this, ::openProduct)
        is ProductComponentState.CheckinProductComponentState -> CheckinProductComponent(scale, this, ::openProduct)
        is ProductComponentState.SimpleProductComponentState -> SimpleProductComponent(scale, this, ::openProduct)
        is ProductComponentState.BaggageProductComponentState -> BaggageProductComponent(scale, this) { openProduct(code) }
        else -> null
    }

    /** The trip plan of the upcoming trip, at the bound the start page shows. */
    private fun openTrip() {
        // Nothing happens without an upcoming trip. Otherwise the flight data request starts
        // before the loading screen opens, with flags for a non-archived, non-purchase trip opened
        // from Home at the upcoming segment's bound.
        val trip = homeViewModel.upcomingTripInfo ?: return
        bookingViewModel.getFlightData(trip.booking, getPartnerId())
        navigate(R.id.MobileTravelPlanLoadingScreen, Bundle().apply {
            isArchiveSelected = false
            isPaymentSuccessful = false
            isFromPurchase = false
            isFromHome = true
            boundIndex = trip.upcomingSegment.boundIndex
            isMarkedArchive = false
            deepLinkFromStartPage = true
        })
    }

    private fun openCheckin() {
        // Does nothing without an upcoming trip. Otherwise it runs the shared check-in flow with
        // fromHome left at true.
        homeViewModel.upcomingTripInfo?.booking?.let { openCheckinFlow(it) }
    }

    private fun openLoungePasses() {
        val booking = homeViewModel.upcomingTripInfo?.booking ?: return
        // The lounge-pass information is requested for the order before its loading screen opens;
        // that screen gets only the order number.
        bookingViewModel.getLoungePassesInformation(booking, getPartnerId())
        navigate(R.id.loungePassesLoadingScreen, Bundle().apply { orderNumber = booking.orderNumber })
    }

    private fun openBoardingPasses() {
        // Does nothing without an upcoming trip. Otherwise it runs the shared boarding-pass
        // download with fromHome true and synced false.
        homeViewModel.upcomingTripInfo?.booking?.let { openBoardingPassDownload(it) }
    }

    /** Contact about the upcoming trip's cancelled flight. */
    private fun openContactUs() {
        val booking = homeViewModel.upcomingTripInfo?.booking ?: return
        // The contact page gets the order number and email, so it can refer to this booking.
        navigate(R.id.ContactUsScreen, Bundle().apply {
            orderNumber = booking.orderNumber
            email = booking.email
        })
    }

    /**
     * A product card's code: check-in opens the check-in flow, an add-on with a page in the store
     * that page; the other add-ons are offered in the trip plan's extra services.
     */
    private fun openProduct(code: String) {
        // The booking is needed only for its order number; without an upcoming trip, no code does
        // anything.
        val booking = homeViewModel.upcomingTripInfo?.booking ?: return
        // Worked cases: "LOUNGE" opens the Lounge store page, "CHECK_IN" opens the check-in flow,
        // and any other code, such as one not listed here, falls through to openTrip. "CHECK_IN"
        // has no store mapping, so checking it first does not hide a store page.
        val storeProduct = when (code) {
            "LOUNGE" -> AncillaryStoreProductType.Lounge
            "FAST_TRACK" -> AncillaryStoreProductType.FastTrack
            "AIRHELP_PLUS" -> AncillaryStoreProductType.Airhelp
            "CO2_COMPENSATION" -> AncillaryStoreProductType.CO2Compensation
            "BAGGAGE_SERVICE" -> AncillaryStoreProductType.BaggageService
            else -> null
        }
        when {
            code == "CHECK_IN" -> openCheckin()
            storeProduct != null -> openAncillaryStoreProduct(storeProduct, booking.orderNumber)
            else -> openTrip()
        }
    }

    /** The hotels or cars page for the upcoming trip's order, at the bound its card shows. */
    private fun openBanner(bannerType: BannerType) {
        val trip = homeViewModel.upcomingTripInfo ?: return
        // The order number and bound index come from the upcoming trip. The two touch-point values
        // tag this open as coming from the home page's banner.
        val args = bundleOf()
        args.setOrderNumber(trip.booking.orderNumber)
        args.boundIndex = trip.upcomingSegment.boundIndex
        args.setTouchPoint("apphomepage")
        args.setTouchPointType("banner")
        // Any banner type other than HOTEL opens the cars page.
        navigate(if (bannerType == BannerType.HOTEL) R.id.HotelsScreen else R.id.CarsScreen, args)
    }
}

/** The check-in flow of the booking, once its available extra products (check-in among them) are fetched. */
internal fun Screen<*>.openCheckinFlow(booking: Booking, fromHome: Boolean = true) {
    // The available extra products are requested before the check-in loading screen opens. Callers
    // from other screens can pass fromHome = false.
    bookingViewModel.getAvailableExtraProducts(booking, getPartnerId())
    navigate(R.id.CheckinFlowLoadingScreen, Bundle().apply {
        orderNumber = booking.orderNumber
        isArchiveSelected = false
        passengerId = "-1"
        isFromHome = fromHome
        // The bound is the booking's upcoming segment's; when none is found, it falls back to the
        // first bound, 0.
        boundIndex = listOf(booking).findUpcomingSegment()?.boundIndex ?: 0
        emailVerificationFlow = "Other"
    })
}

/**
 * Downloads the boarding passes of the booking's upcoming flight (else its first one) and opens
 * the pass pages of its provider; for a booking without boarding passes, the download's error
 * screen says that they could not be loaded. Boarding-pass data that Home's sync has not fetched
 * yet (a push about a trip added on My trips) is synced first.
 */
internal fun Screen<*>.openBoardingPassDownload(booking: Booking, fromHome: Boolean = true, synced: Boolean = false) {
    // This is null when the screen is not a ConfigViewModelUser. In that case the error text is
    // not set, but the error screen still opens.
    val configViewModel = (this as? ConfigViewModelUser)?.configViewModel
    val couldNotLoad = {
        configViewModel?.updateErrorMessage(null, errorText = R.string.could_not_load_boarding_passes)
        navigate(R.id.errorScreen)
    }
    // Without metadata, a first call syncs the booking's additional data and calls itself once
    // with synced = true on the first result. If metadata is still missing on that second call,
    // the error screen opens instead of syncing again, so the loop stops after one sync.
    val metadata = booking.boardingPassMetadata ?: return if (synced) couldNotLoad() else observeOnce(
        bookingViewModel.syncAdditionalData(booking, getPartnerId()) { configViewModel?.getBoardingPassAuthParams(it) }
    ) { openBoardingPassDownload(it, fromHome, synced = true) }
    // The upcoming segment is looked up by its bound and segment index. The chosen leg is the
    // first one whose segment equals it, else the first leg of all; with no legs at all, the error
    // screen opens.
    val upcoming = listOf(booking).findUpcomingSegment()?.let { booking[it.boundIndex, it.segmentIndex] }
    val leg = metadata.legs.firstOrNull { upcoming != null && booking.getSegmentFromLeg(it) == upcoming }
        ?: metadata.legs.firstOrNull() ?: return couldNotLoad()
    // When isScreenBuilt reports false for the downloading destination, nothing is fetched and
    // nothing opens.
    if (!isScreenBuilt(R.id.boardingPassDownloadingScreen)) return
    // The passes for the chosen leg's passengers are requested before navigation. The arguments
    // carry the provider's enum name, the same passenger legs and the booking's archive mark.
    bookingViewModel.getBoardingPassesForSegment(booking, leg.passengerLegs)
    navigate(R.id.boardingPassDownloadingScreen, Bundle().apply {
        orderNumber = booking.orderNumber
        boardingPassProvider = metadata.provider.name
        passengerLegs = leg.passengerLegs
        isArchiveSelected = booking.isMarkedArchive
        this.fromHome = fromHome
    })
}
