/*
 * Banner row in the home list; it carries only a click callback for its view holder.
 */
package org.belrelix.wtplant.app.view.home.adapter.banner

import recycler.ListItem

class BannerEntry(
    val clickListener: () -> Unit,
) : ListItem {

    override fun isSameEntry(other: ListItem): Boolean = other is BannerEntry

    /**
     * Always true, so a new callback alone never counts as changed content.
     */
    override fun isSameContent(other: ListItem): Boolean = true

}
