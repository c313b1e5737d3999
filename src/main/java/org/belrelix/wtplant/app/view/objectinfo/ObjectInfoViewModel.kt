/*
 * Drives the object-info screen. The params subtype picks one ObjectInfoStrategy, and that
 * strategy supplies the object info, custom name, user image, favourite lookup, analytics call and
 * favourite add/remove for its entry point. The init block loads data on the io dispatcher into
 * three state flows. Those flows are combined with the strategy's favourite flow into
 * objectInfoData. Mapping each successful combination emits a navigation event, may post the
 * tutorial flag, and sends the view-result analytics event once. Click handlers read the current
 * state values, then navigate, show or hide the specification tooltip, switch tabs, or add or
 * remove the favourite through the strategy.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.graphics.Rect
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.Mode
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.ObjectVersion
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.Switch
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.Type
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.showHowToCareBlock
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.ResTextName
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IAppInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.repository.IResourcesRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.capture.TaskForInvoke
import org.belrelix.wtplant.app.view.dialog.favorites.delete.FavoriteDeleteAlertDialogFragment
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditAlertDialogFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.ObjectInfoV21GuideParams
import org.belrelix.wtplant.app.view.objectinfo.model.FavoriteState
import org.belrelix.wtplant.app.view.objectinfo.model.GuideType
import org.belrelix.wtplant.app.view.objectinfo.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData
import org.belrelix.wtplant.app.view.objectinfo.model.SpecificationTooltipState
import org.belrelix.wtplant.app.view.objectinfo.model.TabUi
import org.belrelix.wtplant.app.view.common.toModelUi
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.toModelUi
import org.belrelix.wtplant.app.view.util.ActionEventUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.Logic
import org.belrelix.wtplant.app.view.util.SingleLiveEvent
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectInfoViewModel(
    params: ObjectInfoParams,
    private val dispatchersProvider: IDispatchersProvider,
    private val favoriteItemActionInteractor: IFavoriteItemActionInteractor,
    private val objectRepository: IObjectRepository,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val imageRepository: IImageRepository,
    internal val favoriteRepository: IFavoriteRepository,
    private val resourceRepository: IResourcesRepository,
    private val appInfoRepository: IAppInfoRepository,
    internal val analyticsRepository: IAnalyticsRepository,
    internal val trackerViewResult: IViewResultEventsTracker,
    private val sharedPreferencesManager: SharedPreferencesManager,
) : BaseViewModel(), ObjectInfoState {

    /**
     * Becomes true once sendViewResultScreenEvent has reported the screen, so later re-mappings
     * (name, image or favourite changes) do not report it again.
     */
    private var screenEventSent = false

    /**
     * Holds only the coroutine that loads the custom name and user image; the object-info load is
     * launched separately and is not kept here.
     */
    private var strategyJob: Job? = null

    private var swipeDownProcessed = false
    private var swipeUpProcessed = false

    /**
     * Fixed for the life of the view model. requireNotNull throws IllegalArgumentException at
     * construction when the payload a subtype needs (search response, ref or favourite) is null.
     * The strategies are inner classes, so they read and write this view model's flows directly.
     */
    internal val strategy: ObjectInfoStrategy = when (params) {
        is ObjectInfoParams.FromRecognition -> FromRecognitionStrategy(params.recognitionId, params.userImageId)
        is ObjectInfoParams.FromSearch -> FromSearchStrategy(requireNotNull(params.searchResponse))
        is ObjectInfoParams.FromTutorial -> FromTutorialStrategy(requireNotNull(params.searchResponse))
        is ObjectInfoParams.FromFeed -> FromFeedStrategy(requireNotNull(params.ref))
        is ObjectInfoParams.FromYard -> FromYardStrategy(requireNotNull(params.favoriteWithLocalImage))
        is ObjectInfoParams.FromGuideTemperature -> FromGuideTemperatureStrategy(requireNotNull(params.ref))
        is ObjectInfoParams.FromMainScreen -> FromMainScreenStrategy(requireNotNull(params.favoriteWithLocalImage))
    }

    /**
     * Starts as Loading and is then set to the single result of strategy.getObjectInfo(). It must
     * stay declared above favoriteState, because several strategies' loadFavorite build on it
     * during that property's initialisation.
     */
    internal val objectInfoState = MutableStateFlow<DataResult<ObjectInfo>>(DataResult.Loading())
    /**
     * Read only by onBtnEditClicked, which navigates only while this holds a favourite.
     */
    private val favoriteWithLocalImageState = MutableStateFlow<FavoriteWithLocalImage?>(null)
    /**
     * Null until the strategy's custom name is loaded; userImageState below likewise starts as
     * NoImage.
     */
    private val customNameState = MutableStateFlow<String?>(null)
    private val userImageState = MutableStateFlow<ImageUi>(ImageUi.NoImage)
    /**
     * SharingStarted.Eagerly starts collecting at construction, so favoriteState.value is current
     * without any UI collector; it reads NOT_IN_FAVORITES until the strategy's flow first emits.
     */
    private val favoriteState: StateFlow<FavoriteState> =
        strategy.loadFavorite()
            .map { if (it != null) FavoriteState.IN_FAVORITES else FavoriteState.NOT_IN_FAVORITES }
            .stateIn(viewModelScope, SharingStarted.Eagerly, FavoriteState.NOT_IN_FAVORITES)

    /**
     * Shared Lazily with no replay, so the interactor's flow is collected from the first
     * subscriber on, and actions emitted before that are not delivered.
     */
    val favoriteItemActionUpdates: SharedFlow<ActionEventUi> =
        favoriteItemActionInteractor.actionsByObjectInfo
            .map { it.toModelUi() }
            .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * Set to true from buildObjectInfoData on every successful mapping while shouldShowTutorial()
     * holds.
     */
    val showTutorialLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Shown carries the tapped specification and its Rect; a shade click or a back press both
     * return it to Hidden.
     */
    private val _specificationTooltipState = MutableLiveData<SpecificationTooltipState>(SpecificationTooltipState.Hidden)
    val specificationTooltipState: LiveData<SpecificationTooltipState> = _specificationTooltipState

    /**
     * Starts on the plant profile tab and changes only through selectTab.
     */
    private val selectedTabState = MutableStateFlow(TabUi.PLANT_PROFILE)
    val selectedTab: StateFlow<TabUi> = selectedTabState.asStateFlow()

    /**
     * No replay and no buffer: with no subscriber an emitted event is lost, and with subscribers
     * emit suspends until each has taken it. Because it is emitted inside the combine transform, a
     * slow collector delays objectInfoData.
     */
    internal val _stateNavigation = MutableSharedFlow<NavigationEvent>()
    val navigation: SharedFlow<NavigationEvent> = _stateNavigation.asSharedFlow()

    /**
     * CONFLATED keeps only the latest unread scroll request, so sending never suspends.
     */
    private val _scrollToTopEventChannel = Channel<Unit>(Channel.CONFLATED)
    override val scrollTopTopEventChannel: ReceiveChannel<Unit> = _scrollToTopEventChannel

    /**
     * Assigned in init, after the data load has been launched.
     */
    override val objectInfoData: StateFlow<DataResult<ObjectInfoData>>

    init {
        // This coroutine only starts the two loads in runLoadDataByStrategy and then ends.
        viewModelScope.launch(dispatchersProvider.io) {
            runLoadDataByStrategy(strategy)
        }

        // All four inputs are StateFlows with initial values, so a Loading value is produced at
        // once. Any later change to any input re-runs mapToObjectInfoData, including its side
        // effects.
        objectInfoData = combine(
            objectInfoState, customNameState, userImageState, favoriteState
        ) { objectInfo, customName, userImageUi, favoriteState ->
            mapToObjectInfoData(objectInfo, customName, userImageUi, favoriteState)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            DataResult.Loading()
        )
    }

    /**
     * Stores the specification with its Rect so the view can place the tooltip next to the tapped
     * item.
     */
    override fun specificationClicked(specification: Article.Specification, rect: Rect) {
        _specificationTooltipState.value = SpecificationTooltipState.Shown(specification, rect)
    }

    fun shadeClicked() {
        hideSpecificationTooltip()
    }

    fun backPressedInSpecificationTooltipShownState() {
        hideSpecificationTooltip()
    }

    private fun hideSpecificationTooltip() {
        _specificationTooltipState.value = SpecificationTooltipState.Hidden
    }

    /**
     * viewModelScope is cancelled by the lifecycle library when the view model is cleared;
     * strategyJob is also cancelled here explicitly.
     */
    override fun onCleared() {
        super.onCleared()
        strategyJob?.cancel()
    }

    /**
     * The name/image load and the object-info load run in parallel, in either order, and combine
     * re-maps as each lands. Only the first coroutine is stored, so a later call cancels a pending
     * name/image load but not a pending object-info load.
     */
    private fun runLoadDataByStrategy(strategy: ObjectInfoStrategy) {
        strategyJob?.cancel()
        strategyJob = viewModelScope.launch(dispatchersProvider.io) {
            customNameState.emit(strategy.customName)
            userImageState.emit(strategy.getUserImage())
        }
        viewModelScope.launch(dispatchersProvider.io) {
            objectInfoState.emit(strategy.getObjectInfo())
        }
    }

    override fun onWikiBtnClicked() {
        // getObjectInfoCache requires the load to have succeeded. Only an ObjectInfoV1 with a
        // non-null urlInfo opens a page; any other object does nothing.
        val objectInfo = getObjectInfoCache()
        if (objectInfo is ObjectInfoV1) {
            objectInfo.urlInfo?.let { urlInfo -> navigateOpenUrlInApp(urlInfo) }
        }
    }

    fun onBtnShareClicked() {
        // The share template is fetched before the state is read; if the object info is not a
        // Success at that moment, nothing is shared. A missing botanical name goes into the text
        // as an empty string.
        viewModelScope.launch {
            val template = resourceRepository.getResourceText(ResTextName.SHARE_TEMPLATE)
            val appPackageName = appInfoRepository.appPackageName
            val objectInfo = objectInfoState.value
            if (objectInfo is DataResult.Success) {
                shareContent(Logic.sharingText(template, objectInfo.data.dynamicData?.botanicalName.orEmpty(), appPackageName))
            }
        }
    }

    fun onBtnBackClicked() {
        navigateBack()
    }

    fun onBtnAddToFavoriteClicked() {
        // A tap is ignored until the object info is a Success. removeFavorite is a plain call, so
        // strategies whose removal suspends launch it themselves. addFavorite suspends and is
        // launched here; its result is dropped, and the button state follows once the strategy's
        // favourite flow emits.
        val isFavorite = (favoriteState.value == FavoriteState.IN_FAVORITES)
        (objectInfoState.value as? DataResult.Success)?.data?.let {
            if (isFavorite) {
                strategy.removeFavorite()
            } else {
                viewModelScope.launch { strategy.addFavorite() }
            }
        }
    }

    fun onBtnEditClicked() {
        favoriteWithLocalImageState.value?.let {
            // The options sheet answers for the card it was opened from; it takes no arguments.
            navigateTo(R.id.action_global_favoriteItemOptionsFragment)
        }
    }

    suspend fun selectTab(tab: TabUi, trackEventTabChangeCallback: () -> Unit) {
        // Selecting the current tab does nothing. On a real change the tracking callback runs
        // before the new tab is emitted.
        if (selectedTabState.value != tab) {
            trackEventTabChangeCallback()
            selectedTabState.emit(tab)
        }
    }

    override fun onGuideCardClicked(type: GuideType) {
        // Taps during Loading or after an Error are ignored.
        val objectInfo = objectInfoState.value
        when (objectInfo) {
            is DataResult.Success -> doNavigateToGuide(type, objectInfo.data)
            is DataResult.Error, is DataResult.Loading -> {}
        }
    }

    override fun onGalleryImageClicked(source: ImageSource) {
        navigateTo(
            R.id.action_objectInfoFragment_to_galleryFragment,
            bundleOf("image source" to source)
        )
    }

    /**
     * Precondition: objectInfoState must hold a Success, otherwise the cast throws
     * ClassCastException.
     */
    private fun getObjectInfoCache(): ObjectInfo {
        return (objectInfoState.value as DataResult.Success).data
    }

    private fun sendViewResultScreenEvent(objectInfo: ObjectInfo) {
        // For a PlantObjectInfoV2 the switch is SWITCH when the how-to-care block is shown and
        // NO_SWITCH when it is not; any other object reports NOT_SET. The strategy turns the
        // switch into a function, which is invoked at once. Example: feed strategy, V2 object with
        // care block gives trackViewResult(EXPLORE_INSIGHT, SWITCH), which reports version V2.
        if (strategy.needTrackViewResultScreenEvent() && !screenEventSent) {
            when (objectInfo) {
                is PlantObjectInfoV2 ->
                    objectInfo.article.showHowToCareBlock().let(::toAnalyticSwitch).let(strategy::getAnalyticFun)()
                else ->
                    strategy.getAnalyticFun(Switch.NOT_SET)()
            }
            // Set only after the analytics call returns, so if that call throws, the next mapping
            // tries again.
            screenEventSent = true
        }
    }

    private fun toAnalyticSwitch(isSwitched: Boolean) =
        if (isSwitched) Switch.SWITCH else Switch.NO_SWITCH

    fun markTutorialAsPassed() {
        sharedPreferencesManager.doneTutorial()
    }

    fun sendTutorialAnalytics() {
    }

    /**
     * True only for the tutorial entry point, and only while the preferences report that the
     * tutorial has not been shown.
     */
    fun shouldShowTutorial(): Boolean {
        return strategy is FromTutorialStrategy && !sharedPreferencesManager.wasTutorialShown()
    }

    /**
     * Suspends because it emits navigation events. For a Success, the content type decides the
     * event: V1 opens profile v1, V2 opens profile v2, and null content emits nothing. Every
     * re-mapping emits the event again, for example when the favourite state flips. Error and
     * Loading pass through without side effects.
     */
    private suspend fun mapToObjectInfoData(
        objectInfo: DataResult<ObjectInfo>,
        customName: String?,
        userImageUi: ImageUi,
        favoriteState: FavoriteState
    ): DataResult<ObjectInfoData> =
        when (objectInfo) {
            is DataResult.Success -> {
                val mappedData = buildObjectInfoData(
                    objectInfo.data,
                    customName,
                    userImageUi,
                    favoriteState
                )

                when (mappedData.content) {
                    is ObjectInfoData.Content.V1 -> {
                        _stateNavigation.emit(NavigationEvent.OpenPlantProfileV1)
                    }

                    is ObjectInfoData.Content.V2 -> {
                        _stateNavigation.emit(NavigationEvent.OpenPlantProfileV2)
                    }

                    else -> {}
                }
                DataResult.Success(mappedData)
            }

            is DataResult.Error -> DataResult.Error(objectInfo.error)
            is DataResult.Loading -> DataResult.Loading()
        }

    /**
     * Runs its side effects (tutorial flag, analytics) on every successful mapping; only the
     * analytics call is guarded by screenEventSent. PlantObjectInfoV2 gives V2 content flagged
     * with whether the how-to-care block is shown. ObjectInfoV1 gives V1 content flagged with
     * whether its content is empty. Any other ObjectInfo gives null content.
     */
    private fun buildObjectInfoData(
        objectInfo: ObjectInfo,
        customName: String?,
        userImageUi: ImageUi,
        favoriteState: FavoriteState
    ): ObjectInfoData {
        if (shouldShowTutorial()) {
            // postValue may be called from any thread; observers receive the value later on the
            // main thread.
            showTutorialLiveData.postValue(true)
        }
        sendViewResultScreenEvent(objectInfo)

        val (image, gallery) = ObjectInfoData.splitImages(objectInfo, userImageUi)

        val content = when (objectInfo) {
            is PlantObjectInfoV2 -> ObjectInfoData.Content.V2(
                objectInfo.article.showHowToCareBlock(),
                objectInfo.article
            )

            is ObjectInfoV1 -> ObjectInfoData.Content.V1(
                objectInfo.content.isEmpty(),
                objectInfo.toModelUi()
            )

            else -> null
        }

        return ObjectInfoData(
            image,
            ObjectInfoData.splitNames(objectInfo, customName),
            R.string.object_info_common_share.toTextUi(),
            favoriteState.toModelUi(),
            gallery,
            content
        )
    }

    fun onScrollToTopClicked() {
    }

    fun onSwipedUp() {
        if (!swipeUpProcessed) {
            swipeUpProcessed = true
        }
    }

    fun onSwipedDown() {
        if (!swipeDownProcessed) {
            swipeDownProcessed = true
        }
    }

    fun onTitleImageClicked(source: ImageSource) {
        navigateTo(
            R.id.action_objectInfoFragment_to_galleryFragment,
            bundleOf("image source" to source)
        )
    }

    private fun doNavigateToGuide(type: GuideType, info: ObjectInfo) {
        // The user image source is passed only when the image is an ImageComplex, otherwise null.
        // The screen's GuideType is mapped to the v2 model's GuideType by constant name, so
        // valueOf throws IllegalArgumentException if the v2 enum lacks that name.
        val imageSource = userImageState.value.let { it as? ImageUi.ImageComplex }?.imageSource
        navigateTo(
            R.id.action_objectInfoFragment_to_objectInfoV21GuideFragment,
            bundleOf(
                "object_info_v2_guide_params" to ObjectInfoV21GuideParams(
                    org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideType.valueOf(type.name),
                    info.ref(),
                    imageSource
                )
            )
        )
    }

    fun onTabPlantProfileSelected() {
        viewModelScope.launch {
            // Passes an empty callback, so switching tabs this way tracks no event; launched
            // because selectTab suspends. The how-to-care handler below works the same way.
            selectTab(TabUi.PLANT_PROFILE, trackEventTabChangeCallback = {})
        }
    }

    fun onTabHowToCareSelected() {
        viewModelScope.launch {
            selectTab(TabUi.HOW_TO_CARE, trackEventTabChangeCallback = {})
        }
    }

    fun onItemEditNameShowDialogClicked(itemId: Long) {
        // Opens the rename dialog for the given favourite, marking the request as coming from
        // object info; the delete handler below does the same for the delete dialog.
        navigateTo(
            R.id.action_global_favoriteEditAlertFragment,
            FavoriteEditAlertDialogFragment.buildArgs(itemId, FavoriteEditAlertDialogFragment.Source.OBJECT_INFO)
        )
    }

    fun onItemDeleteShowDialogClicked(itemId: Long) {
        navigateTo(
            R.id.action_global_favoriteDeleteAlertFragment,
            FavoriteDeleteAlertDialogFragment.buildArgs(itemId, FavoriteDeleteAlertDialogFragment.Source.OBJECT_INFO)
        )
    }

    fun onItemChangePhotoClicked(itemId: Long) {
        // Opens capture with a task to replace the photo of the favourite with this id.
        navigateTo(
            R.id.action_objectInfoV2Fragment_to_captureFragment,
            bundleOf("task for invoke" to TaskForInvoke.ChangeFavoritePhoto(itemId))
        )
    }

    fun onCompleteDeleteFavorite() {
        // Every strategy defined here implements doBackNavigation as onBtnBackClicked, so a
        // completed delete leaves the screen.
        strategy.doBackNavigation()
    }

    /**
     * The older lookups answer with a Result; the screen's state is a DataResult.
     */
    private fun Result<ObjectInfo>.toDataResult(): DataResult<ObjectInfo> =
        fold(onSuccess = { DataResult.Success(it) }, onFailure = { DataResult.Error(it) })

    /**
     * Removes the favourite of the object (and tracking id) through the repository's delete path,
     * as a removal by local id does; nothing happens when it is not a favourite.
     */
    internal suspend fun removeFavoriteByObjectId(objectId: String, trackingId: String?) {
        favoriteRepository.getPlantByObjectIdAndTrackingId(objectId, trackingId)
            ?.let { favoriteRepository.removeFavoriteByLocalId(it.id) }
    }

    /**
     * The view-result event of a screen opened from a list that has no analytic function of its
     * own; a v1 object reports NOT_SET.
     */
    private fun trackViewResult(mode: Mode, analyticsSwitch: Switch): () -> Unit = {
        val objectVersion = if (analyticsSwitch == Switch.NOT_SET) ObjectVersion.V1 else ObjectVersion.V2
        trackerViewResult.trackScreenShown(mode, objectVersion, Type.DESCRIPTION)
    }

    /**
     * The favourite's ref: ref2 wins over ref, as the yard opens this screen only for one of them.
     */
    private fun FavoriteWithLocalImage.ref(): String = requireNotNull(ref2 ?: ref)

    /**
     * One implementation per entry point. needTrackViewResultScreenEvent defaults to true.
     * getAnalyticFun returns a deferred call that sendViewResultScreenEvent invokes.
     * removeFavorite does not suspend, while addFavorite suspends and returns the stored
     * favourite.
     */
    interface ObjectInfoStrategy {
        val customName: String?

        suspend fun getObjectInfo(): DataResult<ObjectInfo>
        suspend fun getUserImage(): ImageUi

        // Called once, while favoriteState is being initialised; an implementation may read
        // objectInfoState but nothing declared after favoriteState.
        fun loadFavorite(): Flow<FavoritePlant?>
        fun needTrackViewResultScreenEvent(): Boolean = true
        fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit

        fun removeFavorite()
        suspend fun addFavorite(): FavoritePlant

        fun doBackNavigation()
    }

    /**
     * Open so that the main-screen and favourites strategies reuse it unchanged. The name, both
     * images and the ref all come from the stored favourite, and its favourite status is watched
     * by local id.
     */
    open inner class FromYardStrategy(
        private val favoriteWithLocalImage: FavoriteWithLocalImage
    ) : ObjectInfoStrategy {

        /**
         * Exposes the enclosing view model to code that holds only the strategy; the search,
         * recognition and guide strategies declare the same getter.
         */
        val viewModel: ObjectInfoViewModel get() = this@ObjectInfoViewModel

        override val customName: String?
            get() = favoriteWithLocalImage.customName

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(favoriteWithLocalImage.ref()).toDataResult()
        }

        override suspend fun getUserImage(): ImageUi {
            // A local image path wins, with its crop region copied into a CropRegion. Otherwise a
            // remote user image id is used, and with neither the result is NoImage. Example: path
            // "" with a user image id gives Remote.
            return if (!favoriteWithLocalImage.localImagePath.isNullOrEmpty()) {
                ImageUi.ImageComplex(
                    ImageSource.Local(
                        favoriteWithLocalImage.localImagePath,
                        favoriteWithLocalImage.localImageCropRegion?.let { CropRegion(it.left, it.top, it.right, it.bottom) }
                    )
                )
            } else if (
                !favoriteWithLocalImage.userImageId.isNullOrEmpty()
            ) ImageUi.ImageComplex(
                ImageSource.Remote(favoriteWithLocalImage.userImageId)
            ) else ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<FavoritePlant?> =
            favoriteRepository.favoriteByLocalIdFlow(favoriteWithLocalImage.id)

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit {
            return YardAnalyticFun(this, analyticsSwitch)
        }

        override fun removeFavorite() {
            // Removes by local id directly, without launching a coroutine.
            favoriteRepository.removeFavoriteByLocalId(favoriteWithLocalImage.id)
        }

        /**
         * Throws IllegalArgumentException if the favourite has no objectId; it re-adds with the
         * favourite's ref and object image id.
         */
        override suspend fun addFavorite(): FavoritePlant =
            favoriteRepository.addFavorite(
                requireNotNull(favoriteWithLocalImage.objectId),
                favoriteWithLocalImage.ref(),
                favoriteWithLocalImage.objectImageId,
                null
            )

        override fun doBackNavigation() = onBtnBackClicked()
    }

    /**
     * Same behaviour as the yard strategy, under its own type.
     */
    inner class FromMainScreenStrategy(
        favoriteWithLocalImage: FavoriteWithLocalImage
    ) : FromYardStrategy(favoriteWithLocalImage)

    inner class ObjectInFavoritesStrategy(
        favoriteWithLocalImage: FavoriteWithLocalImage
    ) : FromYardStrategy(favoriteWithLocalImage)

    /**
     * Open so that the tutorial strategy can extend it. It has no custom name and no user image,
     * and its favourite is matched by searchResponse.id with a null tracking id.
     */
    open inner class FromSearchStrategy(val searchResponse: SearchResponse) :
        ObjectInfoStrategy {

        val viewModel: ObjectInfoViewModel get() = this@ObjectInfoViewModel

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(ref()).toDataResult()
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<FavoritePlant?> =
            favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(searchResponse.id, null)

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit =
            SearchAnalyticFun(this, analyticsSwitch)

        override fun removeFavorite() {
            // Launched because removeFavoriteByObjectId suspends.
            viewModelScope.launch { removeFavoriteByObjectId(searchResponse.id, null) }
        }

        /**
         * Stores the search result's image as the favourite's object image.
         */
        override suspend fun addFavorite(): FavoritePlant =
            favoriteRepository.addFavorite(searchResponse.id, ref(), searchResponse.image, null)

        override fun doBackNavigation() = onBtnBackClicked()

        /**
         * Throws IllegalArgumentException when both ref2 and ref are null, both when loading and
         * when adding.
         */
        private fun ref() = requireNotNull(searchResponse.ref2 ?: searchResponse.ref)
    }

    /**
     * The recognition id is the stored recognition's tracking timestamp, so its favourite is the
     * one added with that tracking id.
     */
    inner class FromRecognitionStrategy(
        val recognitionId: Long,
        val userImageId: Long,
    ) : ObjectInfoStrategy {

        val viewModel: ObjectInfoViewModel get() = this@ObjectInfoViewModel

        /**
         * Recomputed on each read from the recognition id.
         */
        private val trackingId: String get() = TrackingTs(recognitionId).toKey()

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return recognitionHistoryRepository.getObjectInfoByRecognitionId(recognitionId).toDataResult()
        }

        override suspend fun getUserImage(): ImageUi {
            // A missing image record gives NoImage.
            return imageRepository.getById(userImageId)
                ?.let { ImageUi.ImageComplex(ImageSource.Local(it)) } ?: ImageUi.NoImage
        }

        /**
         * Emits null while the object info is Loading or Error. After a Success it follows the
         * favourite stored under the server object id and this recognition's tracking id.
         */
        override fun loadFavorite(): Flow<FavoritePlant?> =
            objectInfoState.flatMapMerge { objectInfo ->
                if (objectInfo is DataResult.Success) {
                    favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(objectInfo.data.serverObjectId, trackingId)
                } else {
                    flowOf(null)
                }
            }

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit =
            RecognitionAnalyticFun(this, analyticsSwitch)

        override fun removeFavorite() {
            // Precondition: object info is a Success, or the cast throws;
            // onBtnAddToFavoriteClicked checks that before calling.
            val objectInfo = objectInfoState.value as DataResult.Success
            viewModelScope.launch { removeFavoriteByObjectId(objectInfo.data.serverObjectId, trackingId) }
        }

        override suspend fun addFavorite(): FavoritePlant {
            val objectInfo = objectInfoState.value as DataResult.Success
            // Uses the seven-argument overload, passing the tracking id and user image id
            // alongside the server object id and ref, so the favourite is tied to this
            // recognition.
            return favoriteRepository.addFavorite(
                trackingId,
                objectInfo.data.serverObjectId,
                null,
                objectInfo.data.ref(),
                null,
                userImageId,
                null
            )
        }

        override fun doBackNavigation() = onBtnBackClicked()
    }

    /**
     * Loads from a bare ref. Once loaded, the favourite is matched by server object id with no
     * tracking id, and the view event is reported in EXPLORE_INSIGHT mode.
     */
    inner class FromFeedStrategy(
        val ref: String,
    ) : ObjectInfoStrategy {

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(ref).toDataResult()
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<FavoritePlant?> =
            objectInfoState.flatMapMerge { objectInfo ->
                if (objectInfo is DataResult.Success) {
                    favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(objectInfo.data.serverObjectId, null)
                } else {
                    flowOf(null)
                }
            }

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit =
            trackViewResult(Mode.EXPLORE_INSIGHT, analyticsSwitch)

        override fun removeFavorite() {
            val objectInfo = objectInfoState.value as DataResult.Success
            viewModelScope.launch { removeFavoriteByObjectId(objectInfo.data.serverObjectId, null) }
        }

        override suspend fun addFavorite(): FavoritePlant {
            val objectInfo = objectInfoState.value as DataResult.Success
            return favoriteRepository.addFavorite(objectInfo.data.serverObjectId, objectInfo.data.ref(), null, null)
        }

        override fun doBackNavigation() = onBtnBackClicked()
    }

    /**
     * Sends no view-result event, and shows the search result's image as a remote image; loading
     * is inherited unchanged.
     */
    inner class FromTutorialStrategy(
        searchResponse: SearchResponse
    ) : FromSearchStrategy(searchResponse) {
        override fun needTrackViewResultScreenEvent(): Boolean = false

        override suspend fun getUserImage(): ImageUi {
            return searchResponse.image?.let { ImageUi.ImageComplex(ImageSource.Remote(it)) }
                ?: ImageUi.NoImage
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> =
            super.getObjectInfo()
    }

    /**
     * Behaves like the feed strategy, but reports the view event in TEMPERATURE_GUIDE mode.
     */
    inner class FromGuideTemperatureStrategy(
        val ref: String,
    ) : ObjectInfoStrategy {

        val viewModel: ObjectInfoViewModel get() = this@ObjectInfoViewModel

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(ref).toDataResult()
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<FavoritePlant?> =
            objectInfoState.flatMapMerge { objectInfo ->
                if (objectInfo is DataResult.Success) {
                    favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(objectInfo.data.serverObjectId, null)
                } else {
                    flowOf(null)
                }
            }

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit =
            trackViewResult(Mode.TEMPERATURE_GUIDE, analyticsSwitch)

        override fun removeFavorite() {
            viewModelScope.launch {
                // Suspends until the object info is a Success instead of casting the current
                // value; after an Error it waits until viewModelScope is cancelled.
                val objectInfo = objectInfoState.first { it is DataResult.Success } as DataResult.Success
                removeFavoriteByObjectId(objectInfo.data.serverObjectId, null)
            }
        }

        /**
         * The StateFlow first replays its current value. A Success adds the favourite and returns
         * it. Loading or Error yields the null from flowOf(null) first, so firstOrNull gives null
         * and IllegalStateException is thrown.
         */
        override suspend fun addFavorite(): FavoritePlant =
            objectInfoState.flatMapMerge { objectInfo ->
                if (objectInfo is DataResult.Success) {
                    flowOf(favoriteRepository.addFavorite(objectInfo.data.serverObjectId, objectInfo.data.ref(), null, null))
                } else {
                    flowOf(null)
                }
            }.firstOrNull()
                ?: throw IllegalStateException("Object info is null for ref $ref")

        override fun doBackNavigation() = onBtnBackClicked()
    }
}
