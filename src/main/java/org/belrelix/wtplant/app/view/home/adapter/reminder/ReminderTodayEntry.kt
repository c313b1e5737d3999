/*
 * Wraps one today reminder with its snooze, done and click callbacks as a diff item. Rows match on
 * reminder id, and count as unchanged when their data compare equal.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import org.belrelix.wtplant.app.view.home.model.ReminderUi
import recycler.DiffItem

class ReminderTodayEntry(
    val data: ReminderUi.TodayReminderUi,
    val snoozeListener: (reminderId: Long) -> Unit,
    val doneListener: (reminderId: Long) -> Unit,
    val reminderClickListener: (reminderId: Long) -> Unit
) : DiffItem {

    override fun isSameEntry(other: DiffItem): Boolean {
        return other is ReminderTodayEntry && other.data.reminderId == data.reminderId
    }

    override fun isSameContent(other: DiffItem): Boolean {
        return (other as ReminderTodayEntry).data == data
    }
}
