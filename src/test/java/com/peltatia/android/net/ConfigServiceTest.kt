package com.peltatia.android.net

import com.peltatia.android.model.OrderNumber
import com.peltatia.android.standin.StandInBackEnd
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.create

@RunWith(RobolectricTestRunner::class)
class ConfigServiceTest {

    private val backEnd = StandInBackEnd.shared()

    @After
    fun stop() = backEnd.close()

    @Test
    fun partnerUrlsAreBuiltFromTheRequestBodies(): Unit = runBlocking {
        // getConfigService() keeps its first instance for the whole run, so this test builds its own
        // against the stand-in, with the same converters (servicesMoshi).
        val service = retrofit(backEnd.url("config/")).create<ConfigService>()

        // In each returned URL the query parameters appear sorted by name, with ClientType=android
        // added.
        val flights = service.getFlightsUrl(ConfigService.GetFlightsUrlBody(language = "sv-SE", country = "SE", partnerId = "app-mtp-android"))
        assertEquals(backEnd.url("site/SE/flights?ClientType=android&Country=SE&Language=sv-SE&PartnerId=app-mtp-android"), flights.url)
        val cars = service.getCarsUrl(
            ConfigService.GetCarsUrlBody(
                language = "en", country = "GB", pickupDate = "2027-01-10T10:00", driversAge = 30,
                touchPoint = "home", touchPointType = "banner", partnerId = "app-mtp-android",
            )
        )
        // The colon of the pickup time is percent-encoded as %3A, and the numeric drivers age is
        // written as 30.
        assertEquals(
            backEnd.url("cars?ClientType=android&Country=GB&DriversAge=30&Language=en&PartnerId=app-mtp-android&PickUpDate=2027-01-10T10%3A00&TouchPoint=home&TouchPointType=banner"),
            cars.url,
        )
        val hotels = service.getHotelsUrl(
            ConfigService.GetHotelsUrlBody(itineraryId = OrderNumber("CONF01"), touchPoint = "trip", touchPointType = "card", partnerId = "p1")
        )
        // The OrderNumber is written as its text, CONF01.
        assertEquals(backEnd.url("hotels?ClientType=android&ItineraryId=CONF01&PartnerId=p1&TouchPoint=trip&TouchPointType=card"), hotels.url)
        // The returned name is pnf- followed by the brand.
        assertEquals("pnf-Peltatia", service.getPnfAuth(ConfigService.GetPnfAuthBody(brand = "Peltatia")).name)
    }
}
