package com.peltatia.android.screen.passengerSelection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory

/**
 * The travellers being picked in the passenger sheet, before they are handed to the search form:
 * counts of adults, children and infants with the ages of the children and infants.
 */
class PassengerSelectionViewModel : ViewModel() {

    private val _adults = MutableLiveData(1)
    val adults: LiveData<Int> = _adults

    private val _childrenAges = MutableLiveData<List<Int>>(emptyList())
    val childrenAges: LiveData<List<Int>> = _childrenAges

    private val _infantsAges = MutableLiveData<List<Int>>(emptyList())
    val infantsAges: LiveData<List<Int>> = _infantsAges

    fun updatePassengers(adults: Int, childrenAges: List<Int>, infantsAges: List<Int>) {
        _adults.value = adults
        _childrenAges.value = childrenAges
        _infantsAges.value = infantsAges
    }
}

fun defaultPassengerSelectionViewModelFactory(): ViewModelFactory<PassengerSelectionViewModel> = factory {
    PassengerSelectionViewModel()
}
