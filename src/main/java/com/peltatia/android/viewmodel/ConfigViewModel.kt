/*
 * Requests partner URLs (hotels, cars, flights, legal documents) and boarding-pass credentials
 * from ConfigService and hands the results to the UI. The four URL requests start through
 * launchRequest in viewModelScope and all share one running flag. Hotel, car and legal results are
 * stored as Result values behind singleEvent() wrappers. Flight URLs go to a plain LiveData and an
 * optional callback, and a flight failure updates errorCase. The boarding-pass call is a suspend
 * function that returns its value to the caller, and separate UI-driven calls set the navigation
 * and error flags.
 */
package com.peltatia.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.EtgApplication
import com.peltatia.android.common.ConsumableLiveData
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.analyticsGetFlightsUrlFailure
import com.peltatia.android.common.analyticsGetFlightsUrlSubmit
import com.peltatia.android.common.analyticsGetFlightsUrlSuccess
import com.peltatia.android.common.analyticsGetPnFTokenFailure
import com.peltatia.android.common.analyticsGetPnFTokenSubmit
import com.peltatia.android.common.analyticsGetPnFTokenSuccess
import com.peltatia.android.common.factory
import com.peltatia.android.common.getIsoDate
import com.peltatia.android.common.getIsoDateTime
import com.peltatia.android.common.getLanguageAndScript
import com.peltatia.android.common.launchRequest
import com.peltatia.android.common.logE
import com.peltatia.android.common.singleEvent
import com.peltatia.android.model.AuthName
import com.peltatia.android.model.AuthToken
import com.peltatia.android.model.BoardingPassAuthParams
import com.peltatia.android.model.ErrorCase
import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.model.LegalDocUrls
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.ConfigService
import com.peltatia.android.net.getConfigService
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigViewModel(
    private val service: ConfigService
) : ViewModel() {

    /**
     * Every launchRequest call here gets this one flag, so hotel, car, flight and legal requests
     * all report their running state through it.
     */
    private val _isGetUrlRunning = MutableLiveData<Boolean>()
    val isGetUrlRunning: LiveData<Boolean> = _isGetUrlRunning

    private val _getHotelsUrlResult = MutableLiveData<Result<String>>()
    /**
     * Success and failure both arrive as a Result here, so one observer handles both outcomes.
     */
    val getHotelsUrlResult: LiveData<Result<String>> = _getHotelsUrlResult.singleEvent()

    private val _getCarsUrlResult = MutableLiveData<Result<String>>()
    val getCarsUrlResult: LiveData<Result<String>> = _getCarsUrlResult.singleEvent()

    private val _flightUrls = MutableLiveData<FlightDataUrls>()
    /**
     * Unlike the other results, this is exposed through a getter with no singleEvent() wrapper and
     * holds FlightDataUrls rather than a Result. A plain LiveData replays its last value to each
     * new observer, and failures never reach it.
     */
    val flightsUrls: LiveData<FlightDataUrls> get() = _flightUrls

    private val _getLegalDocUrlsResult = MutableLiveData<Result<LegalDocUrls>>()
    val getLegalDocUrlsResult: LiveData<Result<LegalDocUrls>> = _getLegalDocUrlsResult.singleEvent()

    private val _shouldShowErrorMessage = ConsumableLiveData(true)
    val shouldShowErrorMessage: LiveData<Boolean> = _shouldShowErrorMessage

    private val _shouldSwitchToSearchFlightScreen = ConsumableLiveData(true)
    val shouldSwitchToSearchFlightScreen: LiveData<Boolean> = _shouldSwitchToSearchFlightScreen

    /**
     * Only updateErrorMessage assigns this here. It is a public var, so the UI can read the last
     * classified error after it observes shouldShowErrorMessage.
     */
    var errorCase: ErrorCase = ErrorCase.None

    private val _shouldSwitchToMyTrips = ConsumableLiveData(true)
    val shouldSwitchToMyTrips: LiveData<Boolean> = _shouldSwitchToMyTrips

    fun getHotelsUrl(
        domain: String? = null,
        brand: String? = null,
        country: String? = null,
        language: String? = null,
        departureAirport: String? = null,
        departureDate: LocalDateTime? = null,
        destinationAirport: String? = null,
        checkInDate: LocalDateTime? = null,
        checkOutDate: LocalDateTime? = null,
        returnDate: LocalDateTime? = null,
        flightReservationDate: LocalDate? = null,
        place: String? = null,
        residentsAges: List<Int>? = null,
        itineraryId: OrderNumber? = null,
        touchPoint: String,
        touchPointType: String,
        partnerId: String
    ) =
        viewModelScope.launchRequest(_isGetUrlRunning) {
            try {
                // The nullable date arguments go straight into getIsoDate, so a null date reaches
                // the body as whatever getIsoDate returns for null.
                val response = service.getHotelsUrl(
                    body = ConfigService.GetHotelsUrlBody(
                        domain = domain,
                        brand = brand,
                        country = country,
                        language = language,
                        departureAirport = departureAirport,
                        departureDate = departureDate.getIsoDate(),
                        destinationAirport = destinationAirport,
                        checkInDate = checkInDate.getIsoDate(),
                        checkOutDate = checkOutDate.getIsoDate(),
                        returnDate = returnDate.getIsoDate(),
                        flightReservationDate = flightReservationDate.getIsoDate(),
                        place = place,
                        residentsAges = residentsAges,
                        itineraryId = itineraryId,
                        touchPoint = touchPoint,
                        touchPointType = touchPointType,
                        partnerId = partnerId
                    )
                )
                _getHotelsUrlResult.value = Result.success(response.url)
            } catch (throwable: Throwable) {
                // Failures are logged and stored as Result.failure and do not touch errorCase,
                // unlike a flight failure.
                logE(this@ConfigViewModel, "Cannot get hotels URL: ${throwable.message}", throwable)
                _getHotelsUrlResult.value = Result.failure(throwable)
            }
        }

    fun getCarsUrl(
        language: String,
        country: String,
        brand: String? = null,
        pickupDate: LocalDateTime? = null,
        dropoffDate: LocalDateTime? = null,
        destinationAirport: String? = null,
        driversAge: Int? = null,
        touchPoint: String,
        touchPointType: String,
        partnerId: String
    ) =
        viewModelScope.launchRequest(_isGetUrlRunning) {
            try {
                // Car dates go through getIsoDateTime, while hotel dates use getIsoDate.
                val getCarsUrlBody = ConfigService.GetCarsUrlBody(
                    language = language,
                    country = country,
                    brand = brand,
                    pickupDate = pickupDate.getIsoDateTime(),
                    dropoffDate = dropoffDate.getIsoDateTime(),
                    destinationAirport = destinationAirport,
                    driversAge = driversAge,
                    touchPoint= touchPoint,
                    touchPointType= touchPointType,
                    partnerId = partnerId
                )
                val response = service.getCarsUrl(body = getCarsUrlBody)
                _getCarsUrlResult.value = Result.success(response.url)
            } catch (throwable: Throwable) {
                logE(this@ConfigViewModel, "Cannot get cars URL: ${throwable.message}", throwable)
                _getCarsUrlResult.value = Result.failure(throwable)
            }
        }

    /**
     * Language and country come from getLanguageAndScript and EtgApplication.COUNTRY_CODE rather
     * than from parameters, so only partnerId varies per call.
     */
    fun getFlightsUrl(partnerId: String, callback: ((Result<FlightDataUrls>) -> Unit)? = null) = viewModelScope.launchRequest(_isGetUrlRunning) {
        try {
            val getFlightsUrlBody = ConfigService.GetFlightsUrlBody(language = getLanguageAndScript(), country = EtgApplication.COUNTRY_CODE, partnerId = partnerId)
            // The submit event is logged before the network call. The success event is logged only
            // after getFlightsUrl returns, and a throw sends control to the failure event in the
            // catch block.
            analyticsGetFlightsUrlSubmit(getLanguageAndScript())
            val urls = service.getFlightsUrl(body = getFlightsUrlBody)
            analyticsGetFlightsUrlSuccess()
            // The callback gets the result before observers of flightsUrls do.
            callback?.invoke(Result.success(urls))
            _flightUrls.value = urls
        } catch (throwable: Throwable) {
            logE(this@ConfigViewModel, "Cannot get flights URL: ${throwable.message}", throwable)
            analyticsGetFlightsUrlFailure(throwable)
            callback?.invoke(Result.failure(throwable))
            // update keeps its default of false here, so errorCase changes but
            // shouldShowErrorMessage is not set. The UI has to read errorCase itself or wait for a
            // later call that passes update = true.
            updateErrorMessage(throwable)
        }
    }


    /**
     * The caller supplies the language and country here, unlike getFlightsUrl.
     */
    fun getLegalDocsUrl(language: String, country: String, partnerId: String) = viewModelScope.launchRequest(_isGetUrlRunning) {
        try {
            val getLegalDocUrlBody = ConfigService.GetLegalDocsUrlBody(country = country, language = language, partnerId = partnerId)
            val urls = service.getLegalDocUrls(body = getLegalDocUrlBody)
            _getLegalDocUrlsResult.value = Result.success(urls)

        } catch (throwable: Throwable) {
            logE(this@ConfigViewModel, "Cannot get Legal doc URLs: ${throwable.message}", throwable)
            _getLegalDocUrlsResult.value = Result.failure(throwable)
        }
    }


    /**
     * Runs on Dispatchers.IO and gives its answer only through the return value, without touching
     * any LiveData or the running flag. Any failure becomes null, so callers must handle a null
     * result.
     */
    suspend fun getBoardingPassAuthParams(brand: String): BoardingPassAuthParams? = withContext(Dispatchers.IO) {
        try {
            val body = ConfigService.GetPnfAuthBody(brand = brand)
            analyticsGetPnFTokenSubmit()
            val response = service.getPnfAuth(body = body)
            analyticsGetPnFTokenSuccess()
            // Wraps the raw name and auth strings from the response in their typed holders before
            // pairing them.
            val authName = AuthName(response.name)
            val authToken = AuthToken(response.auth)
            BoardingPassAuthParams(authName, authToken)
        } catch (throwable: Throwable) {
            // Inside withContext, this is the coroutine scope rather than the view model, so this
            // log call gets a different tag argument from the other logE calls here.
            logE(this, "Cannot get boarding pass auth params: ${throwable.message}", throwable)
            analyticsGetPnFTokenFailure(throwable)
            null
        }
    }

    fun gotoMyTripsScreen() {
        // Setting true signals the observer to switch to the trips screen.
        _shouldSwitchToMyTrips.value = true
    }

    fun gotoSearchFlightScreen() {
        _shouldSwitchToSearchFlightScreen.value = true
    }

    fun clearErrorLiveData() {
        // Sets the flag to false without touching errorCase, so the last classified error stays
        // readable.
        _shouldShowErrorMessage.value = false
    }

    /**
     * errorCase is always replaced, while the flag is raised only when update is true. For
     * example, updateErrorMessage(e, update = true) sets errorCase to ErrorCase.fromException(e,
     * null, null) and then sets shouldShowErrorMessage to true.
     */
    fun updateErrorMessage(throwable: Throwable?, errorTitle: Int? = null, errorText: Int? = null, update: Boolean = false) {
        errorCase = ErrorCase.fromException(throwable, errorTitle, errorText)
        if(update)_shouldShowErrorMessage.value = true
    }
}

/**
 * Each view model built by this factory gets the ConfigService returned by getConfigService().
 */
fun defaultConfigViewModelFactory(): ViewModelFactory<ConfigViewModel> = factory { ConfigViewModel(getConfigService()) }
