/*
 * Entry for the single reminder header with Today and Upcoming tabs: any two are the same entry,
 * and only a change of tab counts as new content.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import org.belrelix.wtplant.app.view.home.model.ReminderHeaderUi

import recycler.ListEntry

class ReminderHeaderEntry(
    val data: ReminderHeaderUi,
    val tabChangeListener: TabChangeListener,
    val bgLongClickListener: () -> Unit
) : ListEntry {

    override fun isSameEntry(other: ListEntry) = other is ReminderHeaderEntry

    /**
     * A change in bgImage alone does not make the content differ.
     */
    override fun isSameContent(other: ListEntry) =
        (other as ReminderHeaderEntry).data.tab == data.tab

    interface TabChangeListener {
        fun onTodaySelected()
        fun onUpcomingSelected()
    }

}
