/*
 * Backs the screen that shows a plant's v2 object info. It picks one strategy from the launch
 * parameters, and that strategy decides how the object, the user's photo, the favourite record and
 * the view-result tracker are obtained. On creation the object info is loaded first and the user
 * image second. These two state flows are combined with an eagerly started favourite-state flow
 * into the screen data. Building each loaded screen data may request the tutorial and sends the
 * view-result event at most once. Clicks become navigation events, tooltip and tab state,
 * scroll-to-top signals, share text, and favourite add or remove calls through the strategy.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import android.graphics.Rect
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.analytics.model.toAnalyticsObjectType
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.Mode
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.ObjectVersion
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.Switch
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker.Type
import org.belrelix.wtplant.app.data.FirebaseRemoteConfigManager
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.showHowToCareBlock
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.ObjectInfoV21GuideParams
import org.belrelix.wtplant.app.view.objectinfo.v2.model.FavoriteState
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideType
import org.belrelix.wtplant.app.view.objectinfo.v2.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.v2.model.ObjectInfoData
import org.belrelix.wtplant.app.view.objectinfo.v2.model.SpecificationTooltipState
import org.belrelix.wtplant.app.view.objectinfo.v2.model.TabUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.Logic
import org.belrelix.wtplant.app.view.util.SingleLiveEvent
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectInfoV2PlantViewModel(
    params: ObjectInfoV2Params,
    private val favoriteRepository: IFavoriteRepository,
    private val objectRepository: IObjectRepository,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val imageRepository: IImageRepository,
    internal val analyticsRepository: IAnalyticsRepository,
    private val trackerViewResult: IViewResultEventsTracker,
    private val sharedPreferencesManager: SharedPreferencesManager,
) : BaseViewModel(), ObjectInfoV2PlantState {

    /**
     * Set after the first view-result event is sent. Later rebuilds of the screen data, for
     * example after the favourite state or user image changes, then skip sending it again.
     */
    private var screenEventSent: Boolean = false

    /**
     * Only the first swipe up is handled; later calls return at once.
     */
    private var swipeUpProcessed = false

    /**
     * As with swipe up, only the first swipe down gets past this guard for the life of the view
     * model.
     */
    private var swipeDownProcessed = false

    /**
     * Chosen once from the launch parameters, with each listed source mapping to one strategy.
     * requireNotNull throws IllegalArgumentException when a source lacks its payload, for example
     * FromSearch without a search response.
     */
    internal val strategy: ObjectInfoV2Strategy = when (params) {
        is ObjectInfoV2Params.FromRecognition -> FromRecognitionStrategy(params.recognitionId, params.userImageId)
        is ObjectInfoV2Params.FromYard -> FromYardStrategy(requireNotNull(params.favoriteWithLocalImage))
        is ObjectInfoV2Params.FromSearch -> FromSearchStrategy(requireNotNull(params.searchResponse))
        is ObjectInfoV2Params.FromTutorial -> FromTutorialStrategy(requireNotNull(params.searchResponse))
        is ObjectInfoV2Params.FromFeed -> FromFeedStrategy(params.userImageId, requireNotNull(params.ref2))
        is ObjectInfoV2Params.FromGuideTemperature -> FromGuideTemperatureStrategy(requireNotNull(params.ref2))
    }

    /**
     * Starts as Loading and is set by the init block. Guide clicks, sharing, adding favourites and
     * the recognition and guide strategies read its current value, so they depend on loading
     * having finished.
     */
    private val objectInfoFlow = MutableStateFlow<DataResult<PlantObjectInfoV2>>(DataResult.Loading())

    private val userImageFlow = MutableStateFlow<ImageUi>(ImageUi.NoImage)
    /**
     * Declared after objectInfoFlow because the recognition and guide strategies build their
     * favourite flow from it, and property initializers run in declaration order. Disabled
     * favourites win over the record, so feed items always give DO_NOT_DISPLAY. Until the
     * strategy's flow first emits, the value is the initial DO_NOT_DISPLAY.
     */
    private val favoriteStateFlow = strategy.loadFavorite()
        .map { favorite ->
            when {
                !strategy.getFavoriteEnabled() -> FavoriteState.DO_NOT_DISPLAY
                favorite == null -> FavoriteState.NOT_IN_FAVORITES
                else -> FavoriteState.IN_FAVORITES
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, FavoriteState.DO_NOT_DISPLAY)
    /**
     * One-shot signal for the custom rate-review prompt; in this view model only the tutorial
     * strategy fires it.
     */
    private val showCustomRateReview = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            // The repository result must hold a v2 plant object info; any other ObjectInfo subtype
            // throws ClassCastException. The user image is loaded only after this returns, so it stays
            // NoImage while object info is loading.
            objectInfoFlow.value = strategy.getObjectInfo().map { objectInfo -> objectInfo as PlantObjectInfoV2 }
            userImageFlow.value = strategy.getUserImage()
        }
    }

    /**
     * One-shot tutorial request. It is raised with postValue because buildObjectInfoData runs
     * inside the combine's collector rather than a known main-thread call.
     */
    private val showTutorialLiveData = SingleLiveEvent<Boolean>()

    /**
     * Holds the tapped specification and its view bounds while shown. A shade click or a back
     * press resets it to Hidden.
     */
    private val _specificationTooltipState = MutableLiveData<SpecificationTooltipState>(SpecificationTooltipState.Hidden)
    private val specificationTooltipState: LiveData<SpecificationTooltipState> = _specificationTooltipState

    /**
     * Starts on the plant profile tab; selectTab only emits a tab that differs from the current
     * one.
     */
    private val selectedTabState = MutableStateFlow(TabUi.PLANT_PROFILE)
    private val selectedTab: StateFlow<TabUi> = selectedTabState.asStateFlow()

    /**
     * With no replay and no extra buffer, an event emitted while nothing collects is lost. While a
     * collector is present, emit suspends until the event is taken.
     */
    internal val _stateNavigation = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 0)
    private val navigation: SharedFlow<NavigationEvent> = _stateNavigation.asSharedFlow()

    /**
     * Conflated, so several taps before the screen reads the channel collapse into one
     * scroll-to-top signal, and send never suspends.
     */
    private val _scrollToTopEventChannel = Channel<Unit>(Channel.CONFLATED)
    override val scrollTopTopEventChannel: ReceiveChannel<Unit> = _scrollToTopEventChannel

    /**
     * Recomputed whenever the object info, the user image or the favourite state changes. Each
     * recompute with a loaded object calls buildObjectInfoData again, so its side effects must
     * tolerate repeats. Example: the object loads, then the user image arrives, which gives two
     * builds.
     */
    override val objectInfoData: Flow<DataResult<ObjectInfoData>> = combine(
        objectInfoFlow,
        userImageFlow,
        favoriteStateFlow
    ) { objectInfo, userImage, favorite ->
        // Loading never carries partial data to the screen
        when (objectInfo) {
            is DataResult.Success -> DataResult.Success(buildObjectInfoData(objectInfo.data, userImage, favorite))
            is DataResult.Error -> DataResult.Error(objectInfo.error)
            is DataResult.Loading -> DataResult.Loading()
        }
    }

    /**
     * Besides building the data, this may post the tutorial request on every build while
     * shouldShowTutorial stays true, and it triggers the once-only view-result event. The title
     * and gallery come from splitImages, and the names come from splitNames with the strategy's
     * custom name.
     */
    private fun buildObjectInfoData(
        objectInfo: PlantObjectInfoV2,
        imageUi: ImageUi,
        favoriteState: FavoriteState,
    ): ObjectInfoData {
        if (shouldShowTutorial()) {
            showTutorialLiveData.postValue(true)
        }
        sendViewResultScreenEvent(objectInfo)
        val (imageSourceTitle, otherImages) = splitImages(objectInfo, imageUi)
        return ObjectInfoData(
            objectInfo = objectInfo,
            titleImage = imageSourceTitle,
            galleryImages = otherImages,
            favoriteState = favoriteState,
            names = splitNames(
                objectInfo = objectInfo,
                customName = strategy.getCustomName()
            )
        )
    }

    fun getNavigation(): SharedFlow<NavigationEvent> {
        return navigation
    }

    /**
     * Replaces whatever tooltip state is current with the newly tapped specification; no Hidden
     * step is needed first.
     */
    override fun specificationClicked(specification: Article.Specification, viewBounds: Rect) {
        _specificationTooltipState.value =
            SpecificationTooltipState.Shown(specification = specification, viewBounds = viewBounds)
    }

    /**
     * The title image and the gallery images open the same gallery destination, passing the image
     * under the "image source" key.
     */
    fun onTitleImageClicked(imageSource: ImageSource) {
        navigateTo(
            action = R.id.action_objectInfoV2PlantFragment_to_galleryFragment,
            args = bundleOf("image source" to imageSource)
        )
    }

    override fun onGalleryImageClicked(imageSource: ImageSource) {
        navigateTo(
            action = R.id.action_objectInfoV2PlantFragment_to_galleryFragment,
            args = bundleOf("image source" to imageSource)
        )
    }

    /**
     * Ignored until the object info has loaded; a Loading or Error state gives no navigation.
     */
    override fun onGuideCardClicked(guideType: GuideType) {
        val value = objectInfoFlow.value
        if (value is DataResult.Success) {
            doNavigateToGuide(guideType, value.data)
        }
    }

    /**
     * The guide receives the object's ref2 and the user's photo only when one exists; NoImage
     * gives a null user image.
     */
    private fun doNavigateToGuide(
        guideType: GuideType,
        objectInfo: PlantObjectInfoV2,
    ) {
        val imageSource = when (val imageUi = userImageFlow.value) {
            is ImageUi.ImageComplex -> imageUi.imageSource
            else -> null
        }
        val event = AnalyticsEvent.ACTION_GUIDE_OPEN_BTN
        val eventParams = mapOf("type" to guideType.amplitudeParam)
        navigateTo(
            action = R.id.action_objectInfoV2PlantFragment_to_objectInfoV21GuideFragment,
            args = bundleOf(
                "object_info_v2_guide_params" to ObjectInfoV21GuideParams(
                    guideType = guideType,
                    ref = objectInfo.ref2,
                    userImage = imageSource,
                )
            )
        )
    }

    fun markTutorialAsPassed() {
        sharedPreferencesManager.doneTutorial()
    }

    /**
     * Sends at most one view-result event per view model. The tutorial strategy opts out, and the
     * flag stops repeats across rebuilds. The switch passed to the strategy tells whether the
     * article shows the how-to-care block.
     */
    private fun sendViewResultScreenEvent(objectInfoV2: PlantObjectInfoV2) {
        if (!strategy.needTrackViewResultScreenEvent()) {
            return
        }
        if (screenEventSent) {
            return
        }
        val article = objectInfoV2.article
        strategy.getAnalyticFun(article.showHowToCareBlock().toAnalyticSwitch()).invoke()
        screenEventSent = true
    }

    private fun Boolean.toAnalyticSwitch(): Switch = when (this) {
        true -> Switch.SWITCH
        false -> Switch.NO_SWITCH
    }

    /**
     * The title image is chosen in this order: the user image, then the first article photo. For
     * example, with no user image and photos [a, b, c], the title is a and the others are [b, c].
     * When the title comes from the user image, every photo stays in the list.
     */
    private fun splitImages(objectInfo: PlantObjectInfoV2, imageUi: ImageUi): Pair<ImageSource?, List<ImageSource>> {
        val otherImages = objectInfo.article.photos
            ?.map { ImageSource.Remote(it) }
            .orEmpty()
        if (imageUi is ImageUi.ImageComplex) {
            return imageUi.imageSource to otherImages
        }
        if (otherImages.isNotEmpty()) {
            return otherImages.first() to otherImages.drop(1)
        }
        // No user image and no article photos give no title image and an empty gallery.
        return null to emptyList()
    }

    /**
     * Blank common names are dropped first, and an empty custom name counts as absent. For
     * example, customName "Fern", name "N. exaltata" and common names ["Boston fern", " "] give
     * title "Fern", botanical name "N. exaltata", common names ["Boston fern"]. Without the custom
     * name they give title "Boston fern", botanical name "N. exaltata", common names []. With
     * neither, only the object name is shown. The names come from the object's dynamic data.
     */
    private fun splitNames(
        objectInfo: PlantObjectInfoV2,
        customName: String?,
    ): ObjectInfoData.Names {
        // Missing dynamic data gives an empty botanical name and no common names, so the title
        // falls back to the custom name or an empty string.
        val name = objectInfo.dynamicData?.botanicalName.orEmpty()
        val commonNames = objectInfo.dynamicData?.commonNames.orEmpty().filter { it.isNotBlank() }
        if (!customName.isNullOrEmpty()) {
            return ObjectInfoData.Names(
                title = customName,
                botanicalName = name,
                commonNames = commonNames,
            )
        }
        if (commonNames.isNotEmpty()) {
            return ObjectInfoData.Names(
                title = commonNames.first(),
                botanicalName = name,
                commonNames = commonNames.drop(1),
            )
        }
        return ObjectInfoData.Names(
            title = name,
            botanicalName = "",
            commonNames = emptyList(),
        )
    }

    /**
     * Acts only once the object has loaded. The text is built from the template, the botanical
     * name (empty when unknown) and the package name, then passed to shareContent.
     */
    fun onShareButtonClicked(template: String, packageName: String) {
        val value = objectInfoFlow.value
        if (value is DataResult.Success) {
            val event = AnalyticsEvent.ACTION_SHARE_BTN

            val text = Logic.sharingText(template, value.data.dynamicData?.botanicalName.orEmpty(), packageName)
            shareContent(text)
        }
    }

    /**
     * Returns before the require for strategies without favourites, so feed items can't reach
     * their throwing add and remove. The require throws IllegalArgumentException if the state is
     * still the initial DO_NOT_DISPLAY because the favourite flow hasn't emitted yet.
     */
    fun onSaveButtonClicked() {
        if (!strategy.getFavoriteEnabled()) {
            return
        }
        require(favoriteStateFlow.value != FavoriteState.DO_NOT_DISPLAY) {
            "incorrect favoriteState.value: ${favoriteStateFlow.value}"
        }
        if (favoriteStateFlow.value == FavoriteState.IN_FAVORITES) {
            removeFromFavorites()
        } else {
            addToFavorites()
        }
    }

    /**
     * Picks the object type only once the object has loaded. The add itself is launched regardless
     * of load state.
     */
    private fun addToFavorites() {
        val value = objectInfoFlow.value
        // Every object here is a plant (a v2 plant object info).
        val objectType = if (value is DataResult.Success) FilterType.PLANTS else null
        if (objectType != null) {
            if (strategy is FromTutorialStrategy) {
                val event = AnalyticsEvent.HINT_ADD_TO_MY_YARD
            } else {
                val event = AnalyticsEvent.MY_YARD_ADD
                val eventParams = mapOf(
                    "From" to "Description",
                    "type" to objectType.toAnalyticsObjectType(),
                )
            }
        }
        // The button state is not changed here; it follows favoriteStateFlow once the strategy's
        // favourite flow reports the stored record.
        viewModelScope.launch {
            strategy.addFavorite()
        }
    }

    /**
     * Removal goes through the strategy; some strategies launch it in a coroutine and return
     * before it finishes.
     */
    private fun removeFromFavorites() {
        val event = AnalyticsEvent.MY_YARD_REMOVE
        strategy.removeFavorite()
    }

    fun sendTutorialAnalytics() {
        val event = AnalyticsEvent.VIEW_TUTORIAL
        val eventParams = mapOf("scr" to 3.toString())
    }

    fun getShowCustomRateReview(): SingleLiveEvent<Unit> {
        return showCustomRateReview
    }

    fun onScrollToTopClicked() {
        val event = AnalyticsEvent.ACTION_UP
    }

    fun onSwipedUp() {
        if (swipeUpProcessed) return
        swipeUpProcessed = true
    }

    fun onSwipedDown() {
        if (swipeDownProcessed) return
        swipeDownProcessed = true

        val event = AnalyticsEvent.DETAILS_SWIPE_DOWN
    }

    /**
     * Tapping the shade and pressing back while the tooltip shows both just hide it.
     */
    fun shadeClicked() {
        hideSpecificationTooltip()
    }

    /**
     * Goes back with "back from description" set to true in the result bundle, so the previous
     * screen can tell where it returned from.
     */
    fun onBackButtonClicked() {
        val event = AnalyticsEvent.ACTION_BACK_DESCRIPTION_BTN
        val args =
            bundleOf("back from description" to true)
        navigateBackWithResult(args)
    }

    fun backPressedInSpecificationTooltipShownState() {
        hideSpecificationTooltip()
    }

    private fun hideSpecificationTooltip() {
        _specificationTooltipState.value = SpecificationTooltipState.Hidden
    }

    fun getSelectedTab(): StateFlow<TabUi> {
        return selectedTab
    }

    /**
     * Both tab callbacks only ask the screen to scroll to the top; the selected tab itself is
     * changed through selectTab.
     */
    fun onTabPlantProfileSelected() {
        viewModelScope.launch { _scrollToTopEventChannel.send(Unit) }
    }

    fun onTabHowToCareSelected() {
        viewModelScope.launch { _scrollToTopEventChannel.send(Unit) }
    }

    /**
     * The tracking callback runs only on a real change and before the new tab is emitted.
     * Reselecting the current tab does nothing.
     */
    suspend fun selectTab(tab: TabUi, trackEventTabChangeCallback: () -> Unit) {
        if (selectedTabState.value != tab) {
            trackEventTabChangeCallback.invoke()
            selectedTabState.emit(tab)
        }
    }

    fun getSpecificationTooltipState(): LiveData<SpecificationTooltipState> {
        return specificationTooltipState
    }

    fun getShowTutorialLiveData(): SingleLiveEvent<Boolean> {
        return showTutorialLiveData
    }

    /**
     * True only for the tutorial strategy, and only while preferences report that the tutorial
     * wasn't shown.
     */
    fun shouldShowTutorial(): Boolean {
        return strategy is FromTutorialStrategy &&
                !sharedPreferencesManager.wasTutorialShown()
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
    private suspend fun removeFavoriteByObjectId(objectId: String, trackingId: String?) {
        favoriteRepository.getPlantByObjectIdAndTrackingId(objectId, trackingId)
            ?.let { favoriteRepository.removeFavoriteByLocalId(it.id) }
    }

    /**
     * The view-result event of a v2 object opened from the given list.
     */
    private fun trackViewResult(mode: Mode): () -> Unit = {
        trackerViewResult.trackScreenShown(mode, ObjectVersion.V2, Type.DESCRIPTION)
    }

    // Source-specific loading, favorites and analytics for the opened object
    interface ObjectInfoV2Strategy {
        /**
         * Called once from init; the DataResult it returns must carry a PlantObjectInfoV2.
         */
        suspend fun getObjectInfo(): DataResult<ObjectInfo>
        /**
         * Suspends until the repository returns the stored favourite; the feed strategy throws
         * instead.
         */
        suspend fun addFavorite(): FavoritePlant
        /**
         * Not suspending, so implementations that need a coroutine launch it themselves and return
         * early.
         */
        fun removeFavorite()
        /**
         * False hides the favourite button and makes onSaveButtonClicked return at once.
         */
        fun getFavoriteEnabled(): Boolean
        /**
         * Collected eagerly from construction; a null value means the object isn't a favourite.
         */
        fun loadFavorite(): Flow<FavoritePlant?>
        suspend fun getUserImage(): ImageUi
        /**
         * Returns the tracking call rather than running it; sendViewResultScreenEvent invokes it
         * once.
         */
        fun getAnalyticFun(s: Switch): () -> Unit
        /**
         * Defaults to tracking; the tutorial strategy turns it off.
         */
        fun needTrackViewResultScreenEvent(): Boolean = true
        /**
         * A non-empty value replaces the title in splitNames.
         */
        fun getCustomName(): String?
    }

    /**
     * Loads and stores favourites like a search result. It also requests the rate-review prompt
     * when loading starts, uses the search image as the user photo and skips the view-result
     * event.
     */
    inner class FromTutorialStrategy(
        searchResponse: SearchResponse,
    ) : FromSearchStrategy(searchResponse) {
        private fun showCustomRateReview() {
            // The prompt is gated by the remote config flag of the custom rate-review dialog,
            // which is read on every load.
            if (!FirebaseRemoteConfigManager.showCustomRateReviewDialog) return

            // A LiveData value must be set on the main thread, and the view model scope's
            // dispatcher provides it.
            viewModelScope.launch {
                showCustomRateReview.value = Unit
            }
        }

        /**
         * The search image URL, when present, becomes a remote user photo; otherwise there is no
         * user image.
         */
        override suspend fun getUserImage(): ImageUi {
            return searchResponse.image?.let { imageUrl ->
                ImageUi.ImageComplex(
                    ImageSource.Remote(imageUrl)
                )
            } ?: ImageUi.NoImage
        }


        override fun needTrackViewResultScreenEvent(): Boolean {
            return false
        }

        /**
         * The prompt is requested before the load runs, so it can appear even when loading fails.
         */
        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            showCustomRateReview()
            return super.getObjectInfo()
        }
    }

    /**
     * Open so the tutorial strategy can reuse its loading and favourites. The favourite is keyed
     * by the search object id with no tracking id.
     */
    open inner class FromSearchStrategy(
        val searchResponse: SearchResponse,
    ) : ObjectInfoV2Strategy {

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            // requireNotNull throws IllegalArgumentException for a search response without ref2;
            // this runs inside the init coroutine.
            return objectRepository.getObjectInfoByRef(requireNotNull(searchResponse.ref2)).toDataResult()
        }

        override suspend fun addFavorite(): FavoritePlant {
            return favoriteRepository.addFavorite(
                searchResponse.id, requireNotNull(searchResponse.ref2), searchResponse.image, null
            )
        }

        /**
         * Launched, so the caller returns before the record is looked up and deleted.
         */
        override fun removeFavorite() {
            viewModelScope.launch { removeFavoriteByObjectId(searchResponse.id, null) }
        }

        override fun getFavoriteEnabled(): Boolean {
            return true
        }

        override fun loadFavorite(): Flow<FavoritePlant?> {
            return favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(
                objectId = searchResponse.id,
                trackingId = null
            )
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun getAnalyticFun(s: Switch): () -> Unit {
            return trackViewResult(Mode.SEARCH)
        }

        override fun getCustomName(): String? {
            return null
        }
    }

    /**
     * Opened from a saved favourite. The favourite's local id is tracked so that removing and
     * re-adding keeps the screen pointed at the newest record.
     */
    inner class FromYardStrategy(
        private val favoriteWithLocalImage: FavoriteWithLocalImage,
    ) : ObjectInfoV2Strategy {
        /**
         * Starts at the opened favourite's local id, and addFavorite replaces it with the new
         * record's id. Example: open id 5, remove it, then add again and get id 9; loadFavorite
         * switches to 9, and a later removal deletes 9.
         */
        private val currentLocalId = MutableStateFlow(favoriteWithLocalImage.id)

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(requireNotNull(favoriteWithLocalImage.ref2)).toDataResult()
        }

        override suspend fun addFavorite(): FavoritePlant {
            return favoriteRepository.addFavorite(
                requireNotNull(favoriteWithLocalImage.objectId),
                favoriteWithLocalImage.ref2,
                favoriteWithLocalImage.objectImageId,
                null
            ).also { currentLocalId.value = it.id }
        }

        override fun removeFavorite() {
            // Called directly, without a coroutine, using whichever local id is current.
            favoriteRepository.removeFavoriteByLocalId(currentLocalId.value)
        }

        override fun getFavoriteEnabled(): Boolean {
            return true
        }

        override fun loadFavorite(): Flow<FavoritePlant?> {
            // flatMapLatest drops the observation of the old id as soon as the id changes.
            return currentLocalId.flatMapLatest { favoriteRepository.favoriteByLocalIdFlow(it) }
        }

        /**
         * A non-empty local path wins over a remote user image id, and the stored crop rectangle,
         * if any, is copied into a CropRegion. Example: an empty path with image id "x" gives a
         * remote image "x".
         */
        override suspend fun getUserImage(): ImageUi {
            val localImagePath = favoriteWithLocalImage.localImagePath
            val userImageId = favoriteWithLocalImage.userImageId
            return when {
                !localImagePath.isNullOrEmpty() -> {
                    ImageUi.ImageComplex(
                        imageSource = ImageSource.Local(
                            localPath = localImagePath,
                            cropRegion = favoriteWithLocalImage.localImageCropRegion
                                ?.let { CropRegion(it.left, it.top, it.right, it.bottom) },
                        )
                    )
                }

                !userImageId.isNullOrEmpty() -> {
                    ImageUi.ImageComplex(ImageSource.Remote(userImageId))
                }

                else -> {
                    ImageUi.NoImage
                }
            }
        }

        override fun getAnalyticFun(s: Switch): () -> Unit {
            return trackViewResult(Mode.MY_PLANTS)
        }

        /**
         * The user's own name for the favourite, which splitNames puts in the title.
         */
        override fun getCustomName(): String? {
            return favoriteWithLocalImage.customName
        }
    }

    /**
     * The recognition id is the stored recognition's tracking timestamp, so its favourite is the
     * one added with that tracking id.
     */
    inner class FromRecognitionStrategy(
        val recognitionId: Long,
        val userImageId: Long,
    ) : ObjectInfoV2Strategy {

        /**
         * Computed on each read from the recognition id, and used as the tracking id for adding,
         * looking up and removing.
         */
        private val trackingId: String get() = TrackingTs(recognitionId).toKey()

        /**
         * Loads from recognition history rather than by ref.
         */
        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return recognitionHistoryRepository.getObjectInfoByRecognitionId(recognitionId).toDataResult()
        }

        override suspend fun addFavorite(): FavoritePlant {
            // Requires loaded object info, because any other state makes this cast throw
            // ClassCastException.
            val objectInfo = (objectInfoFlow.value as DataResult.Success<PlantObjectInfoV2>).data
            return favoriteRepository.addFavorite(
                trackingId,
                objectInfo.serverObjectId,
                null,
                objectInfo.ref2,
                null,
                userImageId,
                null
            )
        }

        override fun removeFavorite() {
            val objectInfo = (objectInfoFlow.value as DataResult.Success<PlantObjectInfoV2>).data
            // The object is read before launching, so the removed favourite is the one for the
            // object loaded at tap time.
            viewModelScope.launch { removeFavoriteByObjectId(objectInfo.serverObjectId, trackingId) }
        }

        override fun getFavoriteEnabled(): Boolean {
            return true
        }

        /**
         * Emits null until the object loads, then follows the favourite with the object's server
         * id and this recognition's tracking id. objectInfoFlow leaves Loading once, and the
         * single null of flowOf completes, so flatMapMerge ends up with one repository flow.
         */
        override fun loadFavorite(): Flow<FavoritePlant?> {
            return objectInfoFlow.flatMapMerge { result ->
                if (result is DataResult.Success) {
                    favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(result.data.serverObjectId, trackingId)
                } else {
                    flowOf(null)
                }
            }
        }

        /**
         * Looks the stored image up by id; a missing image gives NoImage.
         */
        override suspend fun getUserImage(): ImageUi {
            return imageRepository.getById(imageId = userImageId)
                ?.let {
                    ImageUi.ImageComplex(imageSource = ImageSource.Local(it))
                } ?: ImageUi.NoImage
        }

        override fun getAnalyticFun(s: Switch): () -> Unit {
            return trackViewResult(Mode.RECOGNITION)
        }

        override fun getCustomName(): String? {
            return null
        }
    }

    /**
     * Feed items load by ref and show a remote user photo when an id is given. Favourites are
     * turned off, and onSaveButtonClicked returns before the throwing add or remove.
     */
    inner class FromFeedStrategy(
        val userImageId: String?,
        val ref2: String,
    ) : ObjectInfoV2Strategy {
        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(ref2).toDataResult()
        }

        override suspend fun addFavorite(): FavoritePlant {
            throw IllegalStateException("not supported for Feed items")
        }

        override fun removeFavorite() {
            throw IllegalStateException("not supported for Feed items")
        }

        override fun getFavoriteEnabled(): Boolean {
            return false
        }

        override fun loadFavorite(): Flow<FavoritePlant?> {
            return flowOf(null)
        }

        override suspend fun getUserImage(): ImageUi {
            return if (userImageId != null) {
                ImageUi.ImageComplex(imageSource = ImageSource.Remote(userImageId))
            } else {
                ImageUi.NoImage
            }
        }

        override fun getAnalyticFun(s: Switch): () -> Unit {
            return trackViewResult(Mode.EXPLORE_INSIGHT)
        }

        override fun getCustomName(): String? {
            return null
        }
    }

    /**
     * Opened from the temperature guide by ref; its favourite is matched by server object id with
     * no tracking id.
     */
    inner class FromGuideTemperatureStrategy(
        val ref2: String,
    ) : ObjectInfoV2Strategy {
        /**
         * One-shot flow holding a fresh repository lookup by ref, or null when the lookup fails.
         */
        private fun getObjectInfoFlow(): Flow<ObjectInfo?> {
            return flow {
                val result = objectRepository.getObjectInfoByRef(ref2)
                emit(result.getOrNull())
            }
        }

        override suspend fun getObjectInfo(): DataResult<ObjectInfo> {
            return objectRepository.getObjectInfoByRef(ref2).toDataResult()
        }

        /**
         * Takes objectInfoFlow's first value, possibly Loading, then looks the object up again by
         * ref and stores it as a favourite with its server id and ref. first() stops after one
         * result. A failed lookup gives null, which turns into IllegalStateException.
         */
        override suspend fun addFavorite(): FavoritePlant {
            val favorite = objectInfoFlow
                .flatMapMerge {
                    getObjectInfoFlow().map { objectInfo ->
                        objectInfo?.let { favoriteRepository.addFavorite(it.serverObjectId, it.ref(), null, null) }
                    }
                }
                .first()
            return favorite ?: throw IllegalStateException("Object info is null for ref $ref2")
        }

        /**
         * Takes the current favourite once and deletes it by local id. Before loading finishes,
         * loadFavorite's first value is null and nothing is removed.
         */
        override fun removeFavorite() {
            viewModelScope.launch {
                loadFavorite().first()
                    ?.let { favorite ->
                        favoriteRepository.removeFavoriteByLocalId(favorite.id)
                    }
            }
        }

        override fun getFavoriteEnabled(): Boolean = true

        override fun loadFavorite(): Flow<FavoritePlant?> {
            // Same shape as the recognition strategy, but with a null tracking id; it emits null
            // while loading or after an error.
            return objectInfoFlow.flatMapMerge { result ->
                if (result is DataResult.Success) {
                    favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(result.data.serverObjectId, null)
                } else {
                    flowOf(null)
                }
            }
        }

        override suspend fun getUserImage(): ImageUi {
            return ImageUi.NoImage
        }

        override fun getAnalyticFun(s: Switch): () -> Unit {
            return trackViewResult(Mode.TEMPERATURE_GUIDE)
        }

        override fun getCustomName(): String? {
            return null
        }
    }
}
