/*
 * Holds one vacation reminder's name and an optional display description, null by default.
 */
package org.belrelix.wtplant.app.data.model.reminder.vacation

import org.belrelix.wtplant.app.view.util.TextUi

data class VacationReminder(
    val name: String,
    val description: TextUi? = null
)
