/*
 * Pairs a Calendar date with the text shown for it.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step1

import java.util.Calendar
import org.belrelix.wtplant.app.view.util.TextUi

data class VacationDateUi(
    val date: Calendar,
    val dateText: TextUi
)
