/*
 * Holds the departure and return dates of a date-range calendar as LiveData and decides how each
 * tapped day changes them. dateClickEvent routes a tap by which dates are already set and by the
 * calendar type, swaps dates when the tap falls on the wrong side of the existing one, and returns
 * a CalendarPickerActions code saying what was set. Every public change ends in updateLabels, so
 * emptyDepart and emptyReturn always follow the current dates.
 */
package com.peltatia.android.screen.calendarPicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.common.CalendarPickerActions
import com.peltatia.android.common.toLocalDateTime
import com.peltatia.android.common.toReadableFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class CalendarPickerViewModel() : ViewModel() {

    /**
     * Parses the strings given to the public update methods; a string not in year-month-day form
     * with zero-padded month and day makes LocalDate.parse throw DateTimeParseException.
     */
    private val formatterFrom = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private val _departureDate: MutableLiveData<LocalDate?> = MutableLiveData(null)
    val departureDate: LiveData<LocalDate?> = _departureDate

    private val _returnDate: MutableLiveData<LocalDate?> = MutableLiveData(null)
    val returnDate: LiveData<LocalDate?> = _returnDate

    /**
     * Only OneWay is compared against below, so ReturnTrip and any other value follow the
     * round-trip rules.
     */
    private val _calType: MutableLiveData<Int?> = MutableLiveData(CalendarType.ReturnTrip.item)
    val calType: LiveData<Int?> = _calType

    /**
     * The starting flags match what updateLabels computes when both dates are null.
     */
    private val _emptyDepart = MutableLiveData<Boolean?>(true)
    val emptyDepart: LiveData<Boolean?> = _emptyDepart

    private val _emptyReturn = MutableLiveData<Boolean?>(false)
    val emptyReturn: LiveData<Boolean?> = _emptyReturn

    var upperLimit: LocalDate = LocalDate.now()

    /**
     * The public string overload refreshes labels, while the private LocalDate overload only sets
     * the value and leaves the refresh to dateClickEvent.
     */
    fun updateDepartDate(date: String) {
        _departureDate.value = LocalDate.parse(date, formatterFrom)
        updateLabels()
    }

    private fun updateDepartDate(date: LocalDate?) {
        _departureDate.value = date
    }

    fun updateReturnDate(date: String) {
        _returnDate.value = LocalDate.parse(date, formatterFrom)
        updateLabels()
    }

    fun clearDepartureDate() {
        _departureDate.value = null
        // Setting the same value again makes LiveData dispatch it once more, so returnDate
        // observers redraw even though it did not change.
        _returnDate.value = _returnDate.value
        updateLabels()
    }

    fun clearReturnDate() {
        _returnDate.value = null
        updateLabels()
    }

    private fun updateReturnDate(date: LocalDate?) {
        _returnDate.value = date
    }

    fun updateCalType(type: Int) {
        _calType.value = type
    }

    fun getReadableDepartDate(): String? {
        return departureDate.value?.toLocalDateTime?.toReadableFormat
    }

    fun getReadableReturnDate(): String? {
        return returnDate.value?.toLocalDateTime?.toReadableFormat
    }

    /**
     * With both dates set, a tap clears the return date (unless one-way) and starts a new range at
     * that day. With only departure D set on a round trip, a tap before D makes D the return and
     * the tap the departure, returning FromDateAsTo.
     */
    fun dateClickEvent(date: LocalDate): Int {
        val result = if (departureDate.value == null && returnDate.value == null) {
            updateDepartDate(date)
            CalendarPickerActions.FromDate.item
        }
        else if (departureDate.value == null) {
            departureEmpty(date)
        }
        else if (returnDate.value == null) {
            returnEmpty(date)
        }
        else if (departureDate.value != null && returnDate.value != null) {
            clearRePick(date)
        }
        else {
            // can not happen
            CalendarPickerActions.NoTrack.item
        }

        // The private setters used by the branches do not refresh labels, so this single call does
        // it after any branch.
        updateLabels()

        return result
    }

    private fun updateLabels() {
        // True whenever departure is null, whatever the return date; emptyReturn is true only when
        // departure is set and return is not.
        _emptyDepart.value = (returnDate.value != null && departureDate.value == null) || (returnDate.value == null && departureDate.value == null)
        _emptyReturn.value = (returnDate.value == null && departureDate.value != null)
    }

    private fun departureEmpty(date: LocalDate): Int {
        // One-way: the tap becomes the departure and the return date is left as it is.
        return if (calType.value?.compareTo(CalendarType.OneWay.item) == 0) {
            updateDepartDate(date)
            CalendarPickerActions.FromDate.item
        }
        else {
            // the departure date is empty:
            // in case of the clicked date being after return date
            // set it as the return date
            // otherwise, as the departure date
            date?.let {
                // Return R is set and departure is empty: a tap after R moves R to departure and
                // makes the tap the return (ToDateAsFrom); a tap on or before R becomes the
                // departure.
                if (it.isAfter(returnDate.value)) {
                    updateDepartDate(returnDate.value)
                    updateReturnDate(date)
                    CalendarPickerActions.ToDateAsFrom.item
                }
                else {
                    updateDepartDate(date)
                    CalendarPickerActions.FromDate.item
                }
            } ?: kotlin.run {
                // can not happen
                0
            }
        }
    }

    private fun clearRePick(date: LocalDate): Int {
        // clearReturnDate also runs updateLabels here, before the departure changes;
        // dateClickEvent refreshes them again afterwards.
        if (calType.value?.compareTo(CalendarType.OneWay.item) != 0)
            clearReturnDate()

        updateDepartDate(date)
        return CalendarPickerActions.FromDate.item
    }

    private fun returnEmpty(date: LocalDate): Int {
        return if (calType.value?.compareTo(CalendarType.OneWay.item) == 0) {
            updateDepartDate(date)
            CalendarPickerActions.FromDate.item
        }
        else {
            date?.let {
                // A tap on the same day as the departure is not before it, so it becomes the
                // return date and ToDate is returned.
                if (it.isBefore(departureDate.value)) {
                    updateReturnDate(departureDate.value)
                    updateDepartDate(date)
                    CalendarPickerActions.FromDateAsTo.item
                }
                else {
                    updateReturnDate(date)
                    CalendarPickerActions.ToDate.item
                }
            } ?: kotlin.run {
                // can not happen
                0
            }
        }
    }
}
