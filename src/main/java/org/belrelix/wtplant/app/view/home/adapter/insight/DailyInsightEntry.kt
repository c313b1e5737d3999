/*
 * Home list item for the daily insight row, holding its display data and a click callback.
 */
package org.belrelix.wtplant.app.view.home.adapter.insight

import org.belrelix.wtplant.app.view.home.model.DailyInsightUi

import recycler.ListItem

class DailyInsightEntry(
    val data: DailyInsightUi,
    val clickListener: () -> Unit
) : ListItem {

    override fun isSameEntry(other: ListItem): Boolean = other is DailyInsightEntry

    /**
     * Assumes other is a DailyInsightEntry, as isSameEntry checks first; only data is compared,
     * never the callback.
     */
    override fun isSameContent(other: ListItem): Boolean =
        (other as DailyInsightEntry).data == data
}
