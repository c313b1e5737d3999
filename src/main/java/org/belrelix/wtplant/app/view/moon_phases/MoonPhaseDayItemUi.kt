/*
 * One day cell: its date, moon phase, and selection/today flags.
 */
package org.belrelix.wtplant.app.view.moon_phases

import java.util.Calendar

data class MoonPhaseDayItemUi(
    val date: Calendar,
    val phase: MoonPhaseUi,
    val isSelected: Boolean,
    val isToday: Boolean,
)
