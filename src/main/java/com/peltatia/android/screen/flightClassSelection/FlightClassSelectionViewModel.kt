package com.peltatia.android.screen.flightClassSelection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory

/** The cabin class picked in the sheet, handed to the search form when the sheet closes. */
class FlightClassSelectionViewModel : ViewModel() {

    private val _flightClass = MutableLiveData(CabinFlightClass.ECONOMY)
    val flightClass: LiveData<CabinFlightClass> = _flightClass

    fun updateFlightClass(selection: CabinFlightClass) {
        _flightClass.value = selection
    }
}

fun defaultFlightClassSelectionViewModelFactory(): ViewModelFactory<FlightClassSelectionViewModel> = factory {
    FlightClassSelectionViewModel()
}
