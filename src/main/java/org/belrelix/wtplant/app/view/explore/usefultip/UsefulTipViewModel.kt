/*
 * Shows one useful-tip article, chosen by contentId, and handles the taps made on that screen. At
 * start-up, collectContent fills _content on the IO dispatcher. Two other coroutines wait for that
 * value: one combines it with the bookmark preview and the favorites count to build the Success
 * state, and the other turns its explore-more ids into a live list. Load failures go straight to
 * _state as Error, and the click handlers pair navigation with analytics events.
 */
package org.belrelix.wtplant.app.view.explore.usefultip

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.INewPlantEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.explore.toAnalytic
import org.belrelix.wtplant.app.view.explore.trackActionBookmarkBtn
import org.belrelix.wtplant.app.view.explore.trackOpenEvent
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment
import org.belrelix.wtplant.app.view.explore.model.BotanicalTeamUi
import org.belrelix.wtplant.app.view.explore.model.DailyInsightUi
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreDataResult
import org.belrelix.wtplant.app.view.explore.model.ExploreMoreHeaderUi
import org.belrelix.wtplant.app.view.explore.model.ExploreMoreItemUi
import org.belrelix.wtplant.app.view.explore.model.GuideUi
import org.belrelix.wtplant.app.view.explore.model.InfographicUi
import org.belrelix.wtplant.app.view.explore.model.PopularPlantUi
import org.belrelix.wtplant.app.view.explore.model.RecommendsUi
import org.belrelix.wtplant.app.view.explore.model.UsefulTipUi
import org.belrelix.wtplant.app.view.explore.model.VideoUi
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.search.SearchArgs
import org.belrelix.wtplant.app.view.search.SearchFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class UsefulTipViewModel(
    private val contentId: String,
    private val contentInteractor: IContentInteractor,
    private val contentRepository: IContentRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val trackerContentExplore: IContentExploreEventsTracker,
    private val trackerSetReminder: ISetReminderEventsTracker,
    private val trackerNewPlant: INewPlantEventsTracker
) : BaseViewModel() {

    /**
     * Null means not loaded yet. Both consumers use filterNotNull, so nothing downstream runs
     * until a successful load sets this.
     */
    private val _content = MutableStateFlow<UsefulTipsContent?>(null)

    /**
     * Starts empty. A header row is added only once at least one item arrives.
     */
    private val _exploreMore = MutableStateFlow(emptyList<ExploreMoreItemUi>())
    val exploreMore = _exploreMore.asStateFlow()

    /**
     * Starts as Loading. collectContent replaces it with Error, or the combine in init replaces it
     * with Success, which reflects bookmark and favorites changes later on.
     */
    private val _state = MutableStateFlow<ExploreDataResult<UsefulTipsContentUi>>(
        ExploreDataResult.Loading
    )
    val state = _state.asStateFlow()

    init {
        // Loads the content away from the main dispatcher. Nothing else in init waits for this
        // call directly; the other coroutines react to _content.
        viewModelScope.launch(Dispatchers.IO) {
            collectContent()
        }

        viewModelScope.launch {
            // combine emits only after each of the three flows has emitted once, so state stays
            // Loading until content exists. After that, any bookmark or favorites-count change
            // rebuilds the UI model.
            combine(
                contentRepository.contentPreviewUpdatesById(contentId),
                favoriteRepository.allFavoritesCountFlow(),
                _content.filterNotNull()
            ) { preview, favoritesCount, content ->
                // Without any favorites the user is offered to add a plant first
                val recommendsItem =
                    if (favoritesCount == 0) RecommendsUi.AddPlant else RecommendsUi.SetReminder
                // A null preview, or a null inBookmark, counts as not bookmarked.
                content.toModelUi(
                    isInFavorite = preview?.inBookmark == true,
                    recommend = recommendsItem
                )
            }.collect { item ->
                _state.value = ExploreDataResult.Success(item)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the previous explore-more subscription whenever _content gets
            // a new value, so stale ids stop feeding the list.
            _content.filterNotNull()
                .collectLatest { content ->
                    val ids = content.exploreMore.map { it.contentId }
                    // Entries whose UI model is not an ExploreMoreItemUi are dropped. For example,
                    // three ids mapping to two matching items give a header plus two rows.
                    contentRepository.exploreMoreUpdatesByIds(ids)
                        .map { data ->
                            data.mapNotNull { it.toModelUi() as? ExploreMoreItemUi }
                                .toMutableList()
                                .prepareHeader()
                        }.collect {
                            _exploreMore.value = it
                        }
                }
        }
    }

    /**
     * Uses a two-step lookup. The preview supplies the ref that the full useful-tips request
     * needs, so a missing preview ends here with Error and no request is made.
     */
    private suspend fun collectContent() {
        val content = contentRepository.contentPreviewById(contentId) ?: run {
            _state.value = ExploreDataResult.Error(getError())
            return
        }

        contentRepository.getUsefulTipsContent(contentId, content.ref)
            .onSuccess { content ->
                contentRepository.markContentIsRead(contentId)
                _content.value = content
            }.onFailure {
                _state.value = ExploreDataResult.Error(it)
            }
    }

    private fun getError() = IllegalArgumentException("Couldn't find content by id $contentId")

    /**
     * Changes the receiver in place and returns it. For example, [a, b] becomes [header, a, b],
     * while an empty list stays empty, so no lone header is shown.
     */
    private fun MutableList<ExploreMoreItemUi>.prepareHeader(): List<ExploreMoreItemUi> {
        if (isNotEmpty()) add(0, ExploreMoreHeaderUi)
        return this
    }

    /**
     * Toggles the bookmark of the tapped item, not of this screen's own content.
     */
    fun onBookmarkClicked(item: ExploreContentItemUi) {
        contentInteractor.addOrDeleteBookmarkById(item.contentId)
        trackerContentExplore.trackActionBookmarkBtn(item)
    }

    /**
     * Picks the destination and its arguments from the item's UI type. GuideUi passes
     * objectGuideType instead of a contentId.
     */
    fun onContentItemClicked(item: ExploreContentItemUi, isContentFromSurvey: Boolean) {
        when (item) {
            is DailyInsightUi -> navigateTo(
                R.id.action_global_to_dailyInsightFragment,
                DailyInsightFragment.buildArgs(item.contentId)
            )
            is UsefulTipUi -> navigateTo(
                R.id.action_global_to_usefulTipFragment,
                UsefulTipFragment.buildArgs(item.contentId)
            )
            is PopularPlantUi -> navigateTo(
                R.id.action_global_to_popularPlantFragment,
                PopularPlantFragment.buildArgs(item.contentId)
            )
            is InfographicUi -> navigateTo(
                R.id.action_global_to_infographicFragment,
                InfographicFragment.buildArgs(item.contentId)
            )
            is VideoUi -> navigateTo(
                R.id.action_global_to_videoActivity,
                VideoActivity.buildArgs(item.contentId)
            )
            is GuideUi -> navigateTo(
                R.id.action_global_to_objectInfoV21GuideFragment,
                ObjectInfoV21GuideFragment.buildArgs(item.objectGuideType)
            )
            is BotanicalTeamUi -> navigateTo(
                R.id.action_global_to_botanicalTeamFragment,
                BotanicalTeamFragment.buildArgs(item.contentId)
            )
        }

        // The open event is sent after navigation, whichever branch ran. isContentFromSurvey only
        // selects the source that gets reported.
        val from = when {
            isContentFromSurvey -> IContentExploreEventsTracker.OpenFrom.SURVEY
            else -> IContentExploreEventsTracker.OpenFrom.EXPLORE_MORE
        }
        trackerContentExplore.trackOpenEvent(item, from)
    }

    /**
     * Opens the camera-identify flow, tagged with the explore-recommends source.
     */
    fun onOpenCameraAction() {
        val args = CaptureIdentifyPlantFragment.buildArgs(
            CaptureIdentifyPlantTask(
                CaptureIdentifyPlantTask.Source.EXPLORE_RECOMMENDS
            )
        )
        navigateTo(R.id.action_usefulTipFragment_to_captureIdentifyPlantFragment, args)
    }

    /**
     * Opens search with the same explore-recommends source as the camera action.
     */
    fun onOpenSearchAction() {
        val args = SearchFragment.buildArgs(
            SearchArgs(source = SearchArgs.Source.EXPLORE_RECOMMENDS)
        )
        navigateTo(R.id.action_usefulTipFragment_to_searchFragment, args)
    }

    /**
     * Matches the recommendation chosen in init: AddPlant when there are zero favorites,
     * SetReminder otherwise. Each branch tracks first, then navigates.
     */
    fun onRecommendClicked(item: RecommendsUi) = when (item) {
        RecommendsUi.AddPlant -> {
            trackerNewPlant.trackAddNewPlantClicked(mode = INewPlantEventsTracker.Mode.EXPLORE_RECOMMENDS)
            navigateTo(R.id.action_usefulTipFragment_to_addPlantOptionsBottomSheetFragment)
        }
        RecommendsUi.SetReminder -> {
            trackerSetReminder.trackSetReminderClicked(from = ISetReminderEventsTracker.From.EXPLORE_RECOMMENDS)
            // Opens the reminder screen with buildEditArgs called without parameters.
            navigateTo(R.id.action_usefulTipFragment_to_setReminderFragment, SetReminderFragment.buildEditArgs())
        }
    }

    /**
     * Toggles the bookmark of this screen's own content. It is tracked only if content has loaded
     * and its tag maps to an analytics filter; otherwise the toggle still happens but nothing is
     * logged.
     */
    fun onTopBookmarkClicked() {
        contentInteractor.addOrDeleteBookmarkById(contentId)
        _content.value?.tag?.toAnalytic()?.let { filter ->
            trackerContentExplore.trackBookmarkBtn(filter, IContentExploreEventsTracker.Type.USEFUL_TIPS)
        }
    }
}
