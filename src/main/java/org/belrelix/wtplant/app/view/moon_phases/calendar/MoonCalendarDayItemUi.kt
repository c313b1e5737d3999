/*
 * One calendar cell: its date, a phase that may be null, and the flags that choose its styling.
 */
package org.belrelix.wtplant.app.view.moon_phases.calendar

import java.util.Calendar

import org.belrelix.wtplant.app.view.moon_phases.MoonPhaseUi

data class MoonCalendarDayItemUi(
    val date: Calendar,
    val phase: MoonPhaseUi?,
    val isToday: Boolean,
    val isSelected: Boolean,
    val isCurrentMonth: Boolean,
)
