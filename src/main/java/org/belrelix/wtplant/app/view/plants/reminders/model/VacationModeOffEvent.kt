/*
 * Event carrying the end date of a vacation mode that has been switched off.
 */
package org.belrelix.wtplant.app.view.plants.reminders.model

import java.util.Date

data class VacationModeOffEvent(
    val endDate: Date
)
