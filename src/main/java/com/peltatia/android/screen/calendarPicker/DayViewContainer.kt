/*
 * Binds one day cell of the calendar and forwards taps on the cell to the supplied listener
 * together with the CalendarDay it currently shows.
 */
package com.peltatia.android.screen.calendarPicker

import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.allowClicking
import com.peltatia.android.databinding.CalendarDayBinding
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer

class DayViewContainer(view: View, clickListener: (CalendarDay) -> Unit) : ViewContainer(view) {
    val binding = CalendarDayBinding.bind(view)

    /**
     * Must be assigned before the cell can be clicked, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay

    init {
        // The listener reads day at click time, so it gets the day most recently assigned to this
        // container, not the one present at construction.
        view.allowClicking(true, binding.root.context.getString(R.string.select)) {
            clickListener(day)
        }
    }
}
