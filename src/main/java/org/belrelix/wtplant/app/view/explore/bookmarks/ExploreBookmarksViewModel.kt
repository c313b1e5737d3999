/*
 * Runs the bookmarks screen of the explore section. It takes bookmarked content and bookmark
 * filters from the content interactor as flows, and turns user actions into interactor updates,
 * navigation and analytics events. A collector started in init pushes filter state into a
 * StateFlow. Bookmark items are mapped lazily and shared with one replayed list. Opening content
 * and clearing the view model both flush bookmarks marked for deletion, and clearing also
 * unselects the bookmark filters.
 */
package org.belrelix.wtplant.app.view.explore.bookmarks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker.OpenFrom
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.filters.ExploreFiltersArgs
import org.belrelix.wtplant.app.view.explore.filters.ExploreFiltersFragment
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment
import org.belrelix.wtplant.app.view.explore.model.BotanicalTeamUi
import org.belrelix.wtplant.app.view.explore.model.DailyInsightUi
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreItemUi
import org.belrelix.wtplant.app.view.explore.model.FilterItemUi
import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.explore.model.FiltersUiContainer
import org.belrelix.wtplant.app.view.explore.model.GuideUi
import org.belrelix.wtplant.app.view.explore.model.InfographicUi
import org.belrelix.wtplant.app.view.explore.model.PopularPlantUi
import org.belrelix.wtplant.app.view.explore.model.UsefulTipUi
import org.belrelix.wtplant.app.view.explore.model.VideoUi
import org.belrelix.wtplant.app.view.explore.model.toDomain
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantFragment
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.explore.trackActionBookmarkBtn
import org.belrelix.wtplant.app.view.explore.trackOpenEvent
import org.belrelix.wtplant.app.view.explore.toAnalytic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The args supply only scopeName, which is used solely when opening the filters screen.
 */
class ExploreBookmarksViewModel(
    private val args: ExploreBookmarksArgs,
    private val contentInteractor: IContentInteractor,
    private val trackerContentExplore: IContentExploreEventsTracker
): BaseViewModel() {

    /**
     * Holds a default FiltersUiContainer until the first filter emission from the interactor
     * replaces it.
     */
    private val _filters = MutableStateFlow(FiltersUiContainer())
    val filters = _filters.asStateFlow()

    /**
     * The upstream starts with the first collector and stays active for the whole viewModelScope.
     * Replay 1 gives a late collector the latest list at once. Entries whose toModelUi returns
     * null are dropped.
     */
    val bookmarksItems: SharedFlow<List<ExploreItemUi>> =
        contentInteractor.bookmarksList
            .map { list -> list.mapNotNull { it.toModelUi() } }
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    init {
        viewModelScope.launch {
            // Each emission rebuilds the whole container. Filters of UNKNOWN type are removed, and
            // the rest are ordered by their type's indexSort.
            contentInteractor.filtersBookmarks.collect { list ->
                val listUi = list
                    .map { it.toModelUi() }
                    .filter { it.type != FilterTypeUi.UNKNOWN }
                    .sortedBy { it.type.indexSort }
                // This checks the raw list, so a selected filter of UNKNOWN type still marks the
                // icon as selected even though it is not shown.
                val selectedExists = list.firstOrNull { it.selected } != null
                // The icon is visible only when more than one known filter remains. With exactly
                // one filter it stays hidden.
                _filters.value = FiltersUiContainer(
                    filters = listUi,
                    isIconSelected = selectedExists,
                    isIconVisible = listUi.size > 1
                )
            }
        }

        // Tracked once per view model instance, at construction, not on each redisplay of the
        // screen.
        trackerContentExplore.trackBookmarksScreenShown()
    }

    fun onBookmarkClicked(item: ExploreContentItemUi) {
        // Bookmarks are toggled by contentId alone, so the item's concrete type does not matter
        // here.
        contentInteractor.toggleBookmarkMarkById(item.contentId)

        trackerContentExplore.trackActionBookmarkBtn(item)
    }

    /**
     * The filter cleanup runs before super.onCleared(), so bookmark filter selection is reset when
     * this screen's view model goes away.
     */
    override fun onCleared() {
        contentInteractor.deleteBookmarksMarkedToDelete()
        contentInteractor.unselectFiltersBookmark()
        super.onCleared()
    }

    fun onContentItemClicked(item: ExploreContentItemUi, isContentFromSurvey: Boolean) {
        // Pending deletions are flushed before navigating, so bookmarks marked on this screen are
        // handled before the content opens, not only when the view model is cleared.
        contentInteractor.deleteBookmarksMarkedToDelete()
        // used as an expression so the when has to be exhaustive
        when (item) {
            is DailyInsightUi -> navigateTo(R.id.action_global_to_dailyInsightFragment, DailyInsightFragment.buildArgs(item.contentId))
            is UsefulTipUi -> navigateTo(R.id.action_global_to_usefulTipFragment, UsefulTipFragment.buildArgs(item.contentId))
            is PopularPlantUi -> navigateTo(R.id.action_global_to_popularPlantFragment, PopularPlantFragment.buildArgs(item.contentId))
            is InfographicUi -> navigateTo(R.id.action_global_to_infographicFragment, InfographicFragment.buildArgs(item.contentId))
            is VideoUi -> navigateTo(R.id.action_global_to_videoActivity, VideoActivity.buildArgs(item.contentId))
            is GuideUi -> navigateTo(R.id.action_global_to_objectInfoV21GuideFragment, ObjectInfoV21GuideFragment.buildArgs(item.objectGuideType))
            is BotanicalTeamUi -> navigateTo(R.id.action_global_to_botanicalTeamFragment, BotanicalTeamFragment.buildArgs(item.contentId))
        }.let {  }

        // The analytics source is SURVEY only when the caller flags the content as coming from a
        // survey. Otherwise it is BOOKMARKS.
        val from = if (isContentFromSurvey) OpenFrom.SURVEY else OpenFrom.BOOKMARKS
        trackerContentExplore.trackOpenEvent(item, from)
    }

    fun onFilterSelected(item: FilterItemUi) {
        val tag = item.toDomain()
        contentInteractor.updateFilterBookmarkByTag(item.toDomain())
        // The filter event is tracked only when the clicked filter was unselected at click time,
        // meaning a selection, not a deselection.
        if (!item.selected) trackerContentExplore.trackFilterBtn(tag.toAnalytic())
    }

    fun onFiltersClicked() {
        // The filters screen gets the BOOKMARKS source and this screen's scopeName, so it works on
        // the same scope's bookmark filters.
        navigateTo(
            R.id.action_exploreBookmarksFragment_to_exploreFiltersFragment,
            ExploreFiltersFragment.buildArgs(ExploreFiltersArgs(
                source = ExploreFiltersArgs.Source.BOOKMARKS,
                scopeName = args.scopeName
            ))
        )
    }

}
