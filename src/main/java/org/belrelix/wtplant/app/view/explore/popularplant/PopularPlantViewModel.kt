/*
 * Drives the screen for one popular-plant content item, identified by contentId. In init,
 * collectContent loads the preview and then the content and publishes it to _content. Three
 * collectors wait for a non-null _content: one builds the screen state from bookmark and favorite
 * updates, one builds the explore-more list, and one refreshes the plant's dynamic data. Each
 * collector uses collectLatest, so a new content value cancels its previous inner work. Click
 * handlers read the current Success data from state and then navigate or send tracking events, and
 * onSetReminderClicked reads favoritePlant, which the state collector caches.
 */
package org.belrelix.wtplant.app.view.explore.popularplant

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAddToFavoriteEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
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
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment
import org.belrelix.wtplant.app.view.explore.trackActionBookmarkBtn
import org.belrelix.wtplant.app.view.explore.trackOpenEvent
import org.belrelix.wtplant.app.view.explore.toAnalytic
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.plants.folder.toLocationAnalytic
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Every repository query and bookmark toggle here is keyed by contentId, which stays fixed for the
 * life of the view model.
 */
class PopularPlantViewModel(
    private val contentId: String,
    private val contentInteractor: IContentInteractor,
    private val contentRepository: IContentRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val objectRepository: IObjectRepository,
    private val trackerContentExplore: IContentExploreEventsTracker,
    private val trackerAddToFavorite: IAddToFavoriteEventsTracker,
    private val trackerAddFavoriteToLocation: IAddFavoriteToLocationEventsTracker,
    private val trackerSetReminder: ISetReminderEventsTracker
) : BaseViewModel() {

    /**
     * Written on the IO dispatcher inside the combine transform and read by onSetReminderClicked.
     * It is null until the first combined emission, and it is also null while the plant has no
     * matching favorite.
     */
    private var favoritePlant: FavoritePlant? = null

    /**
     * Stays null until collectContent succeeds. Because every collector filters out null, nothing
     * downstream starts before then, and on failure nothing downstream starts at all.
     */
    private val _content = MutableStateFlow<PopularPlantContent?>(null)

    private val _exploreMore = MutableStateFlow<List<ExploreMoreItemUi>>(emptyList())
    val exploreMore = _exploreMore.asStateFlow()

    /**
     * Starts as Loading. It becomes Error only from collectContent and Success only from the
     * combine in init.
     */
    private val _state = MutableStateFlow<ExploreDataResult<PopularPlantContentUi>>(ExploreDataResult.Loading)
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) { collectContent() }
        viewModelScope.launch(Dispatchers.IO) {
            _content.filterNotNull()
                .collectLatest { content ->
                    val plantObjectId = content.plantObjectId
                    // combine emits nothing until both sources have emitted once. After that, each
                    // preview change (such as a bookmark toggle) or favorites change rebuilds the
                    // whole UI model from the same loaded content.
                    combine(
                        contentRepository.contentPreviewUpdatesById(contentId),
                        favoriteRepository.notTrackedFavoritesByIds(listOf(plantObjectId))
                    ) { preview, favorites ->
                        favoritePlant = favorites.firstOrNull()
                        val inFavorite = favoritePlant != null
                        // The unit system is read on each emission rather than observed. A change
                        // of units therefore appears only when the preview or favorites emit
                        // again.
                        val isImperialUnit = deviceInfoRepository.getCurrentUnitSystem() == UnitSystem.IMPERIAL_US
                        content.toModelUi(
                            isBookmarked = preview?.inBookmark == true,
                            inFavorite = inFavorite,
                            isImperialUnit = isImperialUnit,
                        )
                    }.collect { _state.value = ExploreDataResult.Success(it) }
                }
        }
        // The explore-more list follows live updates for the content ids listed in the loaded
        // content, so changes to those items are reflected without reloading.
        viewModelScope.launch(Dispatchers.IO) {
            _content.filterNotNull()
                .collectLatest { content ->
                    contentRepository.exploreMoreUpdatesByIds(content.exploreMore.map { it.contentId })
                        .map { list ->
                            prepareHeader(list.mapNotNull { it.toModelUi() as? ExploreMoreItemUi }.toMutableList())
                        }.collect { _exploreMore.value = it }
                }
        }
        // Asks the repository to refresh the plant's dynamic data once per content value.
        // addFavorite later reads that data through getDynamicData.
        viewModelScope.launch(Dispatchers.IO) {
            _content.filterNotNull()
                .collectLatest { content ->
                    objectRepository.updateDynamicDataByObjectIds(
                        objectIds = setOf(content.plantObjectId),
                        type = ObjectType.PLANT,
                    )
                }
        }
    }

    /**
     * Mutates and returns the same list. A header is added only when the list has items: an empty
     * list stays empty, and items a, b become header, a, b.
     */
    private fun prepareHeader(list: MutableList<ExploreMoreItemUi>): MutableList<ExploreMoreItemUi> {
        if (list.isNotEmpty()) {
            list.add(0, ExploreMoreHeaderUi)
        }
        return list
    }

    /**
     * Opens the folder picker. The chosen folder is expected to come back through
     * onAddToFavoriteFolderSelected.
     */
    fun onAddItemClicked() {
        viewModelScope.launch {
            navigateTo(R.id.action_global_to_favoriteFolderOptionsBottomSheetFragment)
        }
    }

    fun onAddToFavoriteFolderSelected(folder: PlantFolder?) {
        viewModelScope.launch(Dispatchers.IO) { addFavorite(folder) }
    }

    /**
     * Returns without any event or write when the state is not Success, the data is null, or the
     * plant's dynamic data is missing or failed to load.
     */
    private suspend fun addFavorite(folder: PlantFolder?) {
        val state = state.value
        if (state !is ExploreDataResult.Success) return
        val data = state.data ?: return

        val dynamicData = objectRepository.getDynamicData(data.plantId, ObjectType.PLANT).getOrNull() ?: return

        // Both tracking calls run before favoriteRepository.addFavorite, so the events are
        // recorded even if that write fails.
        trackerAddToFavorite.trackAddedToFavorite(
            from = IAddToFavoriteEventsTracker.From.EXPLORE_POPULAR_PLANT
        )
        trackerAddFavoriteToLocation.trackActionLocationClicked(
            location = folder.toLocationAnalytic(),
            mode = IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.ADD_TO_MY_PLANTS
        )

        // The favorite is built from the server-side ids in the dynamic data, not from the UI
        // model. The new favorite then reaches the combine above through notTrackedFavoritesByIds
        // and sets inFavorite.
        favoriteRepository.addFavorite(
            serverObjectId = dynamicData.serverObjectId,
            refCommon = dynamicData.ref,
            imageSmall = dynamicData.serverImageId,
            folder = folder,
        )
    }

    /**
     * The bookmark change is not awaited here. The UI picks it up through the repository flows
     * rather than from this call.
     */
    fun onBookmarkClicked(item: ExploreContentItemUi) {
        contentInteractor.addOrDeleteBookmarkById(item.contentId)
        trackerContentExplore.trackActionBookmarkBtn(item)
    }

    /**
     * The preview's ref is required to fetch the full content, so a missing preview ends in Error
     * with the IllegalArgumentException from getError. On success the content is marked read
     * before it is published, and a failed fetch stores its own error in state.
     */
    private suspend fun collectContent() {
        val preview = contentRepository.contentPreviewById(contentId)
            ?: return _state.emit(ExploreDataResult.Error(getError()))
        contentRepository.getPopularPlantContent(contentId = contentId, ref = preview.ref)
            .onSuccess { content ->
                contentRepository.markContentIsRead(contentId)
                _content.emit(content)
            }
            .onFailure { error ->
                _state.emit(ExploreDataResult.Error(error))
            }
    }

    private fun getError(): IllegalArgumentException {
        return IllegalArgumentException("Couldn't find content by id $contentId")
    }

    /**
     * Each content type opens its own destination with its id; GuideUi is the exception and passes
     * its objectGuideType instead. The open event is tracked after navigation, and
     * isContentFromSurvey decides whether the source is SURVEY or EXPLORE_MORE.
     */
    fun onContentItemClicked(item: ExploreContentItemUi, isContentFromSurvey: Boolean) {
        when (item) {
            is DailyInsightUi -> navigateTo(
                actionId = R.id.action_global_to_dailyInsightFragment,
                args = DailyInsightFragment.buildArgs(item.contentId)
            )

            is UsefulTipUi -> navigateTo(
                actionId = R.id.action_global_to_usefulTipFragment,
                args = UsefulTipFragment.buildArgs(item.contentId)
            )

            is PopularPlantUi -> navigateTo(
                actionId = R.id.action_global_to_popularPlantFragment,
                args = PopularPlantFragment.buildArgs(item.contentId)
            )

            is InfographicUi -> navigateTo(
                actionId = R.id.action_global_to_infographicFragment,
                args = InfographicFragment.buildArgs(item.contentId)
            )

            is VideoUi -> navigateTo(
                actionId = R.id.action_global_to_videoActivity,
                args = VideoActivity.buildArgs(item.contentId)
            )

            is GuideUi -> navigateTo(
                actionId = R.id.action_global_to_objectInfoV21GuideFragment,
                args = ObjectInfoV21GuideFragment.buildArgs(item.objectGuideType)
            )

            is BotanicalTeamUi -> navigateTo(
                actionId = R.id.action_global_to_botanicalTeamFragment,
                args = BotanicalTeamFragment.buildArgs(item.contentId),
            )
        }
        trackerContentExplore.trackOpenEvent(
            item = item,
            openFrom = if (isContentFromSurvey) {
                IContentExploreEventsTracker.OpenFrom.SURVEY
            } else {
                IContentExploreEventsTracker.OpenFrom.EXPLORE_MORE
            },
        )
    }

    /**
     * Only ImageComplex entries from the first DescriptionInfoUi section are collected. Position
     * is passed to the gallery unchanged.
     */
    fun onGalleryClicked(position: Int) {
        val state = state.value
        if (state !is ExploreDataResult.Success) return
        val data = state.data ?: return
        val galleryImages = (data.content
            .firstOrNull { it is PlantInfoUi.DescriptionInfoUi } as PlantInfoUi.DescriptionInfoUi)
            .galleryImages
            .mapNotNull { (it as? ImageUi.ImageComplex)?.imageSource }

        // With no complex images there is nothing to show, so no navigation happens.
        if (galleryImages.isEmpty()) return

        navigateTo(
            actionId = R.id.action_popularPlantFragment_to_galleryFragment,
            args = GalleryFragment.buildArgsPlant(
                images = galleryImages,
                selectedPosition = position,
            )
        )
    }

    /**
     * Like the gallery handler, this does nothing until the state holds Success data. It then
     * opens plant info for data.plantId.
     */
    fun onOverviewClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            val state = state.value
            if (state !is ExploreDataResult.Success) return@launch
            val data = state.data ?: return@launch
            navigateTo(
                actionId = R.id.action_popularPlantFragment_to_plantInfoFragment,
                args = PlantInfoFragment.buildArgsFromExplorePopularPlant(data.plantId)
            )
        }
    }

    /**
     * Uses the cached favoritePlant. When it is null, the reminder screen opens with buildEditArgs
     * and no plant or favorite ids.
     */
    fun onSetReminderClicked() {
        trackerSetReminder.trackSetReminderClicked(
            from = ISetReminderEventsTracker.From.EXPLORE_POPULAR_PLANT
        )
        val args = favoritePlant?.let { favoritePlant ->
            SetReminderFragment.buildEditArgs(
                plantId = favoritePlant.id,
                favoriteLocalId = favoritePlant.localId,
            )
        } ?: SetReminderFragment.buildEditArgs()
        navigateTo(
            actionId = R.id.action_popularPlantFragment_to_setReminderFragment,
            args = args,
        )
    }

    /**
     * Toggles the bookmark of this screen's own content. Tracking happens only when the content
     * has loaded and both its tag and the tag's analytic mapping are non-null.
     */
    fun onTopBookmarkClicked() {
        contentInteractor.addOrDeleteBookmarkById(contentId)
        _content.value
            ?.tag
            ?.let { it.toAnalytic() }
            ?.let { tag ->
                trackerContentExplore.trackBookmarkBtn(
                    filter = tag,
                    type = IContentExploreEventsTracker.Type.POPULAR_PLANT,
                )
            }
    }

}
