/*
 * Wraps a FavoriteUi and its reminders callback as a diffable list item. Two entries are the same
 * item when their favoriteIds match, and no change payload is produced.
 */
package org.belrelix.wtplant.app.view.home.dialog.adapter

import org.belrelix.wtplant.app.view.home.model.FavoriteUi

import recycler.DiffItem

class FavoriteEntry(
    val data: FavoriteUi,
    val setRemindersClickListener: (FavoriteUi) -> Unit
) : DiffItem {

    override fun isSameEntry(other: DiffItem): Boolean {
        return if (other is FavoriteEntry) {
            other.data.favoriteId == this.data.favoriteId
        } else {
            false
        }
    }

    override fun isSameContent(other: DiffItem): Boolean {
        // Compares only data, not the callback. other must be a FavoriteEntry, or the cast throws.
        return (other as FavoriteEntry).data == this.data
    }

    override fun getDiffPayload(other: DiffItem): Any? {
        // The default result is ignored; this entry never provides a payload
        super.getDiffPayload(other)
        return null
    }
}
