/*
 * Turns a booking's ancillary data into one lounge details state that observers receive through
 * LiveData. A caller passes the booking plus bound and segment indexes to provideData. The
 * loungeInfo of the matching lounge product is copied field by field into a new state, and nothing
 * is published when that info is null.
 */
package com.peltatia.android.screen.loungePasses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.model.Booking
import com.peltatia.android.model.findLoungeAncillaryProduct
import com.peltatia.android.model.toAncillaryPassesProducts

class LoungeDetailsViewModel : ViewModel() {

    private val _state = MutableLiveData<LoungeDetailsUIState>()

    /**
     * Read-only view of _state, so only this class can post new values.
     */
    val state: LiveData<LoungeDetailsUIState>
        get() = _state

    fun provideData(booking: Booking, boundIndex: Int, segmentIndex: Int) {
        val loungeInformation = booking.ancillaryInformation
            .toAncillaryPassesProducts()
            .findLoungeAncillaryProduct(boundIndex, segmentIndex)
            .loungeInfo
        // With null info, the previous state, if any, stays; observers get no update.
        if (loungeInformation != null) {
                _state.value = LoungeDetailsUIState(
                    name = loungeInformation.name,
                    terminal = loungeInformation.terminal,
                    openAt = loungeInformation.openAt,
                    closeAt = loungeInformation.closeAt,
                    amenities = loungeInformation.amenities,
                    conditions = loungeInformation.conditions)
        }
    }
}
