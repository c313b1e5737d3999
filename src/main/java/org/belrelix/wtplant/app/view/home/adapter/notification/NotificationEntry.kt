/*
 * Notification rows are matched by time, and any other difference in NotificationUi counts as
 * changed content of that same row.
 */
package org.belrelix.wtplant.app.view.home.adapter.notification

import org.belrelix.wtplant.app.view.home.model.NotificationUi

import recycler.ListEntry

class NotificationEntry(
    val data: NotificationUi
) : ListEntry {

    override fun isSameEntry(other: ListEntry) =
        other is NotificationEntry && other.data.time == data.time

    override fun isSameContent(other: ListEntry) =
        (other as NotificationEntry).data == data

}
