/*
 * Holds one reminder type as the screen shows it, tying the domain type to its display text, image
 * and selection state.
 */
package org.belrelix.wtplant.app.view.plants.reminders.remindtype.model

import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class ReminderTypeUi(
    val remindersName: TextUi,
    val image: ImageUi,
    val textColorRes: Int,
    val isSelected: Boolean,
    val type: ReminderTypeDomain,
    val description: TextUi?,
    val reminderId: Long? = null
)
