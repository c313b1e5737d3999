/*
 * Entry for the no-tasks row: any two match as one entry, and their content differs only when the
 * NoTasksUi data is unequal.
 */
package org.belrelix.wtplant.app.view.home.adapter.notasks

import org.belrelix.wtplant.app.view.home.model.NoTasksUi

import recycler.ListEntry

class NoTasksEntry(
    val data: NoTasksUi
) : ListEntry {

    override fun isSameEntry(other: ListEntry) = other is NoTasksEntry

    override fun isSameContent(other: ListEntry) =
        (other as NoTasksEntry).data == data

}
