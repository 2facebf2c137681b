package com.peltatia.android.viewmodel

import com.peltatia.android.common.moshi
import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.net.ConfigService
import com.peltatia.android.standin.StandInBackEnd
import com.peltatia.android.viewmodel.BookingViewModelTest.Companion.PARTNER_ID
import com.peltatia.android.viewmodel.BookingViewModelTest.Companion.awaitCondition
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class ConfigViewModelTest {

    private val backEnd = StandInBackEnd.shared()

    @After
    fun stop() = backEnd.close()

    @Test
    fun flightUrlsReachAnObserverThatSubscribedFirst() {
        // The base URL ends in a slash, which Retrofit requires when a base URL has a path.
        val service = Retrofit.Builder().baseUrl(backEnd.url("config/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ConfigService::class.java)
        val viewModel = ConfigViewModel(service)
        var urls: FlightDataUrls? = null
        viewModel.flightsUrls.observeForever { urls = it }

        viewModel.getFlightsUrl(PARTNER_ID)

        awaitCondition { urls != null }
        assertTrue(urls!!.url, urls!!.url.startsWith(backEnd.url("site/")) && "PartnerId=$PARTNER_ID" in urls!!.url)
    }
}
