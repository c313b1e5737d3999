/*
 * Entry for a reminder group header: headers are matched by name, any other change in data, such
 * as the counter or the expanded flag, is new content, and clickListener receives that data.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import org.belrelix.wtplant.app.view.home.model.ReminderGroupHeaderUi

import recycler.ListEntry

class ReminderGroupHeaderEntry(
    val data: ReminderGroupHeaderUi,
    val clickListener: (ReminderGroupHeaderUi) -> Unit
) : ListEntry {

    override fun isSameEntry(other: ListEntry) =
        other is ReminderGroupHeaderEntry && other.data.name == data.name

    override fun isSameContent(other: ListEntry) =
        (other as ReminderGroupHeaderEntry).data == data

}
