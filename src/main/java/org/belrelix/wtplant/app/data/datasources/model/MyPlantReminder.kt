/*
 * Holds one reminder for a saved plant: when it fires, its type, optional special or custom
 * description, owning favorite id and enabled flag.
 */
package org.belrelix.wtplant.app.data.datasources.model

import java.util.Calendar
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc

data class MyPlantReminder(
    val remindTime: Calendar,
    val reminderType: ReminderTypeDomain,
    val specialDesc: SpecialDesc?,
    val customDesc: String?,
    val favoriteId: Long,
    val isEnabled: Boolean
)
