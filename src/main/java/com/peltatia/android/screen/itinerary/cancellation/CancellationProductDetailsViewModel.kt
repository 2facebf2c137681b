/*
 * Holds the display state of a single cancellation product's details screen. provideNetworkData
 * must run first, because the call-us details, the chat toggle and the warning only copy an
 * existing state and do nothing while it is null.
 */
package com.peltatia.android.screen.itinerary.cancellation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.graphql.ContactUsDetailsQuery
import com.peltatia.android.model.CancellationOption
import com.peltatia.android.screen.contactUs.CallUsInfo
import com.peltatia.android.screen.contactUs.ContactUsPhoneInfo
import com.peltatia.android.screen.contactUs.ScheduleInfo

class CancellationProductDetailsViewModel : ViewModel() {
    private val _state = MutableLiveData<CancellationDetailsUI.CancellationProductDetailsUI?>()
    val state: LiveData<CancellationDetailsUI.CancellationProductDetailsUI?>
        get() = _state

    fun provideNetworkData(cancellationOptionsMutationData: CancellationOption.CancellationProduct?) {
        // Null when no product is given or when the converted details are a different
        // CancellationDetailsUI type.
        _state.value = cancellationOptionsMutationData?.toCancellationDetailsUI() as? CancellationDetailsUI.CancellationProductDetailsUI
    }

    fun updateCallUsDetails(details: ContactUsDetailsQuery.ContactUsDetails?) {
        details?.let {
            // The English schedule is always listed first; the local one is added only if present,
            // and only it carries the schedule exception.
            val scheduleInfo = arrayListOf<ScheduleInfo>()
            scheduleInfo.add(
                ScheduleInfo(
                    title = details.englishScheduleTitle,
                    schedule = details.englishSchedule,
                    exception = null
                )
            )
            if (details.localSchedule != null) {
                scheduleInfo.add(
                    ScheduleInfo(
                        title = details.localScheduleTitle,
                        schedule = details.localSchedule,
                        exception = details.scheduleException
                    )
                )
            }
            val contactUsPhoneInfo = ContactUsPhoneInfo(
                phoneNumber = details.phoneNumber,
                operatorClarification = details.operatorClarification,
            )
            val callUsInfo = CallUsInfo(
                description = details.scheduleDescription,
                scheduleInfos = scheduleInfo,
                phoneInfo = contactUsPhoneInfo
            )

            // Details that arrive before the product state exists are dropped, since copying a
            // null state yields null.
            _state.value = _state.value?.copy(
                callUsInfo = callUsInfo
            )

        }
    }

    fun toggleAllowData() {
        val allowChat = _state.value?.allowChat ?: false
        val confirmationWarning = _state.value?.confirmationWarning ?: false
        _state.value = _state.value?.copy(
            allowChat = !allowChat,
            confirmationWarning = if (!allowChat) false else confirmationWarning
        )
    }

    fun warnUser() {
        // Sets the warning flag for the view to show; toggleAllowData clears it when chat is
        // enabled.
        _state.value = _state.value?.copy(
            confirmationWarning = true
        )
    }
}
