/*
 * Placeholder item for the reminders loading row; it has no data, so any two are equal.
 */
package org.belrelix.wtplant.app.view.home.adapter.loading

import recycler.ListItem

class LoadingRemindersEntry : ListItem {

    override fun isSameEntry(other: ListItem): Boolean = other is LoadingRemindersEntry

    override fun isSameContent(other: ListItem): Boolean = true
}
