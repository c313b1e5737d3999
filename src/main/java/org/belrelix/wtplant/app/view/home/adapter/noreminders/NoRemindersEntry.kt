/*
 * Marks the no-reminders row; any two such entries match as the same entry with equal content.
 */
package org.belrelix.wtplant.app.view.home.adapter.noreminders

import recycler.ListEntry

class NoRemindersEntry(
    val clickListener: () -> Unit
) : ListEntry {

    override fun isSameEntry(other: ListEntry) = other is NoRemindersEntry

    override fun isSameContent(other: ListEntry) = true

}
