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
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.Switch
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectInfo
import org.belrelix.wtplant.app.data.model.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.ObjectInfoV2
import org.belrelix.wtplant.app.data.model.ResTextName
import org.belrelix.wtplant.app.data.model.showHowToCareTab
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IAppInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IResourcesRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.capture.TaskForInvoke
import org.belrelix.wtplant.app.view.dialog.favorites.FavoriteItemOptionsBottomSheetFragment
import org.belrelix.wtplant.app.view.dialog.favorites.delete.FavoriteDeleteAlertDialogFragment
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditAlertDialogFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideParams
import org.belrelix.wtplant.app.view.objectinfo.model.FavoriteState
import org.belrelix.wtplant.app.view.objectinfo.model.GuideType
import org.belrelix.wtplant.app.view.objectinfo.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData
import org.belrelix.wtplant.app.view.objectinfo.model.SpecificationTooltipState
import org.belrelix.wtplant.app.view.objectinfo.model.TabUi
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.toModelUi
import org.belrelix.wtplant.app.view.util.ActionEventUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.Logic
import org.belrelix.wtplant.app.view.util.SingleLiveEvent
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.database.model.Favorite
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.toFavorite
import org.belrelix.wtplant.database.model.ref
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectInfoViewModel(
    params: ObjectInfoParams,
    private val dispatchersProvider: IDispatchersProvider,
    private val favoriteItemActionInteractor: IFavoriteItemActionInteractor,
    private val objectRepository: IObjectRepository,
    private val imageRepository: IImageRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val resourceRepository: IResourcesRepository,
    private val appInfoRepository: IAppInfoRepository,
    private val analyticsRepository: IAnalyticsRepository,
    private val trackerViewResult: IViewResultEventsTracker,
    private val sharedPreferencesManager: SharedPreferencesManager,
) : BaseViewModel(), ObjectInfoState {

    /**
     * Guards the view-result analytics event so it is sent at most once per ViewModel, although
     * the combined state is rebuilt many times.
     */
    private var screenEventSent = false

    private var strategyJob: Job? = null

    private var swipeDownProcessed = false
    private var swipeUpProcessed = false

    private val strategy: ObjectInfoStrategy = when (params) {
        is ObjectInfoParams.FromRecognition -> FromRecognitionStrategy(params.recognitionId, params.userImageId)
        is ObjectInfoParams.FromSearch -> FromSearchStrategy(params.searchResponse)
        is ObjectInfoParams.FromTutorial -> FromTutorialStrategy(params.searchResponse)
        is ObjectInfoParams.FromFeed -> FromFeedStrategy(params.ref)
        is ObjectInfoParams.FromYard -> FromYardStrategy(params.favoriteWithLocalImage)
        is ObjectInfoParams.FromGuideTemperature -> FromGuideTemperatureStrategy(params.ref)
        is ObjectInfoParams.FromMainScreen -> FromMainScreenStrategy(params.favoriteWithLocalImage)
    }

    /**
     * Starts as Loading, so every collector sees Loading until the strategy's getObjectInfo
     * returns.
     */
    private val objectInfoState = MutableStateFlow<DataResult<ObjectInfo>>(DataResult.Loading())
    private val favoriteWithLocalImageState = MutableStateFlow<FavoriteWithLocalImage?>(null)
    private val customNameState = MutableStateFlow<String?>(null)
    private val userImageState = MutableStateFlow<ImageUi>(ImageUi.NoImage)
    /**
     * Derived eagerly, so reading favoriteState.value in a click handler gives the current value
     * without any collector attached.
     */
    private val favoriteState: StateFlow<FavoriteState> =
        favoriteWithLocalImageState
            .map { if (it != null) FavoriteState.IN_FAVORITES else FavoriteState.NOT_IN_FAVORITES }
            .stateIn(viewModelScope, SharingStarted.Eagerly, FavoriteState.NOT_IN_FAVORITES)

    /**
     * Lazily with replay 0: action events emitted before the first subscriber, or while none is
     * attached, are dropped and never replayed.
     */
    val favoriteItemActionUpdates: SharedFlow<ActionEventUi> =
        favoriteItemActionInteractor.actionsByObjectInfo
            .favoriteItemActionMapper()
            .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    val showTutorialLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val _specificationTooltipState = MutableLiveData<SpecificationTooltipState>(SpecificationTooltipState.Hidden)
    val specificationTooltipState: LiveData<SpecificationTooltipState> = _specificationTooltipState

    private val selectedTabState = MutableStateFlow(TabUi.PLANT_PROFILE)
    val selectedTab: StateFlow<TabUi> = selectedTabState.asStateFlow()

    private val _stateNavigation = MutableSharedFlow<NavigationEvent>()
    val navigation: SharedFlow<NavigationEvent> = _stateNavigation.asSharedFlow()

    /**
     * CONFLATED: several scroll requests made before the receiver reads collapse into one pending
     * Unit, and a send never suspends.
     */
    private val _scrollToTopEventChannel = Channel<Unit>(Channel.CONFLATED)
    override val scrollTopTopEventChannel: ReceiveChannel<Unit> = _scrollToTopEventChannel

    override val objectInfoData: StateFlow<DataResult<ObjectInfoData>>

    init {
        viewModelScope.launch(dispatchersProvider.io) {
            runLoadDataByStrategy(strategy)
        }

        // Any change in the four inputs rebuilds the whole ObjectInfoData. For example, a new
        // custom name after the object info loaded runs mapToObjectInfoData again with the same
        // Success.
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

    override fun onCleared() {
        super.onCleared()
        strategyJob?.cancel()
    }

    /**
     * Only the name and image coroutine is kept in strategyJob. The object info load runs in its
     * own coroutine, bound only to viewModelScope, so cancelling strategyJob does not stop it.
     */
    private fun runLoadDataByStrategy(strategy: ObjectInfoStrategy) {
        strategyJob?.cancel()
        strategyJob = viewModelScope.launch(dispatchersProvider.io) {
            // The custom name is emitted before the image is fetched, so a slow getUserImage does
            // not hold back the name.
            customNameState.emit(strategy.customName)
            userImageState.emit(strategy.getUserImage())
        }
        viewModelScope.launch(dispatchersProvider.io) {
            objectInfoState.emit(strategy.getObjectInfo())
        }
    }

    override fun onWikiBtnClicked() {
        val objectInfo = getObjectInfoCache()
        if (objectInfo is ObjectInfoV1) {
            objectInfo.urlInfo?.let { urlInfo -> navigateOpenUrlInApp(urlInfo) }
        }
    }

    fun onBtnShareClicked() {
        viewModelScope.launch {
            val template = resourceRepository.getResourceText(ResTextName.SHARE_TEMPLATE)
            val appPackageName = appInfoRepository.getAppPackageName()
            // State is read after both resource lookups finish. If it is not Success by then,
            // nothing is shared.
            val objectInfo = objectInfoState.value
            if (objectInfo is DataResult.Success) {
                shareContent(Logic.sharingText(template, objectInfo.data.botanicalName, appPackageName))
            }
        }
    }

    fun onBtnBackClicked() {
        navigateBack()
    }

    fun onBtnAddToFavoriteClicked() {
        // Favorite status is captured before the Success check. Removing is a plain call, while
        // adding is suspend and needs a coroutine.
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
        // Does nothing while favoriteWithLocalImageState is null.
        favoriteWithLocalImageState.value?.let {
            navigateTo(
                R.id.action_global_favoriteItemOptionsFragment,
                FavoriteItemOptionsBottomSheetFragment.buildArgs(
                    it.id,
                    FavoriteItemOptionsBottomSheetFragment.Source.MY_YARD
                )
            )
        }
    }

    /**
     * The tracking callback runs only on a real tab change, so choosing the already selected tab
     * is neither tracked nor re-emitted.
     */
    suspend fun selectTab(tab: TabUi, trackEventTabChangeCallback: () -> Unit) {
        if (selectedTabState.value != tab) {
            trackEventTabChangeCallback()
            selectedTabState.emit(tab)
        }
    }

    override fun onGuideCardClicked(type: GuideType) {
        val objectInfo = objectInfoState.value
        // Guide cards are ignored until the object info has loaded successfully.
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
     * Precondition: object info must be Success. Otherwise the cast throws ClassCastException, for
     * example if the wiki button is tapped while Loading.
     */
    private fun getObjectInfoCache(): ObjectInfo {
        return (objectInfoState.value as DataResult.Success).data
    }

    private fun sendViewResultScreenEvent(objectInfo: ObjectInfo) {
        if (strategy.needTrackViewResultScreenEvent() && !screenEventSent) {
            // V2 maps showHowToCareTab to SWITCH (true) or NO_SWITCH (false). V1 always reports
            // NOT_SET.
            when (objectInfo) {
                is ObjectInfoV2 ->
                    objectInfo.article.showHowToCareTab().let(::toAnalyticSwitch).let(strategy::getAnalyticFun)()
                is ObjectInfoV1 ->
                    strategy.getAnalyticFun(Switch.NOT_SET)()
            }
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

    fun shouldShowTutorial(): Boolean {
        return strategy is FromTutorialStrategy && !sharedPreferencesManager.wasTutorialShown()
    }

    /**
     * Runs inside combine, so the navigation event below is emitted again on every rebuild with a
     * Success. Being a SharedFlow without replay, emit waits for current subscribers to take it
     * and drops it when there are none.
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

    private fun buildObjectInfoData(
        objectInfo: ObjectInfo,
        customName: String?,
        userImageUi: ImageUi,
        favoriteState: FavoriteState
    ): ObjectInfoData {
        // postValue works from any thread. This fires on every rebuild until the tutorial is
        // marked as shown.
        if (shouldShowTutorial()) {
            showTutorialLiveData.postValue(true)
        }
        sendViewResultScreenEvent(objectInfo)

        val (image, gallery) = ObjectInfoData.splitImages(objectInfo, userImageUi)

        val content = when (objectInfo) {
            is ObjectInfoV2 -> ObjectInfoData.Content.V2(
                objectInfo.article.showHowToCareTab(),
                objectInfo.article
            )

            is ObjectInfoV1 -> ObjectInfoData.Content.V1(
                objectInfo.content.isEmpty(),
                objectInfo.toModelUi()
            )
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
        // Only ImageComplex carries an image source. NoImage passes null to the guide.
        val imageSource = userImageState.value.let { it as? ImageUi.ImageComplex }?.imageSource
        navigateTo(
            R.id.action_objectInfoFragment_to_objectInfoV21GuideFragment,
            bundleOf(
                "object_info_v2_guide_params" to ObjectInfoV21GuideParams(
                    type,
                    info.ref(),
                    imageSource
                )
            )
        )
    }

    fun onTabPlantProfileSelected() {
        viewModelScope.launch {
            selectTab(TabUi.PLANT_PROFILE, trackEventTabChangeCallback = {})
        }
    }

    fun onTabHowToCareSelected() {
        viewModelScope.launch {
            selectTab(TabUi.HOW_TO_CARE, trackEventTabChangeCallback = {})
        }
    }

    fun onItemEditNameShowDialogClicked(itemId: Long) {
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
        navigateTo(
            R.id.action_objectInfoV2Fragment_to_captureFragment,
            bundleOf("task for invoke" to TaskForInvoke.ChangeFavoritePhoto(itemId))
        )
    }

    /**
     * Back navigation after a delete is left to the strategy. Every strategy here goes back.
     */
    fun onCompleteDeleteFavorite() {
        strategy.doBackNavigation()
    }

    interface ObjectInfoStrategy {
        val customName: String?

        suspend fun getObjectInfo(): DataResult<ObjectInfo>
        suspend fun getUserImage(): ImageUi

        fun loadFavorite(): Flow<Favorite?>
        fun needTrackViewResultScreenEvent(): Boolean = true
        fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit

        fun removeFavorite()
        suspend fun addFavorite(): Favorite

        fun doBackNavigation()
    }

    /**
     * Open so FromMainScreenStrategy and ObjectInFavoritesStrategy reuse all of its behavior
     * unchanged.
     */
    open inner class FromYardStrategy(
        private val favoriteWithLocalImage: FavoriteWithLocalImage
    ) : ObjectInfoStrategy {

        override val customName: String?
            get() = favoriteWithLocalImage.customName

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(favoriteWithLocalImage.ref())
        }

        override suspend fun getUserImage(): ImageUi {
            // A local image path wins over the remote userImageId. If both are null or empty,
            // there is no image.
            return if (!favoriteWithLocalImage.localImagePath.isNullOrEmpty()) {
                ImageUi.ImageComplex(
                    ImageSource.Local(
                        favoriteWithLocalImage.localImagePath,
                        favoriteWithLocalImage.localImageCropRegion
                    )
                )
            } else if (
                !favoriteWithLocalImage.userImageId.isNullOrEmpty()
            ) ImageUi.ImageComplex(
                ImageSource.Remote(favoriteWithLocalImage.userImageId)
            ) else ImageUi.NoImage
        }

        /**
         * Keyed by the local favorite id, not by object id.
         */
        override fun loadFavorite(): Flow<Favorite?> =
            favoriteRepository.loadFavoriteByLocalId(favoriteWithLocalImage.id)

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit {
            return viewResultYard(
                id = favoriteWithLocalImage.id,
                ref = favoriteWithLocalImage.ref(),
                analyticsSwitch = analyticsSwitch,
                trackerViewResult = trackerViewResult
            )
        }

        override fun removeFavorite() {
            favoriteRepository.removeFavoriteByLocalId(favoriteWithLocalImage.id)
        }

        override suspend fun addFavorite(): Favorite =
            favoriteRepository.addFavorite(favoriteWithLocalImage.toFavorite())

        override fun doBackNavigation() = onBtnBackClicked()
    }

    inner class FromMainScreenStrategy(
        favoriteWithLocalImage: FavoriteWithLocalImage
    ) : FromYardStrategy(favoriteWithLocalImage)

    inner class ObjectInFavoritesStrategy(
        favoriteWithLocalImage: FavoriteWithLocalImage
    ) : FromYardStrategy(favoriteWithLocalImage)

    open inner class FromSearchStrategy(val searchResponse: SearchResponse) :
        ObjectInfoStrategy {

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(ref())
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<Favorite?> =
            favoriteRepository.loadFavoriteByObjectIdAndTrackingId(searchResponse.id, null)

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit =
            viewResultSearch(
                id = searchResponse.id,
                ref = searchResponse.ref,
                analyticsSwitch = analyticsSwitch,
                trackerViewResult = trackerViewResult
            )

        override fun removeFavorite() =
            favoriteRepository.removeFavorite(searchResponse)

        override suspend fun addFavorite(): Favorite =
            favoriteRepository.addFavorite(searchResponse)

        override fun doBackNavigation() = onBtnBackClicked()

        /**
         * ref2 is preferred over ref when present.
         */
        private fun ref() = searchResponse.ref2 ?: searchResponse.ref
    }

    inner class FromRecognitionStrategy(
        val recognitionId: Long,
        val userImageId: Long,
    ) : ObjectInfoStrategy {

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRecognitionId(recognitionId)
        }

        override suspend fun getUserImage(): ImageUi {
            // An image id with no stored image gives NoImage rather than failing.
            return imageRepository.getById(userImageId)
                ?.let { ImageUi.ImageComplex(ImageSource.Local(it)) } ?: ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<Favorite?> =
            favoriteRepository.loadFavoriteByRecognitionId(recognitionId)

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit =
            viewResultRecognition(analyticsSwitch, trackerViewResult)

        override fun removeFavorite() =
            favoriteRepository.removeFavorite(recognitionId)

        override suspend fun addFavorite(): Favorite {
            // Precondition: object info is Success. onBtnAddToFavoriteClicked checks this before
            // launching.
            val objectInfo = objectInfoState.value as DataResult.Success
            return favoriteRepository.addFavorite(
                recognitionId,
                objectInfo.data,
                userImageId
            )
        }

        override fun doBackNavigation() = onBtnBackClicked()
    }

    inner class FromFeedStrategy(
        val ref: String,
    ) : ObjectInfoStrategy {

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(ref)
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        /**
         * Re-queries whenever objectInfoState emits and yields null until a Success arrives. With
         * flatMapMerge, earlier inner flows keep running alongside newer ones.
         */
        override fun loadFavorite(): Flow<Favorite?> =
            objectInfoState.flatMapMerge { objectInfo ->
                if (objectInfo is DataResult.Success) {
                    favoriteRepository.loadFavoriteByObjectIdAndTrackingId(objectInfo.data.id, null)
                } else {
                    flowOf(null)
                }
            }

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit =
            viewResultFeed(ref, analyticsSwitch, trackerViewResult)

        override fun removeFavorite() {
            // Precondition: object info is Success, or the cast throws ClassCastException.
            val objectInfo = objectInfoState.value as DataResult.Success
            favoriteRepository.removeFavorite(objectInfo.data.id)
        }

        override suspend fun addFavorite(): Favorite {
            val objectInfo = objectInfoState.value as DataResult.Success
            return favoriteRepository.addFavorite(objectInfo.data)
        }

        override fun doBackNavigation() = onBtnBackClicked()
    }

    inner class FromTutorialStrategy(
        searchResponse: SearchResponse
    ) : FromSearchStrategy(searchResponse) {
        /**
         * Tutorial views never send the view-result screen event.
         */
        override fun needTrackViewResultScreenEvent(): Boolean = false

        override suspend fun getUserImage(): ImageUi {
            // Uses the search response image as the user image when one is present.
            return searchResponse.image?.let { ImageUi.ImageComplex(ImageSource.Remote(it)) }
                ?: ImageUi.NoImage
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> =
            super.getObjectInfo()
    }

    inner class FromGuideTemperatureStrategy(
        val ref: String,
    ) : ObjectInfoStrategy {

        override val customName: String?
            get() = null

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(ref)
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun loadFavorite(): Flow<Favorite?> =
            objectInfoState.flatMapMerge { objectInfo ->
                if (objectInfo is DataResult.Success) {
                    favoriteRepository.loadFavoriteByObjectIdAndTrackingId(objectInfo.data.id, null)
                } else {
                    flowOf(null)
                }
            }

        override fun getAnalyticFun(analyticsSwitch: Switch): () -> Unit =
            viewResultGuideTemperatureListV2(ref, analyticsSwitch, trackerViewResult)

        override fun removeFavorite() {
            viewModelScope.launch {
                // Suspends until the first Success, then removes it. If none ever arrives, it
                // waits until viewModelScope is cancelled.
                val objectInfo = objectInfoState.first { it is DataResult.Success } as DataResult.Success
                favoriteRepository.removeFavorite(objectInfo.data.id)
            }
        }

        /**
         * firstOrNull takes the result for the state current at call time. If that is not Success,
         * the inner flow yields null and this throws IllegalStateException. Because firstOrNull
         * stops after one element, the favorite is added at most once per call.
         */
        override suspend fun addFavorite(): Favorite =
            objectInfoState.flatMapMerge { objectInfo ->
                if (objectInfo is DataResult.Success) {
                    flowOf(favoriteRepository.addFavorite(objectInfo.data))
                } else {
                    flowOf(null)
                }
            }.firstOrNull()
                ?: throw IllegalStateException("Object info is null for ref $ref")

        override fun doBackNavigation() = onBtnBackClicked()
    }
}
