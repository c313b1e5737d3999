/*
 * Drives a month-grid calendar for picking a date and viewing moon phases, from the start of 1
 * January 1980 to the end of 31 December 2100. Two state flows hold the shown month, kept at its
 * first day, and the picked date. Every action that changes either one calls updateState, which
 * rebuilds a single MoonCalendarStateUi with the picked date's phase, its text and the grid cells.
 * The apply action sends the picked date's millis back to the previous screen.
 */
package org.belrelix.wtplant.app.view.moon_phases.calendar

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.utils.getDayOfWeek
import org.belrelix.wtplant.app.utils.isSameDay
import org.belrelix.wtplant.app.utils.isSameMonth
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.app.utils.toDayEndTime
import org.belrelix.wtplant.app.utils.toDayStartTime
import org.belrelix.wtplant.app.utils.toMiddayTime
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.moon_phases.calculator.Moon
import org.belrelix.wtplant.app.view.moon_phases.toModelUi
import org.belrelix.wtplant.app.view.util.toTextUi

class MoonPhasesCalendarViewModel(
    initialDate: Calendar,
): BaseViewModel() {

    companion object {
        private const val DAYS_IN_WEEK = 7
        private const val VISIBLE_WEEKS_IN_MONTH = 6
    }

    /**
     * Fixed at midday; cells are matched against it only through isSameDay, so the time of day
     * does not matter.
     */
    val today = Calendar.getInstance().toMiddayTime()
    val minDate = Calendar.getInstance().toDayStartTime().apply {
        set(Calendar.YEAR, 1980)
        set(Calendar.MONTH, Calendar.JANUARY)
        set(Calendar.DAY_OF_MONTH, 1)
    }
    val maxDate = Calendar.getInstance().toDayEndTime().apply {
        set(Calendar.YEAR, 2100)
        set(Calendar.MONTH, Calendar.DECEMBER)
        set(Calendar.DAY_OF_MONTH, 31)
    }

    private val weekFields = WeekFields.of(Locale.getDefault())
    /**
     * Sorted by the locale's week field, so the first entry is the locale's first day of the week
     * (Sunday in the US, Monday in much of Europe); the grid columns follow this order.
     */
    val daysOfWeek: List<DayOfWeek> = DayOfWeek.entries.sortedBy {
        it[weekFields.dayOfWeek()]
    }

    private val _selectedMonth = MutableStateFlow(initialDate.toMonthFirstDay())
    private val _selectedDate = MutableStateFlow(initialDate)

    private val _state = MutableStateFlow<MoonCalendarStateUi?>(null)
    val state = _state.asStateFlow()

    /**
     * Builds the state during construction, so collectors get a non-null value from the start.
     */
    init {
        updateState()
    }

    fun onDayItemClicked(item: MoonCalendarDayItemUi) {
        setSelectedDate(item.date)
    }

    fun onNextMonthClicked() {
        // Paging stops at the bound month, so the shown month never leaves the supported range.
        if (_selectedMonth.value.isSameMonth(maxDate)) return
        _selectedMonth.update { it.timeInMillis.toCalendarMillis().apply { add(Calendar.MONTH, 1) } }
        updateState()
    }

    fun onPreviousMonthClicked() {
        if (_selectedMonth.value.isSameMonth(minDate)) return
        _selectedMonth.update { it.timeInMillis.toCalendarMillis().apply { add(Calendar.MONTH, -1) } }
        updateState()
    }

    fun onApplyBtnClicked() {
        navigateBackWithResult(FragmentResult.Key.MoonPhaseCalendar, _selectedDate.value.timeInMillis)
    }

    fun setSelectedDate(date: Calendar) {
        // Tapping the day that is already picked does nothing, and dates outside the bounds are
        // ignored, so out-of-range cells cannot be picked.
        if (_selectedDate.value == date) return
        if (date > maxDate || date < minDate) return
        _selectedDate.value = date
        // Picking a padding cell from the previous or next month switches the shown month to that
        // date's month.
        if (!_selectedDate.value.isSameMonth(_selectedMonth.value)) {
            _selectedMonth.update { _selectedDate.value.toMonthFirstDay() }
        }
        updateState()
    }

    private fun updateState() {
        val selectedMonth = _selectedMonth.value
        val selectedDate = _selectedDate.value
        val moonPhase = Moon(selectedDate).phase.toModelUi()
        val moonPhaseText = selectedDate.time.toTextUi()
        val dayItems = buildCalendarDayItems(selectedMonth, selectedDate)
        val newState = MoonCalendarStateUi(
            selectedMonth = selectedMonth,
            selectedDate = selectedDate,
            phase = moonPhase,
            selectedDateText = moonPhaseText,
            calendarDays = dayItems,
        )
        _state.value = newState
    }

    private fun buildCalendarDayItems(month: Calendar, selectedDate: Calendar): List<MoonCalendarDayItemUi> {
        val firstDayOfMonth = month.getDayOfWeek()
        // This is the column of the 1st in the locale-ordered week; for example, a month that
        // starts on a Wednesday in a Monday-first locale gives 2.
        val daysOfWeekIndexStartOfMonth = daysOfWeek.indexOf(firstDayOfMonth)

        // The grid starts that many days before the 1st, so it begins in the first column.
        val monthStartDayClone = if (daysOfWeekIndexStartOfMonth == 0) {
            month
        } else {
            month.timeInMillis.toCalendarMillis().apply {
                add(Calendar.DAY_OF_YEAR, -daysOfWeekIndexStartOfMonth)
            }
        }

        // Adds whole weeks from the grid start until a week holds no day of the month; for
        // example, a 30-day month that starts in column 2 spans 32 days and yields 5 weeks, or 35
        // cells.
        var weeksFlatted = generateSequence(0) { it + 1 }
            .map { weekIndex ->
                val week = List(DAYS_IN_WEEK) { dayIndex ->
                    val day = monthStartDayClone.timeInMillis.toCalendarMillis().apply {
                        add(Calendar.DAY_OF_YEAR, weekIndex * DAYS_IN_WEEK + dayIndex)
                    }
                    day
                }
                if (week.isEmpty() || week.all { !it.isSameMonth(month) }) {
                    emptyList()
                } else {
                    week
                }
            }
            .takeWhile { it.isNotEmpty() }
            .flatten()
            .toList()
        // Counted before any padding, so the appended week is placed right after the month's own
        // weeks, still measured from the grid start.
        val weeksCount = weeksFlatted.size / DAYS_IN_WEEK

        // Pad the grid: a week before a four-week month, then a week after a five-week one
        if (weeksFlatted.size == DAYS_IN_WEEK * (VISIBLE_WEEKS_IN_MONTH - 2)) {
            // Only a 28-day month that starts in the first column gives four weeks. After this
            // week is prepended the grid has five weeks, so the next check appends one more.
            weeksFlatted = List(DAYS_IN_WEEK) { dayIndex ->
                val day = monthStartDayClone.timeInMillis.toCalendarMillis().apply {
                    add(Calendar.DAY_OF_YEAR, dayIndex - DAYS_IN_WEEK)
                }
                day
            }.plus(weeksFlatted)
        }

        // Together with the check above, this keeps the grid at six rows, because at most 31 days
        // plus 6 leading days never need more than six weeks.
        if (weeksFlatted.size == DAYS_IN_WEEK * (VISIBLE_WEEKS_IN_MONTH - 1)) {
            weeksFlatted = weeksFlatted.plus(
                List(DAYS_IN_WEEK) { dayIndex ->
                    val day = monthStartDayClone.timeInMillis.toCalendarMillis().apply {
                        add(Calendar.DAY_OF_YEAR, weeksCount * DAYS_IN_WEEK + dayIndex)
                    }
                    day
                }
            )
        }

        return weeksFlatted.map { day ->
            val moonPhaseForDay = if (day <= maxDate && day >= minDate) {
                Moon(day).phase.toModelUi()
            } else {
                null
            }
            MoonCalendarDayItemUi(
                date = day,
                phase = moonPhaseForDay,
                isToday = day.isSameDay(today),
                isSelected = day.isSameDay(selectedDate),
                isCurrentMonth = day.isSameMonth(month),
            )
        }
    }

    /**
     * Only the day changes, to the 1st, and the time of day stays as it was; for example, 17 March
     * 14:30 becomes 1 March 14:30.
     */
    private fun Calendar.toMonthFirstDay(): Calendar {
        return timeInMillis.toCalendarMillis().apply {
            set(Calendar.DAY_OF_MONTH, 1)
        }
    }

}
