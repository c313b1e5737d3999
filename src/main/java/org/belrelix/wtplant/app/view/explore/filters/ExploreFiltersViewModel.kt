/*
 * Runs a filter-picking screen. It loads filter items from one of two sources, lets the user
 * toggle or clear selections locally, and writes the edited list back when done. The source in the
 * constructor arguments picks a strategy, and init starts that strategy's collection into
 * _filters. _filters feeds both the displayed list and the clear-button state. Edits change only
 * the local flow until onDoneClicked saves through the same strategy and navigates back.
 */
package org.belrelix.wtplant.app.view.explore.filters

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.interactors.IContentInteractor.FilterItem
import org.belrelix.wtplant.app.data.model.explore.ExploreDataWrapper
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.explore.model.FilterItemUi
import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.explore.model.toDomain
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.explore.toAnalytic

class ExploreFiltersViewModel(
    args: ExploreFiltersArgs,
    private val exploreDataWrapper: ExploreDataWrapper,
    private val contentInteractor: IContentInteractor,
    private val trackerContentExplore: IContentExploreEventsTracker,
) : BaseViewModel() {

    companion object {
        private const val COUNT_CLEAR = 2
    }

    private val _filters = MutableStateFlow<List<FilterItem>>(emptyList())
    /**
     * Converts each item to its UI model, drops UNKNOWN types and orders by the type's sort index.
     * Lazily starts the mapping at the first subscriber and keeps it running for the scope's
     * lifetime.
     */
    val filters: StateFlow<List<FilterItemUi>> = _filters
        .map {
            it.map { item -> item.toModelUi() }
                .filter { item -> item.type != FilterTypeUi.UNKNOWN }
                .sortedBy { item -> item.type.indexSort }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    val isBtnClearEnabled = _filters.map {
        // Enabled only with at least two selected items, so one selected item leaves the button
        // disabled.
        it.filter { item -> item.selected }.size >= COUNT_CLEAR
    }

    /**
     * Must stay declared above init, because property initializers and init blocks run in source
     * order and init reads this value.
     */
    private val strategy = when (args.source) {
        ExploreFiltersArgs.Source.EXPLORE -> FromExploreStrategy()
        ExploreFiltersArgs.Source.BOOKMARKS -> FromBookmarksStrategy()
    }

    init {
        // The collection lives as long as viewModelScope, so each later emission from the source
        // replaces any local edits.
        strategy.collectFilters()
    }


    // region Action -----------------------------------------------------------------------------


    private fun unselectFilters(filters: MutableStateFlow<List<FilterItem>>) {
        viewModelScope.launch {
            filters.value = filters.value.map {
                it.copy(selected = false)
            }
        }
    }

    private fun updateFilter(filters: MutableStateFlow<List<FilterItem>>, tag: TagIdentifier) {
        viewModelScope.launch {
            // Flips only items whose tag equals the given one; with no match the list is
            // reassigned unchanged.
            filters.value = filters.value.map { model ->
                if (model.tagIdentifier == tag) {
                    model.copy(selected = !model.selected)
                } else {
                    model
                }
            }
        }
    }


    // endregion Action --------------------------------------------------------------------------


    // region OnClick ----------------------------------------------------------------------------


    fun onClearClicked() {
        unselectFilters(_filters)
    }

    fun onDoneClicked() {
        // For explore the write runs in a launched coroutine, so navigateBack runs without waiting
        // for it; for bookmarks the replace call completes first.
        strategy.doSaveFilters()

        navigateBack()
    }

    fun onFilterSelected(item: FilterItemUi) {
        val id = item.toDomain()
        updateFilter(_filters, id)
        // item still holds the state before the toggle, so tracking fires only when an unselected
        // filter becomes selected.
        if (!item.selected) {
            trackerContentExplore.trackFilterBtn(id.toAnalytic())
        }
    }


    // endregion OnClick -------------------------------------------------------------------------


    // region Strategy ---------------------------------------------------------------------------



    interface IStrategy {
        fun collectFilters()
        fun doSaveFilters()
    }

    inner class FromExploreStrategy : IStrategy {

        override fun collectFilters() {
            viewModelScope.launch {
                exploreDataWrapper.filters.collect { collected -> _filters.value = collected }
            }
        }

        override fun doSaveFilters() {
            viewModelScope.launch { exploreDataWrapper.replaceFilters(_filters.value) }
        }

    }

    inner class FromBookmarksStrategy : IStrategy {

        override fun collectFilters() {
            viewModelScope.launch {
                contentInteractor.filtersBookmarks.collect { collected -> _filters.value = collected }
            }
        }

        override fun doSaveFilters() {
            // Called directly on the caller's thread rather than inside a launched coroutine.
            contentInteractor.replaceFiltersBookmark(_filters.value)
        }

    }

}
