/*
 * Picks search dates in a bottom sheet. The fragment-scoped CalendarPickerViewModel holds the
 * calendar type, the earliest pickable date (upperLimit) and the chosen dates, while the
 * activity-scoped SearchViewModel supplies and receives them. On first creation prefill copies the
 * type and stored dates from the search. After that the day binder colours cells from the picker
 * view model, taps go through dateClickEvent and a full redraw, and observers of both dates
 * refresh the headings and the done button. Done writes the dates back to the selected multi-stop
 * flight or to the whole trip, then dismisses.
 */
package com.peltatia.android.screen.calendarPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.customBehaviorWrapContent
import com.peltatia.android.common.observe
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.CalendarPickerScreenBinding
import com.peltatia.android.screen.searchFlights.TripFormScreen
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.activitySearchViewModel
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * The dates of a search (bottom sheet): a tap picks the departure, the next the return (one-way and
 * multi-stop pick the departure only); no day before the earliest allowed one can be picked. Done
 * hands the dates to the search form: the whole trip's, or the selected multi-stop flight's.
 */
class CalendarPickerScreen : BottomSheetDialogFragment(), SearchViewModelUser {

    val screenName by trackScreenName("Calendar")

    override val searchViewModel: SearchViewModel by activitySearchViewModel()
    private val calendarViewModel: CalendarPickerViewModel by viewModels()

    private var _binding: CalendarPickerScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; otherwise the accessor throws.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_Calendar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CalendarPickerScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehaviorWrapContent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parentView.addCurvedEdges()
        // After recreation the fragment-scoped view model already holds the user's picks, and
        // prefilling again would overwrite them with the search's stored dates.
        if (savedInstanceState == null) prefill()
        // Runs after prefill because the month range and the initial scroll position read
        // upperLimit and the departure date that prefill sets.
        setupCalendar()
        // Both date observers run the same refresh, so either change rewrites both headings and
        // the done state.
        observe(calendarViewModel.departureDate) { showDates() }
        observe(calendarViewModel.returnDate) { showDates() }
        binding.cancel.setSafeOnClickListener { dismiss() }
        binding.doneButton.setSafeOnClickListener { done() }
    }

    /**
     * A multi-stop search with no selected flight falls through to the whole-trip paths in prefill
     * and done.
     */
    private fun isMultiStopFlight() = searchViewModel.isMultiStop && searchViewModel.selectedTripStopPosition != null

    private fun prefill() {
        // The view model picks the departure alone for a one-way calendar; a multi-stop flight has one date too.
        val type = requireArguments().getInt(TripFormScreen.CALENDAR_TYPE)
        // For example, type 2 (MultiStop) is stored as 1 (OneWay), while 0 and 1 pass through
        // unchanged.
        calendarViewModel.updateCalType(if (type == CalendarType.MultiStop.item) CalendarType.OneWay.item else type)
        // Must be set before setupCalendar, which builds the month range from it.
        calendarViewModel.upperLimit = searchViewModel.calculateUpperLimitForCalendar()
        val departure = if (isMultiStopFlight()) searchViewModel.getMultiStopDepartDateForPicker() else searchViewModel.getDepartDateForPicker()
        departure?.let { calendarViewModel.updateDepartDate(it) }
        // Only a return-trip calendar copies the stored return date; other types leave the return
        // date unset.
        if (calendarViewModel.calType.value == CalendarType.ReturnTrip.item) {
            searchViewModel.getReturnDateForPicker()?.let { calendarViewModel.updateReturnDate(it) }
        }
    }

    private fun showDates() {
        // With no departure chosen, only the heading is shown.
        binding.departureDate.text = getString(R.string.departure_heading) + "\n" + calendarViewModel.getReadableDepartDate().orEmpty()
        // The return heading shows only for a return-trip calendar; its text is still rewritten
        // each time.
        binding.returnDate.visibility = if (calendarViewModel.calType.value == CalendarType.ReturnTrip.item) View.VISIBLE else View.GONE
        binding.returnDate.text = getString(R.string.return_heading) + "\n" + calendarViewModel.getReadableReturnDate().orEmpty()
        // Done stays disabled until a departure exists, so done() only receives a null departure
        // if the view model clears it.
        binding.doneButton.isEnabled = calendarViewModel.departureDate.value != null
    }

    private fun setupCalendar() {
        val calendar = binding.calendarView
        calendar.dayBinder = object : MonthDayBinder<DayViewContainer> {
            // Each container forwards a tap with whichever day it was last bound to.
            override fun create(view: View) = DayViewContainer(view) { day -> dayClicked(day) }

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                // Stored so the container's click handler knows its current date after cell
                // recycling.
                container.day = data
                val text = container.binding.calendarDayText
                val inMonth = data.position == DayPosition.MonthDate
                // Days from neighbouring months that fill the grid stay blank and can never count
                // as picked.
                text.text = if (inMonth) data.date.dayOfMonth.toString() else ""
                val picked = inMonth && (data.date == calendarViewModel.departureDate.value || data.date == calendarViewModel.returnDate.value)
                // A colour value of 0 is fully transparent, which clears any highlight left on a
                // recycled cell.
                text.setBackgroundColor(if (picked) ContextCompat.getColor(text.context, R.color.brand_blue) else 0)
                text.setTextColor(ContextCompat.getColor(text.context, when {
                    picked -> R.color.white
                    // Days before upperLimit are greyed, but a picked date keeps the white text
                    // regardless.
                    data.date.isBefore(calendarViewModel.upperLimit) -> R.color.grey_border_disabled
                    else -> R.color.text_primary
                }))
            }
        }
        calendar.monthHeaderBinder = object : MonthHeaderFooterBinder<ViewContainer> {
            override fun create(view: View) = object : ViewContainer(view) {}

            override fun bind(container: ViewContainer, data: CalendarMonth) {
                (container.view as TextView).text = data.yearMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy"))
            }
        }
        val first = YearMonth.from(calendarViewModel.upperLimit)
        // The end month is inclusive, so MONTHS - 1 gives 12 months in total: the first one plus
        // 11 more.
        calendar.setup(first, first.plusMonths(MONTHS - 1), firstDayOfWeekFromLocale())
        // Opens on the departure's month when one is set, otherwise on the first allowed month.
        calendar.scrollToMonth(calendarViewModel.departureDate.value?.let { YearMonth.from(it) } ?: first)
    }

    private fun dayClicked(day: CalendarDay) {
        // Ignores the same cells the binder greys or blanks: neighbouring-month days and days
        // before upperLimit.
        if (day.position != DayPosition.MonthDate || day.date.isBefore(calendarViewModel.upperLimit)) return
        calendarViewModel.dateClickEvent(day.date)
        // A full redraw is needed because cells read the picked dates from the view model at bind
        // time, not from bound data.
        binding.calendarView.notifyCalendarChanged()
    }

    private fun done() {
        val departure = calendarViewModel.departureDate.value
        if (isMultiStopFlight()) {
            // A single multi-stop flight takes only its departure; any return date is not passed
            // on.
            searchViewModel.updateDatesMultiStop(departure)
        } else {
            searchViewModel.updateDates(departure, calendarViewModel.returnDate.value)
            // A multi-stop search with no selected flight also receives the departure through the
            // multi-stop update.
            if (searchViewModel.isMultiStop) searchViewModel.updateDatesMultiStop(departure)
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** How many months, from the earliest allowed one, can be picked from. */
        const val MONTHS = 12L
    }
}
