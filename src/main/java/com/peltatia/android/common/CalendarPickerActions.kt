package com.peltatia.android.common

/** What a tap in the calendar did; item is the code the calendar screen reports. */
enum class CalendarPickerActions(val item: Int) {
    NoTrack(-1),
    FromDate(0),
    ToDate(1),
    FromDateAsTo(2),
    ToDateAsFrom(3),
}
