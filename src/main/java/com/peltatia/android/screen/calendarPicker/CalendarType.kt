package com.peltatia.android.screen.calendarPicker

/**
 * Which form the calendar picker serves, in the order of the search tabs.
 */
enum class CalendarType(val item: Int) {
    ReturnTrip(0),
    OneWay(1),
    MultiStop(2),
}
