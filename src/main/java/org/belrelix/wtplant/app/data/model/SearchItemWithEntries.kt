/*
 * Pairs a search item with its display names and three lists of start/end ranges, each empty by
 * default.
 */
package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.app.data.datasources.model.SearchItem

data class SearchItemWithEntries(
    val searchItem: SearchItem,
    val names: Names,
    val entryInTitle: List<Entry> = emptyList(),
    val entryInNames: List<Entry> = emptyList(),
    val entryBotanicalName: List<Entry> = emptyList(),
) {
    data class Names(
        val title: String,
        val commonNames: String,
    )

    /**
     * Holds a start and end position pair; equality compares both values.
     */
    data class Entry(
        val start: Int,
        val end: Int,
    )
}
