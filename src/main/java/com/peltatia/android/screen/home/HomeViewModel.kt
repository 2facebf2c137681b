package com.peltatia.android.screen.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.BuildConfig
import com.peltatia.android.common.EmailAuthStoreImpl
import com.peltatia.android.common.FileUtilityManager
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory
import com.peltatia.android.common.logE
import com.peltatia.android.db.getBookingDatabase
import com.peltatia.android.db.entities.RecentSearchWithAirportsInDb
import com.peltatia.android.model.BoardingPassAuthParams
import com.peltatia.android.model.Booking
import com.peltatia.android.model.RecentSearchWithAirports
import com.peltatia.android.net.getAirobotService
import com.peltatia.android.net.getGraphQLClient
import com.peltatia.android.net.getMtpService
import com.peltatia.android.net.getOrderPageTextsService
import com.peltatia.android.net.getPnFService
import com.peltatia.android.net.getTripStackService
import com.peltatia.android.screen.home.common.ComponentState
import com.peltatia.android.viewmodel.BookingRepository
import kotlinx.coroutines.launch

/**
 * The home screen: the start page components of the upcoming trip, built from the stored bookings
 * and the site's start page configuration, the recent searches, and the sync of each booking's
 * extra data.
 */
class HomeViewModel(
    private val bookingRepository: BookingRepository,
    private val homeRepository: HomeRepository,
    private val prepareStartPageComponents: PrepareStartPageComponentsUseCase,
) : ViewModel() {

    val bookings: LiveData<List<Booking>> = bookingRepository.observeBookings()

    val recentSearches: LiveData<List<RecentSearchWithAirportsInDb>> = homeRepository.getAllVisibleRecentSearchesList()

    private val _components = MutableLiveData<List<ComponentState>>()
    val components: LiveData<List<ComponentState>> = _components

    val upcomingTripInfo get() = prepareStartPageComponents.upcomingTripInfo

    /** Keeps the tapped recent search as the one the search form opens with, then goes on. */
    fun selectRecentSearch(search: RecentSearchWithAirports, then: () -> Unit) {
        viewModelScope.launch {
            homeRepository.selectedSearchId(homeRepository.getRecentSearchSelectedId(search.recentSearch.dates, search.recentSearch.flights))
            then()
        }
    }

    /** Orders whose extra data this view model has synced already. */
    private val syncedOrders = mutableSetOf<String>()

    /**
     * Syncs the extra data of each stored booking not synced yet (with the boarding-pass auth of
     * its brand), then loads the configuration from the site at baseUrl and builds the components
     * for the stored bookings.
     */
    fun loadStartPage(baseUrl: String, partnerId: String, authParams: suspend (brand: String) -> BoardingPassAuthParams?) {
        viewModelScope.launch {
            val syncer = AdditionalDataSyncer(bookingRepository)
            bookingRepository.getBookings().filter { syncedOrders.add(it.orderNumber.value) }.forEach { booking ->
                val params = authParams(booking.orderDetails.brandName)
                if (params == null) {
                    syncedOrders.remove(booking.orderNumber.value)
                } else {
                    try {
                        syncer.syncData(booking, params, partnerId)
                    } catch (throwable: Throwable) {
                        syncedOrders.remove(booking.orderNumber.value)
                        throw throwable
                    }
                }
            }
            try {
                val configuration = homeRepository.loadStartPageConfiguration(
                    getGraphQLClient(baseUrl, partnerId, BuildConfig.APPLICATION_ID, "mobileAppsSettings")
                )
                _components.value = prepareStartPageComponents(bookingRepository.getBookings(), configuration)
            } catch (throwable: Throwable) {
                logE(this@HomeViewModel, "Cannot load the start page: ${throwable.message}", throwable)
                _components.value = emptyList()
            }
        }
    }
}

/**
 * Each call to the factory builds new repositories. The booking and home repositories share one
 * database instance, and the use case gets the same BookingRepository as the view model.
 */
fun defaultHomeViewModelFactory(context: Context): ViewModelFactory<HomeViewModel> = factory {
    val bookingDatabase = getBookingDatabase(context)
    val bookingRepository = BookingRepository(
        context,
        getMtpService(),
        getPnFService(),
        getAirobotService(),
        getOrderPageTextsService(),
        bookingDatabase.bookingDao,
        FileUtilityManager(context),
        getTripStackService(),
        EmailAuthStoreImpl(context.getSharedPreferences("com.peltatia.android.verification_cookies", Context.MODE_PRIVATE))
    )
    val homeRepository = HomeRepository(context, bookingDatabase.recentSearchDao)
    HomeViewModel(
        bookingRepository,
        homeRepository,
        PrepareStartPageComponentsUseCase(bookingRepository)
    )
}
