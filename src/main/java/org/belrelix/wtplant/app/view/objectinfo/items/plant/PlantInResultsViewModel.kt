/*
 * Drives the plant details screen shown among identification results, opened either from a fresh
 * recognition or from snap history. The params subtype picks an ObjectInfoStrategy that supplies
 * the object info, the two images, the favorite lookup and the diagnose route. On creation the
 * favorite flow is collected, and every emission updates the favorite state and then restarts the
 * object info load. The loading, error or success state is therefore first filled only after the
 * favorite query emits. Click handlers read the latest success state and favorite state to build
 * navigation arguments, and some send analytics events first.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.plant

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.toAnalyticsGuideType
import org.belrelix.wtplant.app.analytics.trackers.IConsultationActionBtnTracker
import org.belrelix.wtplant.app.analytics.trackers.IObjectInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.lightmeter.LightMeterArgs
import org.belrelix.wtplant.app.view.lightmeter.LightMeterFragment
import org.belrelix.wtplant.app.view.objectinfo.ObjectInFavoriteUi
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.objectinfo.item.ScrollStateViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantInfoInResultsState
import org.belrelix.wtplant.app.view.objectinfo.model.ImagesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.NamesContainer
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.PlantObjectInfoContainer
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorFragment
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class PlantInResultsViewModel(
    private val params: PlantInResultsParams,
    private val objectRepository: IObjectRepository,
    private val imageRepository: IImageRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val trackerObjectInfo: IObjectInfoEventsTracker,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker,
    private val trackerConsultationAction: IConsultationActionBtnTracker
) : ScrollStateViewModel(), IPlantInfoInResultsState {

    /**
     * Chosen once at construction. The recognition's local user image id reaches only
     * FromRecognitionStrategy, and the server image id reaches only FromHistoryStrategy.
     */
    private val strategy: ObjectInfoStrategy = when (params) {
        is PlantInResultsParams.FromRecognition -> FromRecognitionStrategy(
            params.trackingId, params.serverObjectId, params.plantImageId, params.localUserImageId
        )

        is PlantInResultsParams.FromHistory -> FromHistoryStrategy(
            params.trackingId, params.serverObjectId, params.serverImageId, params.plantImageId
        )
    }

    /**
     * Starts in loading and is moved to error or success only by runLoadDataByStrategy. A later
     * reload overwrites a previous result directly, without passing back through loading.
     */
    private val _objectInfoState = MutableStateFlow<ObjectInfoState<PlantObjectInfoContainer>>(ObjectInfoState.loading())
    override val objectInfoState: StateFlow<ObjectInfoState<PlantObjectInfoContainer>> = _objectInfoState.asStateFlow()

    /**
     * Object info of the current success state, or null while loading or after an error. Handlers
     * that depend on it do nothing until a load has succeeded.
     */
    private val objectInfoCache: PlantObjectInfo?
        get() = when (val state = objectInfoState.value) {
            is ObjectInfoState.Success -> state.container.objectInfo
            else -> null
        }
    /**
     * Like objectInfoCache but returns the whole container, which is needed for its images.
     */
    private val objectInfoContainerCache: PlantObjectInfoContainer?
        get() = when (val state = objectInfoState.value) {
            is ObjectInfoState.Success -> state.container
            else -> null
        }

    /**
     * UNDEFINED marks that the favorite query has not emitted yet, while null means it emitted and
     * found no favorite. The two must stay distinct because objectInFavoriteUiState maps them to
     * different UI states.
     */
    private val _plantInFavoriteState = MutableStateFlow<MyPlantWithImageAndFolder?>(MyPlantWithImageAndFolder.UNDEFINED)
    override val plantInFavoriteState: StateFlow<MyPlantWithImageAndFolder?> = _plantInFavoriteState.asStateFlow()

    /**
     * Seeded from the params' health flag; the exposed type also allows null.
     */
    private val _isPlantHealthState = MutableStateFlow(params.isPlantHealthy)
    override val isPlantHealthy: StateFlow<Boolean?> = _isPlantHealthState.asStateFlow()

    override val allowInMyPlantsState = false

    /**
     * UNDEFINED gives Undefined, a favorite without a folder gives InMyPlants, an INDOOR or
     * OUTDOOR folder gives the matching Yes case, and null gives No. Eager sharing keeps this
     * updated from construction even with no collectors, starting from Undefined.
     */
    override val objectInFavoriteUiState: StateFlow<ObjectInFavoriteUi> = plantInFavoriteState.map {
        when {
            it == MyPlantWithImageAndFolder.UNDEFINED -> ObjectInFavoriteUi.Undefined
            it != null -> when (it.folder) {
                null -> ObjectInFavoriteUi.Yes.InMyPlants
                PlantFolder.INDOOR -> ObjectInFavoriteUi.Yes.Indoor
                PlantFolder.OUTDOOR -> ObjectInFavoriteUi.Yes.Outdoor
            }

            else -> ObjectInFavoriteUi.No
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ObjectInFavoriteUi.Undefined
    )

    /**
     * Handle of the running object info load, kept so that each new favorite emission can cancel
     * the previous load before starting another.
     */
    private var jobStrategy: Job? = null


    /**
     * The analytics event is sent even when the object info has not loaded yet, in which case no
     * navigation follows.
     */
    override fun onGuideCardClicked(guideType: ObjectGuideType) {
        trackActionGuideOpen(guideType)
        objectInfoCache?.let {
            doNavigateToGuide(guideType, it)
        }
    }

    override fun onGalleryImageClicked(imageSource: ImageSource) {
        navigateTo(
            R.id.action_objectInfoInResultsFragment_to_galleryFragment,
            GalleryFragment.buildArgsPlant(imageSource = imageSource)
        )
    }

    override fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>) {
        navigateTo(
            R.id.action_objectInfoInResultsFragment_to_galleryFragment,
            GalleryFragment.buildArgsPlant(
                images = images,
                selectedPosition = selectedPosition
            )
        )
    }

    override fun onDiagnosingStartClicked() {
        // not used
    }

    override fun onWikiBtnClicked(url: String) {
        navigateOpenUrlInApp(url)
    }

    /**
     * The light meter source records the entry point: CAROUSEL for a recognition strategy,
     * SNAP_HISTORY for a history strategy.
     */
    override fun onLightMeterClicked() {
        val source = if (strategy.isRecognitionStrategy) {
            LightMeterArgs.Source.CAROUSEL
        } else {
            LightMeterArgs.Source.SNAP_HISTORY
        }
        navigateTo(
            R.id.action_objectInfoInResultsFragment_to_lightMeterFragment,
            LightMeterFragment.buildArgs(source)
        )
    }

    override fun onMoonCalendarClicked() {
        // no-op
    }

    /**
     * Returns silently until object info has loaded. The custom name comes from the favorite if
     * there is one, else from the dynamic name with botanical part, else an empty string. The
     * image id prefers the server image id and falls back to the plant image id. The local user
     * image id is passed only when the params are FromRecognition.
     */
    override fun onWateringCalculatorClicked() {
        val objectInfo = objectInfoCache ?: return
        navigateTo(
            R.id.action_objectInfoInResultsFragment_to_waterCalculatorFragment,
            WaterCalculatorFragment.buildArgsFromIdentify(
                source = WaterCalculatorArgs.Source.CAROUSEL,
                plantFavoriteId = plantInFavoriteState.value?.favoriteLocalId,
                objectServerId = objectInfo.serverObjectId,
                customName = plantInFavoriteState.value?.customName
                    ?: objectInfo.dynamicData?.dynamicNameWithBotanical.orEmpty(),
                guideType = objectInfo.dynamicData?.guideType,
                recognitionTrackingId = params.trackingId,
                newRecognitionObjectServerId = params.serverObjectId,
                recognitionRef = params.ref,
                isPlantHealthy = params.isPlantHealthy,
                imageServerId = params.serverImageId ?: params.plantImageId,
                localUserImageId = (params as? PlantInResultsParams.FromRecognition)?.localUserImageId
            )
        )
    }

    /**
     * Delegated because the diagnosing screen needs different arguments per entry point:
     * recognition passes the tracking id and local user image id, and history passes only the
     * tracking id.
     */
    override fun onDiagnoseClicked() {
        strategy.onDiagnoseClicked()
    }

    /**
     * Always tracked with CAROUSEL mode and routed with the CAROUSEL source, whichever strategy is
     * active, unlike the light meter.
     */
    override fun onConsultationClicked() {
        trackerConsultationAction.trackActionConsultationBtn(
            IConsultationActionBtnTracker.Mode.CAROUSEL
        )
        navigateTo(
            R.id.action_objectInfoInResultsFragment_to_consultDiagnosingFragment,
            ConsultDiagnosingFragment.buildArgs(source = ConsultArgs.Source.CAROUSEL)
        )
    }

    override fun onSubscriptionBannerCardClicked() {
        trackerSubscriptionEvents.trackSubsBannerCardClicked(ISubscriptionEventsTracker.From.OBJECT_RESULT)
        navigateTo(
            R.id.action_global_dynamicSubscriptionFragment,
            DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.OBJECT_RESULT)
        )
    }

    /**
     * Stops an object info load that is still running when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        jobStrategy?.cancel()
    }

    /**
     * Placed after every property initializer, since Kotlin runs initializers and init blocks in
     * declaration order and runLoadFavorite reads strategy and the state flows declared above.
     */
    init {
        runLoadFavorite()
    }

    /**
     * Cancels any earlier load so that only the newest one writes the state. If getObjectInfo
     * fails, the error is published and the coroutine ends without fetching images. On success,
     * the user and plant images are fetched one after the other, and the built container is
     * published as success.
     */
    private fun runLoadDataByStrategy(strategy: ObjectInfoStrategy) {
        jobStrategy?.cancel()
        jobStrategy = viewModelScope.launch(Dispatchers.IO) {
            val objectInfoRes =
                strategy.getObjectInfo()
                    .onFailure { _objectInfoState.value = ObjectInfoState.error(it) }
                    .getOrElse { return@launch }
            val userImage = strategy.getUserImage()
            val plantImage = strategy.getPlantImage()
            _objectInfoState.value = ObjectInfoState.success(
                buildPlantObjectInfoContainer(
                    objectInfo = objectInfoRes,
                    customName = strategy.customName,
                    titleImage = plantImage,
                    userImage = userImage
                )
            )
        }
    }

    /**
     * flatMapLatest switches to the update flow of the latest favorite id and drops the previous
     * one. When there is no favorite, it emits a single null instead. Each collected value, null
     * included, updates the favorite state and then reloads the object info. A change to the
     * stored favorite, such as its folder, therefore also reruns the repository fetch.
     */
    private fun runLoadFavorite() {
        viewModelScope.launch(Dispatchers.IO) {
            strategy.loadFavorite().flatMapLatest { favorite ->
                favorite?.let { favoriteRepository.myPlantWithImageAndFolderUpdatesFlow(favorite.id) } ?: flowOf(null)
            }.collect { myPlantWithIMageAndFolder ->
                _plantInFavoriteState.value = myPlantWithIMageAndFolder
                // This is the only place a load starts, so the screen stays in loading until the
                // favorite query emits at least once.
                runLoadDataByStrategy(strategy)
            }
        }
    }

    private fun trackActionGuideOpen(guideType: ObjectGuideType) {
        trackerObjectInfo.trackActionGuideOpen(
            from = IObjectInfoEventsTracker.From.CAROUSEL,
            type = guideType.toAnalyticsGuideType()
        )
    }

    /**
     * Only an ImageUi.ImageComplex title image carries an ImageSource to pass on. NoImage, any
     * other image kind, or a container not yet loaded sends null as the user image.
     */
    private fun doNavigateToGuide(
        guideType: ObjectGuideType,
        objectInfo: PlantObjectInfo
    ) {
        val titleImage = objectInfoContainerCache?.imagesContainer?.titleImage
        val titleImageSource = (titleImage as? ImageUi.ImageComplex)?.imageSource

        navigateTo(
            R.id.action_objectInfoInResultsFragment_to_objectInfoV21GuideFragment,
            ObjectInfoV21GuideFragment.buildArgs(
                objectGuideType = guideType,
                serverObjectId = objectInfo.serverObjectId,
                favoriteId = plantInFavoriteState.value?.favoriteLocalId,
                userImage = titleImageSource
            )
        )
    }

    /**
     * Images default to NoImage when a caller omits them. Names are split from the dynamic data,
     * the custom name and the genus. Tags fall back to an empty list when the dynamic data or its
     * tags are null, and inIdentifyResult is always true here.
     */
    private fun buildPlantObjectInfoContainer(
        objectInfo: PlantObjectInfo,
        customName: String?,
        titleImage: ImageUi = ImageUi.NoImage,
        userImage: ImageUi = ImageUi.NoImage
    ): PlantObjectInfoContainer {
        val namesContainer = NamesContainer.splitPlantNames(
            dynamicData = objectInfo.dynamicData,
            customName = customName,
            genus = objectInfo.genus
        )
        val mermaidTags = objectInfo.dynamicData?.tags.orEmpty()
        val imagesContainer = ImagesContainer.splitImages(
            objectInfo = objectInfo,
            titleImage = titleImage,
            userImage = userImage
        )
        return PlantObjectInfoContainer(
            namesContainer = namesContainer,
            tags = mermaidTags,
            imagesContainer = imagesContainer,
            objectInfo = objectInfo,
            inIdentifyResult = true
        )
    }

    /**
     * Captures what differs between the two entry points. The implementations are inner classes so
     * they can use the outer repositories and navigateTo.
     */
    interface ObjectInfoStrategy {
        val customName: String?
        val isRecognitionStrategy: Boolean
        fun onDiagnoseClicked()
        suspend fun getObjectInfo(): Result<PlantObjectInfo>
        suspend fun getUserImage(): ImageUi
        suspend fun getPlantImage(): ImageUi

        fun loadFavorite(): Flow<FavoritePlant?>
    }

    /**
     * Used after a fresh recognition, where the user photo is a locally stored image looked up by
     * its numeric id.
     */
    inner class FromRecognitionStrategy(
        val trackingId: String,
        val serverObjectId: String,
        val plantImageId: String?,
        val userImageId: Long
    ) : ObjectInfoStrategy {

        override val customName: String? = null
        override val isRecognitionStrategy: Boolean = true

        override suspend fun getObjectInfo(): Result<PlantObjectInfo> =
            objectRepository.getPlantObjectInfo(serverObjectId)

        /**
         * Looks up a stored path by the local id. When none is found, the screen shows no user
         * image instead of failing the load.
         */
        override suspend fun getUserImage(): ImageUi {
            val pathToImage = imageRepository.getById(userImageId)
            return if (pathToImage != null) ImageUi.ImageComplex(ImageSource.Local(pathToImage)) else ImageUi.NoImage
        }

        override suspend fun getPlantImage(): ImageUi =
            plantImageId.toImageUi()

        override fun onDiagnoseClicked() {
            navigateTo(
                R.id.action_objectInfoInResultsFragment_to_diagnosingResultFragment,
                DiagnosingResultFragment.buildArgsFromIdentify(
                    trackingId = trackingId,
                    userImageId = userImageId
                )
            )
        }

        override fun loadFavorite(): Flow<FavoritePlant?> {
            return favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(
                objectId = serverObjectId,
                trackingId = trackingId
            )
        }
    }

    /**
     * Used when reopening a past result, where the user photo is referenced by a server image id
     * rather than a local one.
     */
    inner class FromHistoryStrategy(
        val trackingId: String,
        val serverObjectId: String,
        val serverImageId: String?,
        val plantImageId: String?
    ) : ObjectInfoStrategy {

        override val customName: String? = null
        override val isRecognitionStrategy: Boolean = false

        override suspend fun getObjectInfo(): Result<PlantObjectInfo> =
            objectRepository.getPlantObjectInfo(serverObjectId)

        /**
         * Converted with the same toImageUi helper as the plant image, so a null id follows that
         * helper's handling.
         */
        override suspend fun getUserImage(): ImageUi =
            serverImageId.toImageUi()

        override suspend fun getPlantImage(): ImageUi =
            plantImageId.toImageUi()

        override fun onDiagnoseClicked() {
            navigateTo(
                R.id.action_objectInfoInResultsFragment_to_diagnosingResultFragment,
                DiagnosingResultFragment.buildArgsFromHistory(
                    trackingId = trackingId
                )
            )
        }

        /**
         * Same query as the recognition strategy: a favorite is matched on both the object id and
         * the tracking id.
         */
        override fun loadFavorite(): Flow<FavoritePlant?> {
            return favoriteRepository.favoriteByObjectIdAndTrackingIdFlow(
                objectId = serverObjectId,
                trackingId = trackingId
            )
        }
    }
}
