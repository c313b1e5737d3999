/*
 * Loads one daily-insight item by id and exposes it to the screen as a loading, success or error
 * state, plus a list of related explore-more entries. Construction starts a one-time load that
 * puts the fetched content into a shared holder. Three collectors watch that holder. For each new
 * value they rebuild the UI model with bookmark and liked-plant flags, build the related list with
 * a header, and refresh stored plant data. Adding a plant to favorites takes two steps: a click
 * remembers the plant id, and a later folder choice uses it.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAddToFavoriteEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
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
import org.belrelix.wtplant.app.view.explore.model.UsefulTipUi
import org.belrelix.wtplant.app.view.explore.model.VideoUi
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantFragment
import org.belrelix.wtplant.app.view.explore.toAnalytic
import org.belrelix.wtplant.app.view.explore.trackActionBookmarkBtn
import org.belrelix.wtplant.app.view.explore.trackOpenEvent
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.plants.folder.toLocationAnalytic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R.id

class DailyInsightViewModel(
    private val contentId: String,
    private val contentInteractor: IContentInteractor,
    private val contentRepository: IContentRepository,
    private val objectRepository: IObjectRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val trackerContentExplore: IContentExploreEventsTracker,
    private val trackerAddToFavorite: IAddToFavoriteEventsTracker,
    private val trackerAddFavoriteToLocation: IAddFavoriteToLocationEventsTracker
) : BaseViewModel() {

    /**
     * Holds the plant id between the add click and the folder choice.
     * onAddToFavoriteFolderSelected reads and clears it, so a second folder callback with no new
     * click does nothing.
     */
    private var itemIdToAdd: String? = null

    /**
     * Stays null until collectContent succeeds. Every collector in init skips null through
     * filterNotNull, so none of them runs if loading fails.
     */
    private val _content = MutableStateFlow<DailyInsightContent?>(null)
    private val _exploreMore = MutableStateFlow<List<ExploreMoreItemUi>>(emptyList())
    val exploreMore: StateFlow<List<ExploreMoreItemUi>> = _exploreMore.asStateFlow()

    /**
     * Starts as Loading. collectContent can set it to Error, and the combine collector sets it to
     * Success.
     */
    private val _state = MutableStateFlow<ExploreDataResult<DailyInsightContentUi>>(ExploreDataResult.Loading)
    val state: StateFlow<ExploreDataResult<DailyInsightContentUi>> = _state.asStateFlow()

    init {
        // Runs the load once. Its only output is either _content or an Error state.
        viewModelScope.launch(Dispatchers.IO) { collectContent() }

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the previous combine when new content arrives. combine waits
            // until both sources have emitted, then re-emits on any update from either. Toggling
            // the insight's bookmark therefore produces a fresh Success with the new isInFavorite.
            // A null preview counts as not bookmarked.
            _content.filterNotNull().collectLatest { content ->
                val plantIds = content.extractPlantIds()

                combine(
                    contentRepository.contentPreviewUpdatesById(contentId), // Определяет статус закладки для самого инсайта
                    favoriteRepository.notTrackedFavoritesByIds(plantIds) // Определяет на каких растения из инсайта уже поставил лайки пользователь
                ) { inBookmarkDataItem, favoriteDataItemList ->
                    content.toModelUi(
                        isInFavorite = inBookmarkDataItem?.inBookmark ?: false,
                        favoritePlants = favoriteDataItemList.mapNotNull { it.objectId }
                    )
                }.collect { _state.value = ExploreDataResult.Success(it) }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Each content value restarts the related-list subscription. Entries whose UI mapping
            // is not an ExploreMoreItemUi are dropped before the header is added.
            _content.filterNotNull().collectLatest { content ->
                val exploreMoreIds = content.exploreMore.map { it.contentId }
                contentRepository.exploreMoreUpdatesByIds(exploreMoreIds)
                    .map { exploreMoreDataItem ->
                        exploreMoreDataItem.mapNotNull { it.toModelUi() as? ExploreMoreItemUi }
                            .prepareHeader()
                    }
                    .collect { _exploreMore.value = it }
            }
        }

        // Converting the ids to a set removes duplicates, so each plant referenced by the
        // insight's additional content is refreshed once.
        viewModelScope.launch(Dispatchers.IO) {
            _content.filterNotNull().collectLatest { content ->
                objectRepository.updateDynamicDataByObjectIds(
                    objectIds = content.additionalContent.mapNotNull(DailyInsightContent.AdditionalContent::objectId).toSet(),
                    type = ObjectType.PLANT
                )
            }
        }
    }

    /**
     * Does nothing if the plant's dynamic data fails to load or is null. In that case no analytics
     * are sent either. Otherwise both tracking calls run before the repository write.
     */
    private suspend fun addFavorite(plantId: String, folder: PlantFolder?) {
        val plantDynamicData = objectRepository.getDynamicData(
            serverObjectId = plantId,
            type = ObjectType.PLANT
        ).getOrNull() ?: return

        trackerAddToFavorite.trackAddedToFavorite(IAddToFavoriteEventsTracker.From.EXPLORE_INSIGHT)
        trackerAddFavoriteToLocation.trackActionLocationClicked(
            location = folder.toLocationAnalytic(),
            mode = IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.ADD_TO_MY_PLANTS
        )

        favoriteRepository.addFavorite(
            serverObjectId = plantDynamicData.serverObjectId,
            refCommon = plantDynamicData.ref,
            imageSmall = plantDynamicData.serverImageId,
            folder = folder
        )
    }

    /**
     * The preview is looked up first because its ref is needed to fetch the full content. A
     * missing preview becomes an Error carrying the IllegalArgumentException from getError. The
     * content is marked read before it is published to _content.
     */
    private suspend fun collectContent() {
        val content = contentRepository.contentPreviewById(contentId)
        if (content == null) {
            _state.value = ExploreDataResult.Error(getError())
            return
        }
        contentRepository.getDailyInsightContent(
            contentId = contentId,
            ref = content.ref
        ).onSuccess { dailyInsightContent ->
            contentRepository.markContentIsRead(contentId)
            _content.value = dailyInsightContent
        }.onFailure { _state.value = ExploreDataResult.Error(it) }
    }

    /**
     * Entries without an objectId are skipped. These ids drive the favorites query whose results
     * fill favoritePlants in the UI model.
     */
    private fun DailyInsightContent.extractPlantIds(): List<String> =
        additionalContent.mapNotNull { it.objectId }

    private fun getError() = IllegalArgumentException("Couldn't find content by id $contentId")

    /**
     * Puts the header first only when there is at least one item. For example, two items become
     * three entries with the header at index 0, and an empty list stays empty with no header.
     */
    private fun List<ExploreMoreItemUi>.prepareHeader(): List<ExploreMoreItemUi> {
        val exploreMoreItems = toMutableList()
        if (exploreMoreItems.isNotEmpty()) exploreMoreItems.add(0, ExploreMoreHeaderUi)
        return exploreMoreItems
    }

    /**
     * Stores the id before opening the folder-options sheet. The sheet's answer arrives later
     * through onAddToFavoriteFolderSelected.
     */
    fun onAddPlantClicked(item: InsightItemUi.PlantUi) {
        viewModelScope.launch(Dispatchers.IO) {
            itemIdToAdd = item.plantId
            navigateTo(id.action_global_to_favoriteFolderOptionsBottomSheetFragment)
        }
    }

    /**
     * The id is read and cleared before the coroutine launches. Repeated callbacks after one click
     * therefore add the plant at most once. A null folder is passed through unchanged to tracking
     * and to the repository.
     */
    fun onAddToFavoriteFolderSelected(folder: PlantFolder?) {
        val plantId = itemIdToAdd ?: return
        itemIdToAdd = null
        viewModelScope.launch(Dispatchers.IO) {
            addFavorite(plantId, folder)
        }
    }

    /**
     * Toggles the bookmark of a related item by its own contentId, not this insight's, then
     * records the bookmark action for that item.
     */
    fun onBookmarkClicked(item: ExploreContentItemUi) {
        contentInteractor.addOrDeleteBookmarkById(item.contentId)
        trackerContentExplore.trackActionBookmarkBtn(item)
    }

    /**
     * Chooses the destination and its arguments from the item's concrete UI type. GuideUi is
     * routed by objectGuideType instead of contentId. The open event is tracked after navigation
     * for every item type.
     */
    fun onContentItemClicked(item: ExploreContentItemUi, isContentFromSurvey: Boolean) {
        when (item) {
            is BotanicalTeamUi -> navigateTo(
                actionId = id.action_global_to_botanicalTeamFragment,
                args = BotanicalTeamFragment.buildArgs(item.contentId)
            )

            is DailyInsightUi -> navigateTo(
                actionId = id.action_global_to_dailyInsightFragment,
                args = DailyInsightFragment.buildArgs(item.contentId)
            )

            is GuideUi -> navigateTo(
                actionId = id.action_global_to_objectInfoV21GuideFragment,
                args = ObjectInfoV21GuideFragment.buildArgs(item.objectGuideType)
            )

            is InfographicUi -> navigateTo(
                actionId = id.action_global_to_infographicFragment,
                args = InfographicFragment.buildArgs(item.contentId)
            )

            is PopularPlantUi -> navigateTo(
                actionId = id.action_global_to_popularPlantFragment,
                args = PopularPlantFragment.buildArgs(item.contentId)
            )

            is UsefulTipUi -> navigateTo(
                actionId = id.action_global_to_usefulTipFragment,
                args = UsefulTipFragment.buildArgs(item.contentId)
            )

            is VideoUi -> navigateTo(
                actionId = id.action_global_to_videoActivity,
                args = VideoActivity.buildArgs(item.contentId)
            )
        }
        // Survey-originated content is reported as SURVEY, and everything else as EXPLORE_MORE.
        val from = when {
            isContentFromSurvey -> IContentExploreEventsTracker.OpenFrom.SURVEY
            else -> IContentExploreEventsTracker.OpenFrom.EXPLORE_MORE
        }
        trackerContentExplore.trackOpenEvent(
            item = item,
            openFrom = from
        )
    }

    /**
     * Opens plant details using the explore-insight argument builder for the tapped plant id.
     */
    fun onPlantItemClicked(item: InsightItemUi.PlantUi) {
        navigateTo(
            actionId = id.action_dailyInsightFragment_to_plantInfoFragment,
            args = PlantInfoFragment.buildArgsFromExploreInsight(item.plantId)
        )
    }

    /**
     * Toggles this insight's own bookmark. The new flag reaches the screen through the
     * contentPreviewUpdatesById stream in the combine. Tracking is skipped if content has not
     * loaded yet or if its tag yields no analytic category.
     */
    fun onTopBookmarkClicked() {
        contentInteractor.addOrDeleteBookmarkById(contentId)

        val contentTypeCategoryAnalytic = _content.value?.tag?.toAnalytic()
        if (contentTypeCategoryAnalytic != null) {
            trackerContentExplore.trackBookmarkBtn(
                filter = contentTypeCategoryAnalytic,
                type = IContentExploreEventsTracker.Type.INSIGHT
            )
        }
    }
}
