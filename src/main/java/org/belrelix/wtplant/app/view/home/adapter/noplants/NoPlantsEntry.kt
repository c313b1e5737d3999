/*
 * Home list item for the no plants row; it carries only the callback for its button.
 */
package org.belrelix.wtplant.app.view.home.adapter.noplants

import recycler.ListItem

class NoPlantsEntry(
    val clickListener: () -> Unit
) : ListItem {

    override fun isSameEntry(other: ListItem): Boolean = other is NoPlantsEntry

    /**
     * Always true, so a new callback alone never counts as changed content.
     */
    override fun isSameContent(other: ListItem): Boolean = true
}
