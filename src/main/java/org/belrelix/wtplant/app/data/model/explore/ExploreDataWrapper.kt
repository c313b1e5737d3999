/*
 * Keeps a list of explore filters in a StateFlow and changes it in three ways. It can merge in a
 * fresh list while keeping earlier selections, replace the list only when the size is unchanged,
 * or toggle one tag's selection. Each change assigns a new list, so collectors of filters receive
 * it.
 */
package org.belrelix.wtplant.app.data.model.explore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.interactors.IContentInteractor.FilterItem

class ExploreDataWrapper {

    private val _filters = MutableStateFlow(listOf<FilterItem>())
    val filters = _filters.asStateFlow()

    suspend fun updateFilters(filters: List<FilterItem>) {
        mergeFiltersState(_filters, filters)
    }

    suspend fun replaceFilters(newFilters: List<FilterItem>) {
        replaceFilters(_filters, newFilters)
    }

    suspend fun updateFilterItem(tag: TagIdentifier) {
        updateFilterItem(_filters, tag)
    }

    private suspend fun mergeFiltersState(
        oldFiltersStateFlow: MutableStateFlow<List<FilterItem>>,
        newFilters: List<FilterItem>
    ) {
        // Each new item takes the selected flag of the old item with the same tagIdentifier, or
        // false if there is none. For example, old [A selected] and new [A, B] gives A selected
        // and B unselected.
        oldFiltersStateFlow.value =
            newFilters.map { newItem ->
                val newSelected = oldFiltersStateFlow.value.firstOrNull {
                    newItem.tagIdentifier == it.tagIdentifier
                }?.selected ?: false
                newItem.copy(selected = newSelected)
            }

    }

    private suspend fun replaceFilters(
        oldFiltersStateFlow: MutableStateFlow<List<FilterItem>>,
        newFilters: List<FilterItem>
    ) {
        // A list of a different length is ignored without any signal.
        if (oldFiltersStateFlow.value.size == newFilters.size) {
            oldFiltersStateFlow.value = newFilters
        }
    }

    private suspend fun updateFilterItem(
        filters: MutableStateFlow<List<FilterItem>>,
        tag: TagIdentifier
    ) {
        filters.value =
            filters.value.map { item ->
                if (item.tagIdentifier == tag) {
                    item.copy(selected = !item.selected)
                } else {
                    item
                }
            }
    }

}
