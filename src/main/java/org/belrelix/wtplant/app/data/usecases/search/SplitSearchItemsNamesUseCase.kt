package org.belrelix.wtplant.app.data.usecases.search

import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.SearchItemWithEntries

/**
 * Splits each found item's names into the title (its display name) and a line of the other names,
 * the botanical name first, and marks where the query occurs in them (case ignored) and where the
 * botanical name stands in the line.
 */
class SplitSearchItemsNamesUseCase : ISplitSearchItemsNamesUseCase {

    override fun invoke(
        searchItems: List<SearchItem>,
        searchQuery: String
    ): List<SearchItemWithEntries> = searchItems.map { searchItem ->
        val dynamicData = searchItem.dynamicData
        val title = dynamicData?.dynamicNameWithBotanical ?: searchItem.refCommon.orEmpty()
        val botanicalName = dynamicData?.botanicalName.orEmpty().takeIf { it.isNotBlank() && it != title }
        val otherNames = dynamicData?.commonNames.orEmpty().filter { it.isNotBlank() && it != title }
        val commonNames = listOfNotNull(botanicalName).plus(otherNames).distinct().joinToString(NAMES_SEPARATOR)
        SearchItemWithEntries(
            searchItem = searchItem,
            names = SearchItemWithEntries.Names(title = title, commonNames = commonNames),
            entryInTitle = title.entriesOf(searchQuery),
            entryInNames = commonNames.entriesOf(searchQuery),
            entryBotanicalName = botanicalName?.let { listOf(SearchItemWithEntries.Entry(0, it.length)) }.orEmpty()
        )
    }

    private fun String.entriesOf(query: String): List<SearchItemWithEntries.Entry> {
        if (query.isBlank()) return emptyList()
        val entries = mutableListOf<SearchItemWithEntries.Entry>()
        var start = indexOf(query, ignoreCase = true)
        while (start >= 0) {
            entries += SearchItemWithEntries.Entry(start, start + query.length)
            start = indexOf(query, start + query.length, ignoreCase = true)
        }
        return entries
    }

    private companion object {
        const val NAMES_SEPARATOR = ", "
    }
}
