/*
 * Wraps one upcoming reminder and its click callback as a diff item. Rows match on reminder id,
 * and count as unchanged when their data compare equal.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import org.belrelix.wtplant.app.view.home.model.ReminderUi
import recycler.DiffItem

class ReminderUpcomingEntry(
    val data: ReminderUi.UpcomingReminderUi,
    val reminderClickListener: (id: Long) -> Unit
) : DiffItem {

    override fun isSameEntry(other: DiffItem): Boolean {
        return other is ReminderUpcomingEntry && other.data.reminderId == data.reminderId
    }

    override fun isSameContent(other: DiffItem): Boolean {
        return (other as ReminderUpcomingEntry).data == data
    }
}
