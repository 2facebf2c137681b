package com.peltatia.android.screen.home

import android.content.Context
import com.peltatia.android.common.EmailAuthStoreImpl
import com.peltatia.android.common.FileUtilityManager
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory
import com.peltatia.android.db.getBookingDatabase
import com.peltatia.android.net.getAirobotService
import com.peltatia.android.net.getMtpService
import com.peltatia.android.net.getOrderPageTextsService
import com.peltatia.android.net.getPnFService
import com.peltatia.android.net.getTripStackService
import com.peltatia.android.viewmodel.BookingRepository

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
