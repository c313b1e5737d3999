/*
 * Entry for the actions row, which holds four click callbacks. It matches any other ActionsEntry.
 */
package org.belrelix.wtplant.app.view.home.adapter.actions

import recycler.ListEntry

class ActionsEntry(
    val searchClickListener: () -> Unit,
    val identifyClickListener: () -> Unit,
    val diagnoseClickListener: () -> Unit,
    val askExpertClickListener: () -> Unit
) : ListEntry {

    override fun isSameEntry(other: ListEntry): Boolean {
        return other is ActionsEntry
    }

    override fun isSameContent(other: ListEntry): Boolean {
        // Always true, so content comparison ignores the callbacks entirely.
        return true
    }
}
