package org.belrelix.wtplant.app.view.plants.reminders.remindtype.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain

/**
 * The type picked on the reminder type screen; reminderId is set when an existing reminder was picked.
 */
@Parcelize
data class ReminderTypeResult(
    val type: ReminderTypeDomain,
    val reminderId: Long?,
) : Parcelable
