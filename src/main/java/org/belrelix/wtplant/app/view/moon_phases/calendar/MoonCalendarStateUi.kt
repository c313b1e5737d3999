/*
 * Bundles the month shown, the chosen date with its phase and caption text, and the day cells for
 * the grid.
 */
package org.belrelix.wtplant.app.view.moon_phases.calendar

import java.util.Calendar

import org.belrelix.wtplant.app.view.moon_phases.MoonPhaseUi
import org.belrelix.wtplant.app.view.util.TextUi

data class MoonCalendarStateUi(
    val selectedMonth: Calendar,
    val selectedDate: Calendar,
    val phase: MoonPhaseUi,
    val selectedDateText: TextUi,
    val calendarDays: List<MoonCalendarDayItemUi>,
)
