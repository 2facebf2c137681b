/*
 * Holds the state for reporting a mistake in a booking as LiveData. provideData has to run first,
 * because every other method copies the current state and does nothing while it is null. Contact
 * details then fill in the call info, and the consent and warning flags are changed in place.
 */
package com.peltatia.android.screen.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peltatia.android.graphql.ContactUsDetailsQuery
import com.peltatia.android.model.Booking
import com.peltatia.android.screen.contactUs.CallUsInfo
import com.peltatia.android.screen.contactUs.ContactUsPhoneInfo
import com.peltatia.android.screen.contactUs.ScheduleInfo

class SpottedAMistakeViewModel : ViewModel() {
    private val _state = MutableLiveData<SpottedAMistakeUIState>()
    val state: LiveData<SpottedAMistakeUIState> get() = _state

    fun provideData(booking: Booking) {
        // Replaces any earlier state, so call info and flags set before this call are lost.
        _state.value = SpottedAMistakeUIState(orderNumber = booking.orderNumber.value)
    }

    fun updateContactUsDetails(details: ContactUsDetailsQuery.ContactUsDetails?) {
        details ?: return
        // The English schedule always comes first, and the local one is added only when it is
        // present.
        val schedule = mutableListOf<ScheduleInfo>()
        schedule.add(
            ScheduleInfo(
                title = details.englishScheduleTitle,
                schedule = details.englishSchedule,
                exception = null
            )
        )
        if (details.localSchedule != null) {
            schedule.add(
                ScheduleInfo(
                    title = details.localScheduleTitle,
                    schedule = details.localSchedule,
                    exception = details.scheduleException
                )
            )
        }
        val callUsInfo = CallUsInfo(
            details.scheduleDescription,
            schedule,
            ContactUsPhoneInfo(
                phoneNumber = details.phoneNumber,
                operatorClarification = details.operatorClarification
            )
        )
        _state.value = _state.value?.copy(callUsInfo = callUsInfo)
    }

    fun toggleAllowData() {
        val allowData = _state.value?.allowChat ?: false
        // Clears the warning when consent is being turned on and keeps the current warning when it
        // is turned off. For example, allowChat false with warning true becomes allowChat true
        // with warning false.
        val confirmationWarning = if (!allowData) {
            false
        } else {
            _state.value?.confirmationWarning ?: false
        }
        _state.value = _state.value?.copy(
            allowChat = !allowData, confirmationWarning = confirmationWarning
        )
    }

    fun warnUser() {
        _state.value = _state.value?.copy(
            confirmationWarning = true
        )
    }
}
