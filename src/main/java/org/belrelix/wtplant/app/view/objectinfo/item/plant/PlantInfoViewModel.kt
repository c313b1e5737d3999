/*
 * Backs the plant information screen: it loads a plant's description, tracks whether the plant is
 * saved in the user's plants, and turns screen actions into navigation, sharing and analytics
 * calls. The screen parameters pick one entry strategy, and its loadFavorite flow drives loading:
 * each favorite emission updates the favorite state and restarts the description load. That load
 * uses ObjectInFavoritesStrategy once a saved plant exists, and otherwise the entry strategy. The
 * result lands in objectInfoState, and most handlers read that cached container or
 * plantInFavoriteState instead of loading again. Adding to favorites, or adding through the water
 * calculator, sets a flag that makes back navigation return to the plants list.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import java.util.concurrent.atomic.AtomicBoolean
import org.belrelix.wtplant.app.analytics.toAnalyticsGuideType
import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAddToFavoriteEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IObjectInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IObjectInfoEventsTracker.From
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.Mode
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.ObjectVersion
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.Type
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.interactors.IWaterCalculatorResultInteractor
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.usecases.share.ISharePlantInfoUseCase
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureFragment
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureTask
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseFragment
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseTask
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditNameDialogFragment
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FavoriteFolderOptionsBottomSheetFragment
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toOption
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.lightmeter.LightMeterArgs
import org.belrelix.wtplant.app.view.lightmeter.LightMeterFragment
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesFragment
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesSource
import org.belrelix.wtplant.app.view.objectinfo.ObjectInFavoriteUi
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.objectinfo.item.ScrollStateViewModel
import org.belrelix.wtplant.app.view.objectinfo.model.ImagesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.NamesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.PlantObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.ReminderTypeUi
import org.belrelix.wtplant.app.view.plants.folder.toLocationAnalytic
import org.belrelix.wtplant.app.view.plants.journal.JournalRecordsFragment
import org.belrelix.wtplant.app.view.plants.journal.add.AddJournalRecordBottomSheetFragment
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.subscription.model.toAnalytic
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Holds the screen's state flows and action handlers. Each inner strategy class closes over the
 * view model's repositories and trackers, so it can only be created from this instance. Loading
 * starts in init, so collectors should expect the loading state first and then success or error.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PlantInfoViewModel(
    params: PlantInfoParams,
    private val mainTabActionInteractor: IMainTabActionInteractor,
    private val waterCalculatorResultInteractor: IWaterCalculatorResultInteractor,
    private val sharePlantInfoUseCase: ISharePlantInfoUseCase,
    private val objectRepository: IObjectRepository,
    private val imageRepository: IImageRepository,
    internal val favoriteRepository: IFavoriteRepository,
    private val trackerViewResult: IViewResultEventsTracker,
    private val trackerObjectInfo: IObjectInfoEventsTracker,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker,
    private val trackerAddToFavorite: IAddToFavoriteEventsTracker,
    private val trackerAddFavoriteToLocation: IAddFavoriteToLocationEventsTracker,
    private val trackerCard: ICardEventsTracker,
) : ScrollStateViewModel(), IPlantInfoState {

    /**
     * Chosen once from the screen parameters and kept for the view model's lifetime. FromSearch
     * and FromSearchFilters build the same class and differ only in isFromFilters, which changes
     * the analytics mode. The when is exhaustive over PlantInfoParams, so a new parameter type
     * needs a branch here. This property is always the entry strategy; the favorite-based strategy
     * is only passed into runLoadDataByStrategy.
     */
    internal val strategy: PlantObjectInfoStrategy = when(params) {
        is PlantInfoParams.FromRecognition -> FromRecognitionStrategy(
            trackingId = params.trackingId,
            serverObjectId = params.serverObjectId,
            serverImageId = params.serverImageId,
            ref = params.ref,
            userImageId = params.userImageId,
        )
        is PlantInfoParams.FromSearch -> FromSearchStrategy(
            searchItem = params.searchItem,
            isFromFilters = false,
        )
        is PlantInfoParams.FromSearchFilters -> FromSearchStrategy(
            searchItem = params.searchItem,
            isFromFilters = true,
        )
        is PlantInfoParams.FromHistory -> FromHistoryStrategy(
            trackingId = params.trackingId,
            serverObjectId = params.serverObjectId,
            serverImageId = params.serverImageId,
            ref = params.ref,
        )
        is PlantInfoParams.FromMyPlants -> FromMyPlantsStrategy(
            plant = params.plant
        )
        is PlantInfoParams.FromGuideTemperature -> FromGuideTemperatureStrategy(
            serverObjectId = params.serverObjectId
        )
        is PlantInfoParams.FromExplore -> FromExploreInsightStrategy(
            serverObjectId = params.serverObjectId,
            from = params.from
        )
        is PlantInfoParams.FromInsectDescription -> FromInsectsDescriptionStrategy(
            serverObjectId = params.serverObjectId,
        )
    }

    /**
     * Starts as loading and is replaced as a whole by runLoadDataByStrategy with either error or
     * success holding the built container. A reload does not set it back to loading, so the
     * previous result stays visible until the new one arrives.
     */
    private val _objectInfoState = MutableStateFlow<ObjectInfoState<PlantObjectInfoContainer>>(ObjectInfoState.loading())
    override val objectInfoState = _objectInfoState.asStateFlow()

    /**
     * Has three states: UNDEFINED until the first favorite lookup emits, null when the plant is
     * not saved, and a real plant when it is saved. isPlantInFavorite treats both UNDEFINED and
     * null as not saved.
     */
    internal val _plantInFavoriteState = MutableStateFlow<MyPlantWithImageAndFolder?>(MyPlantWithImageAndFolder.UNDEFINED)
    override val plantInFavoriteState = _plantInFavoriteState.asStateFlow()

    /**
     * Created with no replay or buffer, so a name emitted while nothing collects is dropped and is
     * not delivered later.
     */
    private val _showDeletePlantEvent = MutableSharedFlow<TextUi>()
    val showDeletePlantEvent: SharedFlow<TextUi> = _showDeletePlantEvent.asSharedFlow()

    private val plantHealthyState = MutableStateFlow<Boolean?>(null)
    override val isPlantHealthy = plantHealthyState.asStateFlow()

    override val allowInMyPlantsState: Boolean = true

    /**
     * Emits true when the favorite UI value differs from the last one seen and false when it is
     * the same. The screen can tell a real change from a repeated value.
     */
    private val _stateWasUpdated = MutableSharedFlow<Boolean>()
    val stateWasUpdated: SharedFlow<Boolean> = _stateWasUpdated.asSharedFlow()

    /**
     * Derived from plantInFavoriteState. Because of SharingStarted.Lazily, nothing runs until the
     * first subscriber, and then it stays active for the viewModelScope lifetime. On the first
     * value previousState is still null, so the comparison gives true: the first emission always
     * counts as an update.
     */
    override val objectInFavoriteUiState: StateFlow<ObjectInFavoriteUi> = ObjectInFavoriteUiFlow(plantInFavoriteState)
        .onEach {
            _stateWasUpdated.emit(previousState != it)
            previousState = it
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, ObjectInFavoriteUi.Undefined)

    /**
     * Set after adding through this screen or through the water calculator, and read only by
     * doBackNavigation.
     */
    internal var detectActionAddedInMyPlants = false
    private var previousState: ObjectInFavoriteUi? = null
    /**
     * Only one description load runs at a time; a new call to runLoadDataByStrategy cancels the
     * job kept here.
     */
    private var jobStrategy: Job? = null
    private var jobWaterCalculatorAddedPlant: Job? = null
    /**
     * Makes sure the view-result analytics event is sent once per load cycle, even when several
     * loads finish. addFavorite clears it so the next successful load can report again.
     */
    private val screenEventSent = AtomicBoolean(false)

    init {
        // Starts the favorite lookup at construction. This lookup also triggers the first
        // description load, so nothing else has to start loading.
        runLoadFavorite()
    }

    /**
     * Runs on the IO dispatcher when called from onAddToFavoriteFolderSelected. Both trackers are
     * called before the repository write, so the events are sent even if the write throws. The
     * returned FavoritePlant is not used: the favorite state updates through the strategy's
     * loadFavorite flow, if the repository emits there.
     */
    private suspend fun addFavorite(folder: PlantFolder?) {
        trackerAddToFavorite.trackAddedToFavorite(
            from = IAddToFavoriteEventsTracker.From.OBJECT_INFO_STATE_DESCRIPTION
        )
        trackerAddFavoriteToLocation.trackActionLocationClicked(
            location = folder.toLocationAnalytic(),
            mode = IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.ADD_TO_MY_PLANTS
        )
        strategy.addFavorite(folder)
        detectActionAddedInMyPlants = true
        // Cleared after the add so the next successful load sends the view-result event again.
        // isPlantInFavorite is read when that load finishes, so the type can then be PLANT_CARD
        // instead of DESCRIPTION.
        screenEventSent.set(false)
    }

    /**
     * Combines the object info with display names and images. Names come from the custom name,
     * dynamic data and genus, and tags fall back to an empty list when there is no dynamic data.
     * Callers pass only titleImage, so userImage stays NoImage. inIdentifyResult is always false
     * for this screen.
     */
    private fun buildPlantObjectInfoContainer(
        objectInfo: PlantObjectInfo,
        customName: String?,
        titleImage: ImageUi = ImageUi.NoImage,
        userImage: ImageUi = ImageUi.NoImage,
    ) = PlantObjectInfoContainer(
        namesContainer = NamesContainer.splitPlantNames(
            customName = customName,
            dynamicData = objectInfo.dynamicData,
            genus = objectInfo.genus,
        ),
        tags = objectInfo.dynamicData?.tags.orEmpty(),
        imagesContainer = ImagesContainer.splitImages(
            objectInfo = objectInfo,
            titleImage = titleImage,
            userImage = userImage,
        ),
        objectInfo = objectInfo,
        inIdentifyResult = false,
    )

    /**
     * Called just before navigating to the water calculator. Cancelling the earlier job keeps a
     * single collector even if the calculator is opened several times. The job lives in
     * viewModelScope, so it keeps collecting after the calculator closes.
     */
    private fun collectWaterCalculatorAddedPlantFlow() {
        jobWaterCalculatorAddedPlant?.cancel()
        jobWaterCalculatorAddedPlant = viewModelScope.launch {
            waterCalculatorResultInteractor.addedFavoriteFlow
                .collect { plant ->
                    plant?.let {
                        // A non-null plant means the calculator saved it. The full plant record is
                        // fetched by id so that folder and image data match the other favorite
                        // sources. Null values are ignored.
                        _plantInFavoriteState.value = favoriteRepository.getPlantWithImageAndFolder(plant.id)
                        detectActionAddedInMyPlants = true
                    }
                }
        }
    }

    /**
     * Turns a flow of the bare favorite record into a flow of the full record. Whenever the
     * favorite changes, flatMapLatest drops the old per-id updates flow and subscribes to the new
     * one. A null favorite becomes a single null, which means not saved.
     */
    private fun Flow<FavoritePlant?>.withImageAndFolder(): Flow<MyPlantWithImageAndFolder?> =
        flatMapLatest { favorite -> favorite?.let { favoriteRepository.myPlantWithImageAndFolderUpdatesFlow(it.id) } ?: flowOf(null) }

    /**
     * After a plant was added from this screen, the user is sent to the plants tab: the interactor
     * selects the sub-tab and the back stack goes to plantsFolderFragment or mainFragment.
     * Otherwise this is a plain back step.
     */
    private fun doBackNavigation() {
        if (detectActionAddedInMyPlants) {
            mainTabActionInteractor.actionOpenPlantsSubTab()
            navigateBackToFindFirst(R.id.plantsFolderFragment, R.id.mainFragment)
        } else {
            navigateBack()
        }
    }

    private fun doNavigateToGuide(objectGuideType: ObjectGuideType, objectInfo: PlantObjectInfo) {
        val cache = getObjectInfoContainerCache()
        // Only a complex image has an ImageSource to pass on. NoImage, or no loaded container,
        // gives the guide a null title image.
        val titleImage = (cache?.imagesContainer?.titleImage as? ImageUi.ImageComplex)?.imageSource
        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_objectInfoV21GuideFragment,
            args = ObjectInfoV21GuideFragment.buildArgs(
                objectGuideType,
                objectInfo.serverObjectId,
                plantInFavoriteState.value?.favoriteLocalId,
                titleImage,
            )
        )
    }

    private fun getObjectInfoCache(): PlantObjectInfo? {
        return getObjectInfoContainerCache()?.objectInfo
    }

    private fun getObjectInfoContainerCache(): PlantObjectInfoContainer? {
        // Null while loading or in error.
        return objectInfoState.value.containerOrNull
    }

    /**
     * True only for a real saved plant. Both null (not saved) and the UNDEFINED placeholder give
     * false, so the placeholder never counts as saved for analytics or navigation sources.
     */
    private fun isPlantInFavorite() = plantInFavoriteState.value != null
            && plantInFavoriteState.value != MyPlantWithImageAndFolder.UNDEFINED

    private fun runLoadFavorite() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission from the entry strategy's favorite flow picks the strategy for the
            // next load. When a saved plant exists, ObjectInFavoritesStrategy takes over so its
            // custom name and photo are used; otherwise the entry strategy loads the data. Since
            // flowOf returns a single pair, flatMapLatest here works as a plain map.
            strategy.loadFavorite()
                .flatMapLatest { plant ->
                    val loadStrategy: PlantObjectInfoStrategy =
                        if (plant != null && plant != MyPlantWithImageAndFolder.UNDEFINED) {
                            ObjectInFavoritesStrategy(plant)
                        } else {
                            strategy
                        }
                    flowOf(plant to loadStrategy)
                }
                .collect { (plant, loadStrategy) ->
                    _plantInFavoriteState.value = plant
                    runLoadDataByStrategy(loadStrategy)
                }
        }
    }

    /**
     * The strategy parameter shadows the class property: customName, getUserImage and
     * getObjectInfo come from the strategy passed in. sendViewResultScreenEvent still uses the
     * class property, so the analytics mode always reflects how the screen was opened. The job
     * runs on the IO dispatcher, and a failed Result becomes an error state instead of throwing.
     */
    internal fun runLoadDataByStrategy(strategy: PlantObjectInfoStrategy) {
        jobStrategy?.cancel()
        jobStrategy = viewModelScope.launch(Dispatchers.IO) {
            _objectInfoState.value = strategy.getObjectInfo()
                .fold(
                    onFailure = {
                        ObjectInfoState.error(it)
                    },
                    onSuccess = {
                        sendViewResultScreenEvent(
                            objectInfo = it,
                            isPlantInFavorite = isPlantInFavorite()
                        )
                        // The strategy's user image is shown as the title image
                        ObjectInfoState.success(
                            buildPlantObjectInfoContainer(
                                objectInfo = it,
                                customName = strategy.customName,
                                titleImage = strategy.getUserImage()
                            )
                        )
                    }
                )
        }
    }

    /**
     * getAndSet returns the old flag, so a second call before addFavorite resets it does nothing.
     * The type is PLANT_CARD for a saved plant and DESCRIPTION otherwise. The version is taken
     * from the object info subtype, and the entry strategy supplies the mode.
     */
    private fun sendViewResultScreenEvent(objectInfo: PlantObjectInfo, isPlantInFavorite: Boolean) {
        if (screenEventSent.getAndSet(true)) return
        val type = if (isPlantInFavorite) Type.PLANT_CARD else Type.DESCRIPTION
        when(objectInfo) {
            is PlantObjectInfoV2 -> strategy.getAnalyticFun(ObjectVersion.V2, type).invoke()
            is ObjectInfoV1 -> strategy.getAnalyticFun(ObjectVersion.V1, type).invoke()
        }
    }

    private fun sharePlant() {
        // Needs a loaded description, because the server object id is taken from the cached object
        // info; while loading or in error nothing happens. When the use case returns null,
        // return@let leaves without sharing.
        viewModelScope.launch(Dispatchers.IO) {
            getObjectInfoCache()
                ?.serverObjectId
                ?.let { serverObjectId ->
                    val shareableText: TextUi = sharePlantInfoUseCase.invoke(
                        serverObjectId = serverObjectId,
                        type = ObjectType.PLANT,
                    ) ?: return@let
                    shareContent(shareableText)
                }
        }
    }

    /**
     * The From value reflects whether the plant is saved when the click happens, and the guide
     * type is mapped to its analytics form.
     */
    private fun trackActionGuideOpen(guideType: ObjectGuideType) {
        trackerObjectInfo.trackActionGuideOpen(
            from = when {
                isPlantInFavorite() -> From.OBJECT_INFO_STATE_PLANT_CARD
                else -> From.OBJECT_INFO_STATE_DESCRIPTION
            },
            type = guideType.toAnalyticsGuideType()
        )
    }

    // IPlantInfoState

    override fun onAddJournalRecordClicked() {
        // Does nothing when the favorite state is null; otherwise the favorite's local id becomes
        // the journal record's favoriteId.
        plantInFavoriteState.value
            ?.id
            ?.let { localPlantId ->
                navigateTo(
                    actionId = R.id.action_plantInfoFragment_to_addJournalRecordBottomSheetFragment,
                    args = AddJournalRecordBottomSheetFragment.buildArgs(
                        favoriteId = localPlantId,
                    ),
                )
            }
    }

    /**
     * The back event is tracked before navigation, which may send the user to the plants list
     * instead of the previous screen.
     */
    override fun onBackPressed() {
        trackerObjectInfo.trackBackClicked()
        doBackNavigation()
    }

    /**
     * The diagnosis is linked to the favorite only for a real saved plant. For null or UNDEFINED
     * the task gets a null favoriteId.
     */
    override fun onDiagnosingStartClicked() {
        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_captureDiagnoseFragment,
            args = CaptureDiagnoseFragment.buildArgs(
                task = CaptureDiagnoseTask(
                    source = CaptureDiagnoseTask.Source.OBJECT_INFO,
                    favoriteId = if (isPlantInFavorite()) plantInFavoriteState.value?.id else null,
                )
            ),
        )
    }

    /**
     * Opens the gallery at one image; the overload further down opens a list at a position.
     */
    override fun onGalleryImageClicked(imageSource: ImageSource) {
        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_galleryFragment,
            args = GalleryFragment.buildArgsPlant(
                imageSource = imageSource
            ),
        )
    }

    /**
     * The guide-open event is tracked even when the description has not loaded, but navigation
     * only happens with cached object info.
     */
    override fun onGuideCardClicked(guideType: ObjectGuideType) {
        trackActionGuideOpen(guideType = guideType)
        getObjectInfoCache()?.let { doNavigateToGuide(guideType, it) }
    }

    /**
     * itemIndex is passed as the gallery's selected position within photosSources.
     */
    override fun onJournalPhotoClicked(
        itemIndex: Int,
        photosSources: List<ImageSource>
    ) {
        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_galleryFragment,
            args = GalleryFragment.buildArgsPlant(
                images = photosSources,
                selectedPosition = itemIndex,
            ),
        )
    }

    /**
     * The light meter is told whether it was opened from a saved plant's card or from a plain
     * description.
     */
    override fun onLightMeterClicked() {
        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_lightMeterFragment,
            args = LightMeterFragment.buildArgs(
                source = when {
                    isPlantInFavorite() -> LightMeterArgs.Source.PLANT_CARD
                    else -> LightMeterArgs.Source.DESCRIPTION
                },
            ),
        )
    }

    /**
     * The moon phases screen always gets the DESCR source here, whether or not the plant is saved.
     */
    override fun onMoonCalendarClicked() {
        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_moonPhasesFragment,
            args = MoonPhasesFragment.buildArgs(MoonPhasesSource.DESCR),
        )
    }

    /**
     * Needs a favorite plant, because a reminder is tied to a plant id and local favorite id. The
     * enum value is passed by name, and a null reminderId is passed through unchanged.
     */
    override fun onSetReminder(
        reminderId: Long?,
        reminderType: ReminderTypeUi
    ) {
        plantInFavoriteState.value?.let { plantInFavorite ->
            navigateTo(
                actionId = R.id.action_plantInfoFragment_to_setReminderFragment,
                args = SetReminderFragment.buildEditArgs(
                    reminderId = reminderId,
                    reminderType = reminderType.name,
                    plantId = plantInFavorite.id,
                    favoriteLocalId = plantInFavorite.favoriteLocalId,
                )
            )
        }
    }

    override fun onSubscriptionBannerCardClicked() {
        // Returns without tracking or navigating until the description has loaded. The object info
        // version then decides which subscription source is used for both the event and the screen
        // arguments: a V1 object gives OBJECT_DESCR_1 and a V2 object gives OBJECT_DESCR_2.
        val objectInfoContainer: PlantObjectInfo = getObjectInfoCache() ?: return
        val source: DynamicSubscriptionArg.Source = when (objectInfoContainer) {
            is ObjectInfoV1 -> DynamicSubscriptionArg.Source.OBJECT_DESCR_1

            is PlantObjectInfoV2 -> DynamicSubscriptionArg.Source.OBJECT_DESCR_2
        }
        trackerSubscriptionEvents.trackSubsBannerCardClicked(
            from = source.toAnalytic()
        )
        navigateTo(
            actionId = R.id.action_global_dynamicSubscriptionFragment,
            args = DynamicSubscriptionFragment.buildArgs(
                source = source
            ),
        )
    }

    override fun onWateringCalculatorClicked() {
        // Only works with loaded object info, because the calculator needs the server object id
        // and the optional guide type.
        val objectInfo: PlantObjectInfo = getObjectInfoCache() ?: return

        val favoritePlant: MyPlantWithImageAndFolder? = plantInFavoriteState.value
        val dynamicData: DynamicData? = objectInfo.dynamicData
        // Title fallback chain: the saved custom name, then the botanical dynamic name, then an
        // empty string. For example, an unsaved plant with no dynamic data gets the title "".
        val customName: String? = favoritePlant?.customName
            ?: dynamicData?.dynamicNameWithBotanical
            ?: ""
        val source = when {
            isPlantInFavorite() -> WaterCalculatorArgs.Source.PLANT_CARD
            else -> WaterCalculatorArgs.Source.DESCRIPTION
        }

        // The collector starts before navigation, so a plant saved in the calculator already
        // reaches the favorite state when the user comes back.
        collectWaterCalculatorAddedPlantFlow()

        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_waterCalculatorFragment,
            args = WaterCalculatorFragment.buildRegularArgs(
                source = source,
                favoritePlantLocalId = plantInFavoriteState.value?.favoriteLocalId,
                serverObjectId = objectInfo.serverObjectId,
                plantTitle = customName,
                guideType = dynamicData?.guideType,
            ),
        )
    }

    /**
     * The link is passed unchanged to the base class's in-app URL opener.
     */
    override fun onWikiBtnClicked(url: String) {
        navigateOpenUrlInApp(url)
    }

    override fun showAllJournalRecords() {
        // Leaves when no favorite exists, because the journal list is keyed by the favorite plant
        // id.
        val favoritePlantId: Long = plantInFavoriteState.value?.id ?: return
        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_journalRecordsFragment,
            args = JournalRecordsFragment.buildArgs(favoritePlantId),
        )
    }

    // Raw actions

    fun onAddToFavoriteFolderSelected(folder: PlantFolder?) {
        // The add runs on the IO dispatcher because the strategy writes through the favorite
        // repository. A null folder is passed through as is.
        viewModelScope.launch(Dispatchers.IO) {
            addFavorite(folder)
        }
    }

    fun onBtnAddToFavoriteClicked() {
        viewModelScope.launch {
            // Only opens the folder picker; the add itself happens in
            // onAddToFavoriteFolderSelected.
            navigateTo(actionId = R.id.action_global_to_favoriteFolderOptionsBottomSheetFragment)
        }
    }

    /**
     * The settings event is only tracked and the options opened when the favorite state is not
     * null.
     */
    fun onBtnEditClicked() {
        if (plantInFavoriteState.value != null) {
            trackerCard.trackActionCardSettings()
            navigateTo(actionId = R.id.action_plantInfoFragment_to_favoriteItemOptionsFragment)
        }
    }

    /**
     * Tracks the location change before the folder update is launched, in the EDIT_LOCATION mode.
     */
    fun onChangeFavoritePlantFolderSelected(plantId: Long, folder: PlantFolder?) {
        trackerAddFavoriteToLocation.trackActionLocationClicked(
            location = folder.toLocationAnalytic(),
            mode = IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.EDIT_LOCATION,
        )
        viewModelScope.launch {
            // Runs in viewModelScope without a dispatcher switch, unlike the add path; the new
            // folder reaches the screen only through the favorite updates flow.
            favoriteRepository.updateFolder(plantId, folder)
        }
    }

    /**
     * Opens the gallery on a list of images at selectedPosition.
     */
    override fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>) {
        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_galleryFragment,
            args = GalleryFragment.buildArgsPlant(images, selectedPosition),
        )
    }

    /**
     * Reuses the shared folder sheet in change mode and passes the plant's current folder as the
     * preselected option, together with the plant id to move.
     */
    fun onItemChangeFolderClicked() {
        plantInFavoriteState.value?.let { plant ->
            navigateTo(
                actionId = R.id.action_global_to_favoriteFolderOptionsBottomSheetFragment,
                args = FavoriteFolderOptionsBottomSheetFragment.buildChangeFolderArgs(
                    plantInFavoriteState.value?.folder.toOption(),
                    plant.id,
                )
            )
        }
    }

    fun onItemChangePhotoClicked() {
        // Changing the photo needs a favorite, whose id goes into the capture task.
        val plant: MyPlantWithImageAndFolder = plantInFavoriteState.value ?: return
        navigateTo(
            actionId = R.id.action_plantInfoFragment_to_changePhotoCaptureFragment,
            args = ChangePhotoCaptureFragment.buildArgs(
                changePhotoCaptureTask = ChangePhotoCaptureTask(
                    favoriteId = plant.id,
                )
            )
        )
    }

    /**
     * Removes the favorite by its local id, tracks the delete, and then goes back. The back step
     * uses doBackNavigation, so after an add in this session it lands on the plants list.
     */
    fun onItemDeleteClicked() {
        val plant: MyPlantWithImageAndFolder = plantInFavoriteState.value ?: return
        favoriteRepository.removeFavoriteByLocalId(plant.id)
        trackerCard.trackActionCardDelete()
        doBackNavigation()
    }

    /**
     * Only emits the plant name for the confirmation dialog; the delete itself happens in
     * onItemDeleteClicked.
     */
    fun onItemDeleteShowDialogClicked() {
        val plant: MyPlantWithImageAndFolder = plantInFavoriteState.value ?: return
        viewModelScope.launch {
            _showDeletePlantEvent.emit(plant.plantName.toTextUi())
        }
    }

    /**
     * The name dialog receives only the plant id, so it must look up the current name itself.
     */
    fun onItemEditNameShowDialogClicked() {
        plantInFavoriteState.value?.let { plant ->
            navigateTo(
                actionId = R.id.action_plantInfoFragment_to_favoriteEditNameAlertFragment,
                args = FavoriteEditNameDialogFragment.buildArgs(plant.id)
            )
        }
    }

    /**
     * Same share flow as onShareBtnClicked; only the analytics From differs, plant card here.
     */
    fun onShareActionClicked() {
        trackerObjectInfo.trackShareClicked(
            from = From.OBJECT_INFO_STATE_PLANT_CARD
        )
        sharePlant()
    }

    /**
     * Share from the description layout, tracked as OBJECT_INFO_STATE_DESCRIPTION.
     */
    fun onShareBtnClicked() {
        trackerObjectInfo.trackShareClicked(
            from = From.OBJECT_INFO_STATE_DESCRIPTION
        )
        sharePlant()
    }

    /**
     * Opens the system details page for this app.
     */
    fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    /**
     * Used when the screen opens from search results or search filters. Favorites are added and
     * looked up by the search item's server object id alone, with a null tracking id, so any saved
     * entry for the object matches. The class is open, but nothing shown extends it.
     */
    open inner class FromSearchStrategy(
        private val searchItem: SearchItem,
        private val isFromFilters: Boolean,
    ) : PlantObjectInfoStrategy {
        override suspend fun addFavorite(folder: PlantFolder?): FavoritePlant {
            return favoriteRepository.addFavorite(
                serverObjectId = searchItem.serverObjectId,
                refCommon = searchItem.refCommon,
                imageSmall = searchItem.imageSmall,
                folder = folder,
            )
        }

        override fun getAnalyticFun(
            objectVersion: ObjectVersion,
            type: Type,
        ): () -> Unit {
            // The returned lambda chooses the mode when it runs: SEARCH_FILTERS when opened from
            // filters, otherwise SEARCH.
            return {
                val mode: Mode = when {
                    isFromFilters == true -> Mode.SEARCH_FILTERS
                    else -> Mode.SEARCH
                }
                trackerViewResult.trackScreenShown(
                    mode = mode,
                    objectVersion = objectVersion,
                    type = type
                )
            }
        }

        override val customName: String?
            get() = null

        /**
         * Loads the description by the search item's server object id; failures stay inside the
         * returned Result.
         */
        override suspend fun getObjectInfo(): Result<PlantObjectInfo> {
            return objectRepository.getPlantObjectInfo(
                serverObjectId = searchItem.serverObjectId
            )
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<MyPlantWithImageAndFolder?> {
            return favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(
                objectId = searchItem.serverObjectId,
                trackingId = null,
            ).withImageAndFolder()
        }
    }

    /**
     * Used when the screen opens from the user's plants, and as the base of
     * ObjectInFavoritesStrategy. Data comes from the saved plant record: its custom name, its
     * photo, and its object id for the description. The favorite is tracked by local id, not by
     * server object id.
     */
    open inner class FromMyPlantsStrategy(
        private val plant: MyPlantWithImageAndFolder,
    ) : PlantObjectInfoStrategy {
        override suspend fun addFavorite(folder: PlantFolder?): FavoritePlant {
            return favoriteRepository.addFavorite(
                plant = plant,
                folder = folder,
            )
        }

        override fun getAnalyticFun(
            objectVersion: ObjectVersion,
            type: Type,
        ): () -> Unit {
            return {
                trackerViewResult.trackScreenShown(
                    mode = Mode.MY_PLANTS,
                    objectVersion = objectVersion,
                    type = type,
                )
            }
        }

        override suspend fun getObjectInfo(): Result<PlantObjectInfo> {
            // The saved plant's objectId is forced non-null here.
            return objectRepository.getPlantObjectInfo(
                serverObjectId = plant.objectId!!
            )
        }

        override val customName: String?
            get() = plant.customName

        override suspend fun getUserImage(): ImageUi {
            // A local photo wins over a remote one. A plant with both a local path and a
            // userImageId shows the local file with its crop region. With neither, the result is
            // NoImage.
            return when {
                !plant.localImagePath.isNullOrEmpty() -> ImageUi.ImageComplex(
                    ImageSource.Local(
                        localPath = plant.localImagePath,
                        cropRegion = plant.localImageCropRegion
                    )
                )

                !plant.userImageId.isNullOrEmpty() ->
                    ImageUi.ImageComplex(
                        imageSource = ImageSource.Remote(
                            urlPath = plant.userImageId
                        )
                    )

                else -> ImageUi.NoImage
            }
        }

        override fun loadFavorite(): Flow<MyPlantWithImageAndFolder?> {
            return favoriteRepository.favoriteByLocalIdFlow(plant.id).withImageAndFolder()
        }
    }

    /**
     * Used right after recognition. The recognition's tracking id, reference and server image id
     * are kept, and the user's captured image is stored through its local id. The favorite lookup
     * matches both object id and tracking id.
     */
    inner class FromRecognitionStrategy(
        private val trackingId: String,
        private val serverObjectId: String,
        private val serverImageId: String?,
        private val ref: String,
        private val userImageId: Long,
    ) : PlantObjectInfoStrategy {
        override suspend fun addFavorite(folder: PlantFolder?): FavoritePlant {
            // The captured image is saved by its local id, userImageId stays null.
            return favoriteRepository.addFavorite(
                trackingId = trackingId,
                serverObjectId = serverObjectId,
                serverImageId = serverImageId,
                ref = ref,
                userImageId = null,
                localUserImageId = userImageId,
                folder = folder,
            )
        }

        override fun getAnalyticFun(
            objectVersion: ObjectVersion,
            type: Type,
        ): () -> Unit {
            return {
                trackerViewResult.trackScreenShown(
                    mode = Mode.RECOGNITION,
                    objectVersion = objectVersion,
                    type = type
                )
            }
        }

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): Result<PlantObjectInfo> {
            return objectRepository.getPlantObjectInfo(
                serverObjectId = serverObjectId
            )
        }

        override suspend fun getUserImage(): ImageUi {
            // Looks up the captured image by its local id. When the repository returns nothing, no
            // image is shown instead of failing.
            return imageRepository.getById(userImageId)
                ?.let {
                    ImageUi.ImageComplex(ImageSource.Local(it))
                }
                ?: ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<MyPlantWithImageAndFolder?> {
            return favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(
                objectId = serverObjectId,
                trackingId = trackingId,
            ).withImageAndFolder()
        }
    }

    /**
     * Used when the screen opens from recognition history. It works like the recognition strategy
     * but has no local captured image, so the title image comes from the server image id.
     */
    inner class FromHistoryStrategy(
        private val trackingId: String,
        private val serverObjectId: String,
        private val serverImageId: String?,
        private val ref: String,
    ) : PlantObjectInfoStrategy {
        override suspend fun addFavorite(folder: PlantFolder?): FavoritePlant {
            return favoriteRepository.addFavorite(
                trackingId = trackingId,
                serverObjectId = serverObjectId,
                serverImageId = serverImageId,
                ref = ref,
                userImageId = null,
                localUserImageId = null,
                folder = folder,
            )
        }

        override fun getAnalyticFun(
            objectVersion: ObjectVersion,
            type: Type,
        ): () -> Unit {
            return {
                trackerViewResult.trackScreenShown(
                    mode = Mode.HISTORY,
                    objectVersion = objectVersion,
                    type = type
                )
            }
        }

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): Result<PlantObjectInfo> {
            return objectRepository.getPlantObjectInfo(
                serverObjectId = serverObjectId
            )
        }

        /**
         * Builds the title image from the server image id through the toImageUi extension, which
         * also receives a null id.
         */
        override suspend fun getUserImage(): ImageUi {
            return serverImageId.toImageUi()
        }

        override fun loadFavorite(): Flow<MyPlantWithImageAndFolder?> {
            return favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(
                objectId = serverObjectId,
                trackingId = trackingId,
            ).withImageAndFolder()
        }
    }

    /**
     * Replaces the entry strategy once a saved plant is found. It inherits loading, naming, photo
     * and favorite lookup from FromMyPlantsStrategy, so a saved plant shows its custom name and
     * photo whatever the entry path.
     */
    inner class ObjectInFavoritesStrategy(
        plant: MyPlantWithImageAndFolder,
    ) : FromMyPlantsStrategy(plant) {
        override fun getAnalyticFun(
            objectVersion: ObjectVersion,
            type: Type,
        ): () -> Unit {
            return {
                this@PlantInfoViewModel.strategy.getAnalyticFun(objectVersion, type)
            }
        }
    }

    /**
     * Used when the screen opens from the temperature guide. Loading uses only the server object
     * id, and the favorite lookup has a null tracking id.
     */
    inner class FromGuideTemperatureStrategy(
        private val serverObjectId: String,
    ) : PlantObjectInfoStrategy {
        override suspend fun addFavorite(folder: PlantFolder?): FavoritePlant {
            // Builds the favorite from the cached object info, so it needs a successful load
            // first. Before that, error throws IllegalStateException inside the caller's
            // coroutine.
            return favoriteRepository.addFavorite(objectInfo = getObjectInfoCache()
                ?: error("Object info is null for ref $serverObjectId"), folder)
        }

        override fun getAnalyticFun(
            objectVersion: ObjectVersion,
            type: Type,
        ): () -> Unit {
            return {
                trackerViewResult.trackScreenShown(
                    mode = Mode.TEMPERATURE_GUIDE,
                    objectVersion = objectVersion,
                    type = type
                )
            }
        }

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): Result<PlantObjectInfo> {
            return objectRepository.getPlantObjectInfo(
                serverObjectId = serverObjectId
            )
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<MyPlantWithImageAndFolder?> {
            return favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(
                objectId = serverObjectId,
                trackingId = null,
            ).withImageAndFolder()
        }
    }

    /**
     * Used when the screen opens from an insect description. It matches the temperature guide
     * strategy except for the analytics mode.
     */
    inner class FromInsectsDescriptionStrategy(
        private val serverObjectId: String,
    ) : PlantObjectInfoStrategy {
        override suspend fun addFavorite(folder: PlantFolder?): FavoritePlant {
            // Like the guide strategy, this needs loaded object info and throws
            // IllegalStateException through error when the cache is empty.
            return favoriteRepository.addFavorite(objectInfo = getObjectInfoCache()
                ?: error("Object info is null for ref $serverObjectId"), folder)
        }

        override fun getAnalyticFun(
            objectVersion: ObjectVersion,
            type: Type,
        ): () -> Unit {
            return {
                trackerViewResult.trackScreenShown(
                    mode = Mode.INSECTS_DESCR,
                    objectVersion = objectVersion,
                    type = type
                )
            }
        }

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): Result<PlantObjectInfo> {
            return objectRepository.getPlantObjectInfo(
                serverObjectId = serverObjectId
            )
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<MyPlantWithImageAndFolder?> {
            return favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(
                objectId = serverObjectId,
                trackingId = null,
            ).withImageAndFolder()
        }
    }

    /**
     * Used when the screen opens from explore. The from value only chooses between the insight and
     * popular plant analytics modes; loading and favorites use the server object id alone.
     */
    inner class FromExploreInsightStrategy(
        private val serverObjectId: String,
        private val from: PlantInfoParams.FromExplore.From,
    ) : PlantObjectInfoStrategy {
        override suspend fun addFavorite(folder: PlantFolder?): FavoritePlant {
            // Also needs the cached object info; the add throws when no description has loaded.
            return favoriteRepository.addFavorite(objectInfo = getObjectInfoCache()
                ?: error("Object info is null for ref $serverObjectId"), folder)
        }

        override fun getAnalyticFun(
            objectVersion: ObjectVersion,
            type: Type,
        ): () -> Unit {
            return {
                trackerViewResult.trackScreenShown(
                    mode = when(from) {
                        PlantInfoParams.FromExplore.From.INSIGHT -> Mode.EXPLORE_INSIGHT
                        PlantInfoParams.FromExplore.From.POPULAR_PLANT -> Mode.EXPLORE_POPULAR_PLANT
                    },
                    objectVersion = objectVersion,
                    type = type
                )
            }
        }

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): Result<PlantObjectInfo> {
            return objectRepository.getPlantObjectInfo(
                serverObjectId = serverObjectId
            )
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<MyPlantWithImageAndFolder?> {
            return favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(
                objectId = serverObjectId,
                trackingId = null,
            ).withImageAndFolder()
        }
    }

    /**
     * Defines what each way into the screen must provide: how to add the favorite, the analytics
     * callback, an optional custom name, how to load the description and the title image, and a
     * flow of the matching saved plant. getAnalyticFun returns a lambda, and the view model
     * invokes it at most once per load cycle.
     */
    interface PlantObjectInfoStrategy {
        suspend fun addFavorite(folder: PlantFolder?): FavoritePlant
        fun getAnalyticFun(objectVersion: ObjectVersion, type: Type): () -> Unit
        val customName: String?
        suspend fun getObjectInfo(): Result<PlantObjectInfo>
        suspend fun getUserImage(): ImageUi
        fun loadFavorite(): Flow<MyPlantWithImageAndFolder?>
    }

}
