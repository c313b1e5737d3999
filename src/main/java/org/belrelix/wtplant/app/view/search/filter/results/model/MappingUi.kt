/*
 * Flattens SearchFilters into one list of display tags in fixed group order: collection, height,
 * maintenance, then other. Each value is paired with its name from toNameUi, and empty groups add
 * nothing.
 */
package org.belrelix.wtplant.app.view.search.filter.results.model

import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.view.search.filter.model.toNameUi

fun SearchFilters.toSearchTagsUi(): List<SearchTagUi> = mutableListOf<SearchTagUi>().apply {
    addAll(collection.map { SearchTagUi.CollectionTag(it, it.toNameUi()) })
    addAll(height.map { SearchTagUi.HeightTag(it, it.toNameUi()) })
    addAll(maintenance.map { SearchTagUi.MaintenanceTag(it, it.toNameUi()) })
    addAll(other.map { SearchTagUi.OtherTag(it, it.toNameUi()) })
}
