/*
 * Groups a start and end VacationDateUi into one vacation period.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step1

data class VacationPeriodUi(
    val start: VacationDateUi,
    val end: VacationDateUi
)
