/*
 * Drives the search screen by exposing every guide category as UI models, controlling a one-time
 * filter hint, logging analytics events and navigating to the collection, simple search and filter
 * screens. The hint flag starts false, and init turns it on only when the repository reports the
 * hint as not yet shown. Both hint-dismissing paths persist the shown flag before emitting false.
 * Guide clicks are resolved back to a GuideType by name, tracked, then passed as arguments to the
 * collection screen.
 */
package org.belrelix.wtplant.app.view.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ISearchScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISearchScreenEventsTracker.Mode
import org.belrelix.wtplant.app.analytics.trackers.ISearchScreenEventsTracker.Type
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.search.collection.SearchCollectionFragment
import org.belrelix.wtplant.app.view.search.model.SearchGuideUi
import org.belrelix.wtplant.app.view.search.model.toModelUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SearchViewModel(
    source: SearchArgs.Source,
    private val trackerSearchScreenEvents: ISearchScreenEventsTracker,
    private val tipsFirstLaunchRepository: ITipsFirstLaunchRepository
) : BaseViewModel() {

    /**
     * Seeded with all GuideType entries in declaration order, and nothing here replaces the list,
     * so guides emits the same mapped list to each collector.
     */
    private val _guides = MutableStateFlow(GuideType.entries)
    val guides: Flow<List<SearchGuideUi>> = _guides.map { it.toModelUi() }

    /**
     * Starts false so the hint stays hidden while the repository lookup in init is still running.
     */
    private val _filterTipsShowState = MutableStateFlow(false)
    val filterTipsShowState: StateFlow<Boolean> = _filterTipsShowState.asStateFlow()

    init {
        // Logs the screen-shown event once per ViewModel instance, with the mode taken from the
        // launch source.
        trackActionCollectionBtnEvent(source)
        // Show the filter hint until it has been marked as shown.
        viewModelScope.launch {
            if (!tipsFirstLaunchRepository.getSearchFilterTipsShown()) {
                _filterTipsShowState.emit(true)
            }
        }
    }

    fun onFilterTipsShown() {
        trackerSearchScreenEvents.trackFiltersHintView()
        viewModelScope.launch {
            // Saved before hiding, so later init checks read true and keep the hint hidden.
            tipsFirstLaunchRepository.setSearchFilterTipsShown(true)
            _filterTipsShowState.emit(false)
        }
    }

    fun onGuideItemClicked(item: SearchGuideUi) {
        // Matches the UI item back to its GuideType by name; an unmatched name returns with no
        // tracking or navigation.
        val type = _guides.value.find { it.name == item.name } ?: return
        trackActionCollectionBtnEvent(type)
        navigateTo(
            R.id.action_searchFragment_to_searchCollectionFragment,
            SearchCollectionFragment.buildArgs(type)
        )
    }

    fun onSearchClicked() {
        navigateTo(R.id.action_searchFragment_to_searchSimpleFragment)
    }

    fun onSearchFiltersClicked() {
        trackerSearchScreenEvents.trackFiltersBtnClicked()
        viewModelScope.launch {
            tipsFirstLaunchRepository.setSearchFilterTipsShown(true)
            _filterTipsShowState.emit(false)
            // Runs inside the coroutine, so navigation waits until the flag is saved and the hint
            // is hidden.
            navigateTo(R.id.action_searchFragment_to_searchFilterFragment)
        }
    }

    private fun trackActionCollectionBtnEvent(type: GuideType) {
        trackerSearchScreenEvents.trackActionCollectionBtnEvent(
            type = when (type) {
                GuideType.SUCCULENTS -> Type.SUCCULENTS
                GuideType.FLOWERING -> Type.FLOWERING
                GuideType.FOLIAGE -> Type.FOLIAGE
                GuideType.TREES -> Type.TREES
                GuideType.SHRUBS -> Type.SHRUBS
                GuideType.VEGETABLES -> Type.VEGETABLES
                GuideType.HERBS -> Type.HERBS
                GuideType.MUSHROOMS -> Type.MUSHROOMS
            }
        )
    }

    private fun trackActionCollectionBtnEvent(source: SearchArgs.Source) {
        trackerSearchScreenEvents.trackScreenShown(
            mode = when (source) {
                SearchArgs.Source.HOME -> Mode.HOME
                SearchArgs.Source.MY_PLANTS -> Mode.MY_PLANTS
                SearchArgs.Source.CAROUSEL_WRONG_RESULT -> Mode.CAROUSEL_WRONG_RESULT
                SearchArgs.Source.EXPLORE_RECOMMENDS -> Mode.EXPLORE_RECOMMENDS
            }
        )
    }
}
