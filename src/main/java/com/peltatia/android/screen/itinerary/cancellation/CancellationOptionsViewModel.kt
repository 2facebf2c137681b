/*
 * Holds the cancellation option list and publishes its display form to observers.
 */
package com.peltatia.android.screen.itinerary.cancellation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.model.CancellationOption

class CancellationOptionsViewModel : ViewModel() {
    private val _state = MutableLiveData<List<CancellationOptionUI>>(emptyList())
    val state: LiveData<List<CancellationOptionUI>>
        get() = _state

    private var cancellationOptions: List<CancellationOption> = emptyList()
        set(value) {
            field = value
            // Every assignment immediately re-maps the whole list into UI models, keeping state in
            // step with the stored options.
            _state.value = value.map { it.toCancellationOptionUI() }
        }

    fun provideNetworkData(cancellationOptionsMutationData: List<CancellationOption>?) {
        // Null data clears the list.
        cancellationOptions = cancellationOptionsMutationData ?: emptyList()
    }
}
