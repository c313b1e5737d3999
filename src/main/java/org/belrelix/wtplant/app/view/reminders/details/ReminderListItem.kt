/*
 * Holds the state of one reminder row: its type, enabled flag, next and previous times, and repeat
 * interval, which defaults to one day in milliseconds.
 */
package org.belrelix.wtplant.app.view.reminders.details

import android.text.format.DateUtils

import org.belrelix.wtplant.database.model.ReminderType

data class ReminderListItem(
    var id: Long? = null,
    var reminderType: ReminderType,
    var nextTime: Long = 0,
    var previousTime: Long = 0,
    var enabled: Boolean = false,
    var interval: Long = DateUtils.DAY_IN_MILLIS,
    var favoriteId: Long = 0,
    var dontRememberDate: Long? = null,
    var favoriteLocalId: String? = null,
)
