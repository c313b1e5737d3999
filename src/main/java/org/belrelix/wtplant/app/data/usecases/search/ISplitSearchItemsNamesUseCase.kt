/*
 * Declares a callable contract that maps a list of SearchItem values to SearchItemWithEntries,
 * taking a query that defaults to empty.
 */
package org.belrelix.wtplant.app.data.usecases.search

import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.SearchItemWithEntries

interface ISplitSearchItemsNamesUseCase {

    operator fun invoke(
        searchItems: List<SearchItem>,
        searchQuery: String = ""
    ): List<SearchItemWithEntries>
}
