package com.peltatia.android.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory
import com.peltatia.android.common.moshi
import com.peltatia.android.common.singleEvent
import com.peltatia.android.model.Airport

/**
 * The user's settings: the favourite departure airport, picked in the airport selection and kept
 * once saved, and the order numbers offered for prefill in the add-trip form.
 */
class SettingsViewModel(private val preferences: SharedPreferences) : ViewModel() {

    private val airportAdapter = moshi.adapter(Airport::class.java)

    /** Set while the settings screen is shown, so leaving the tab can warn about unsaved changes. */
    var settingsScreenVisible = false

    private var pendingFavAirport: Airport? = null

    private val _favAirportPicked = MutableLiveData<Airport>()
    /** Each airport picked, so the settings screen shows it at once. */
    val favAirportPicked: LiveData<Airport> = _favAirportPicked

    private val _shouldSwitchToSettings = MutableLiveData(false)
    val shouldSwitchToSettings: LiveData<Boolean> = _shouldSwitchToSettings.singleEvent()

    private val _shouldSwitchToMore = MutableLiveData(false)
    val shouldSwitchToMore: LiveData<Boolean> = _shouldSwitchToMore.singleEvent()

    private val savedFavAirport: Airport?
        get() = preferences.getString(FAV_AIRPORT, null)?.let { airportAdapter.fromJson(it) }

    /** The favourite airport picked, or else the saved one. */
    fun hasFavAirport(): Airport? = pendingFavAirport ?: savedFavAirport

    fun updateFavAirport(airport: Airport) {
        pendingFavAirport = airport
        _favAirportPicked.value = airport
    }

    fun isSavePossible(): Boolean = pendingFavAirport != null && pendingFavAirport != savedFavAirport

    fun saveSettings() {
        pendingFavAirport?.let { preferences.edit().putString(FAV_AIRPORT, airportAdapter.toJson(it)).apply() }
        pendingFavAirport = null
    }

    fun removeOrderNumberForPrefill(orderNumber: String) {
        val orderNumbers = preferences.getStringSet(PREFILL_ORDER_NUMBERS, emptySet()).orEmpty() - orderNumber
        preferences.edit().putStringSet(PREFILL_ORDER_NUMBERS, orderNumbers).apply()
    }

    fun gotoSettingsScreen() {
        _shouldSwitchToSettings.value = true
    }

    fun gotoMoreScreen() {
        _shouldSwitchToMore.value = true
    }

    companion object {
        const val FAV_AIRPORT = "FavAirport"
        const val PREFILL_ORDER_NUMBERS = "PrefillOrderNumbers"
    }
}

fun defaultSettingsViewModelFactory(context: Context): ViewModelFactory<SettingsViewModel> = factory {
    SettingsViewModel(context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE))
}
