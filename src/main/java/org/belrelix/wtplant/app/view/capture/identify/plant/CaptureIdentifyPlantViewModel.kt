/*
 * Runs the plant-identification camera screen on top of BaseCameraViewModel, delegates
 * IIdentifyPlantFunctionProvider and forwards snap-tip calls to the tips interactor. On creation
 * it logs the screen, runs initialization, and starts a once-a-second free-recognition counter,
 * but only for non-premium users whose task does not hide the counter. It runs initialization
 * again each time the network reports AVAILABLE. After a capture, navigateToProperDestination
 * either sends the first image to the crop screen, or starts identification and opens the result
 * screen. Back presses dismiss visible tips before closing the screen.
 */
package org.belrelix.wtplant.app.view.capture.identify.plant

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ICameraIdentifyTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.IIdentifyPlantFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IIdentifyPlantSnapTipsInteractor
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.capture.base.LightUi
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.results.plant.IdentifyPlantResultFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class CaptureIdentifyPlantViewModel(
    private val captureTask: CaptureIdentifyPlantTask?,
    cameraInteractor: ICameraInteractor,
    private val identifyPlantSnapTipsInteractor: IIdentifyPlantSnapTipsInteractor,
    private val appStateRepository: IAppStateRepository,
    locationRepository: ILocationRepository,
    premiumStateRepository: IPremiumStateRepository,
    private val imageRepository: IImageRepository,
    private val freeRecognitionRepository: IFreeRecognitionRepository,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    identifyPlantFunctionProvider: IIdentifyPlantFunctionProvider,
    supportedImageSideProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    private val trackerPhoto: IPhotoEventsTracker,
    trackerPermission: IPermissionEventsTracker,
    private val trackerCamera: ICameraIdentifyTracker
) : BaseCameraViewModel(
    cameraInteractor = cameraInteractor,
    imageRepository = imageRepository,
    locationRepository = locationRepository,
    remoteConfigRepository = remoteConfigRepository,
    weatherInteractor = weatherInteractor,
    supportedImageSideProvider = supportedImageSideProvider,
    galleryImageProvider = galleryImageProvider,
    trackerPermission = trackerPermission,
    trackerPhoto = trackerPhoto
), IIdentifyPlantFunctionProvider by identifyPlantFunctionProvider,
    IIdentifyPlantSnapTipsInteractor {

    /**
     * A null task counts as hidden, so the counter shows only when a task exists with addToMyYard
     * false.
     */
    private val hideRecognitionCounter: Boolean
        get() = captureTask?.addToMyYard ?: true

    /**
     * Stays Idle unless the polling loop runs, and the loop also sets Idle when recognitions are
     * unlimited.
     */
    private val _recognitionCounterState = MutableStateFlow<RecognitionCounterState>(RecognitionCounterState.Idle)
    val recognitionCounterState = _recognitionCounterState.asStateFlow()

    /**
     * Premium state and counter visibility are read only once here, so a later switch to premium
     * does not stop a loop that has already started.
     */
    init {
        trackScreenShown()
        if (premiumStateRepository.isPremium().not() && hideRecognitionCounter.not()) {
            runRecognitionCounterUpdates()
        }
        // Initialization runs once now, before any network update arrives, and collectNetworkState
        // repeats it later.
        doInitializeRecognitionData()
        collectNetworkState()
    }

    /**
     * Null updates and states other than AVAILABLE are dropped, so every AVAILABLE emission,
     * including one after a reconnect, reruns initialization for the life of viewModelScope.
     */
    private fun collectNetworkState() {
        viewModelScope.launch {
            appStateRepository.networkStateUpdates
                .filterNotNull()
                .filter { it == NetworkState.AVAILABLE }
                .collect {
                    doInitializeRecognitionData()
                }
        }
    }

    /**
     * Unlike the crop and error navigations, this one passes popUpTo with both this capture screen
     * and the result screen, inclusive.
     */
    private fun openRecognitionResultScreen(imageId: Long, isAlwaysFreeRecognition: Boolean) {
        navigateTo(
            actionId = R.id.action_captureIdentifyPlantFragment_to_identifyPlantResultFragment,
            args = IdentifyPlantResultFragment.buildArgs(imageId, isAlwaysFreeRecognition),
            popUpTo = listOf(
                R.id.identifyPlantResultFragment,
                R.id.captureIdentifyPlantFragment
            ),
            inclusive = true
        )
    }

    override val enableLocation: Boolean
        get() = true

    /**
     * The getter creates a new empty file in the RECOGNITION directory on every read, so callers
     * should read it once per capture.
     */
    override val fileForSaving: File?
        get() = imageRepository.createNewEmptyImageFile(ImageFileDir.RECOGNITION)

    override val tipsShowingState: StateFlow<Boolean>
        get() = identifyPlantSnapTipsInteractor.tipsShowingState

    /**
     * The first value arrives only after the initial one-second delay, so the counter stays Idle
     * for that first second. The loop ends when viewModelScope is cancelled. For example, with no
     * unlimited recognitions the state becomes PhotosAndTimeLeft, holding the remaining count and
     * the preformatted wait string.
     */
    private fun runRecognitionCounterUpdates() {
        viewModelScope.launch {
            // refresh the counter once a second while the scope is alive
            while (isActive) {
                delay(1_000L)
                val hasUnlimitedRecognitions = freeRecognitionRepository.hasUnlimitedRecognitions()
                if (hasUnlimitedRecognitions) {
                    _recognitionCounterState.value = RecognitionCounterState.Idle
                } else {
                    _recognitionCounterState.value = RecognitionCounterState.PhotosAndTimeLeft(
                        photosLeft = freeRecognitionRepository.getFreeRecognitionsLeft(),
                        timeLeft = freeRecognitionRepository.getTimeTillNextFreeRecognitionStr()
                    )
                }
            }
        }
    }

    /**
     * Only the first id is used, and first() throws NoSuchElementException on an empty list, so
     * callers must pass at least one id.
     */
    override fun navigateToProperDestination(imageIds: List<Long>, isNeedToCropImage: Boolean, fromGallery: Boolean) {
        val imageId = imageIds.first()
        // The photo-done event is sent only when no crop is needed. A cropped image is not tracked
        // here.
        if (isNeedToCropImage.not()) {
            trackerPhoto.trackActionPhotoDoneIdentification(
                lightOn = lightState.value == LightUi.ON,
                zoomValue = zoomValue.value.toFloat(),
                fromWidget = captureTask?.source == CaptureIdentifyPlantTask.Source.WIDGET
            )
        }
        // The crop task receives addToMyYard as false when there is no task, along with the widget
        // and gallery flags, so the crop screen can continue with the same context.
        if (isNeedToCropImage) {
            navigateTo(
                actionId = R.id.action_captureIdentifyPlantFragment_to_cropFragment,
                args = CropFragment.buildArgs(
                    CropTask.IdentifyPlant(
                        imageId = imageId,
                        addToMyYard = captureTask?.addToMyYard ?: false,
                        fromWidget = captureTask?.source == CaptureIdentifyPlantTask.Source.WIDGET,
                        fromGallery = fromGallery
                    )
                )
            )
        } else {
            // The type comes from the task: addToMyYard true gives ALWAYS_FREE, and addToMyYard
            // false or a null task gives BY_CONDITION.
            val source = IRecognitionInteractor.Source.CAMERA
            val type = captureTask
                ?.toRecognitionType()
                ?: IRecognitionInteractor.RecognitionType.BY_CONDITION
            // Identification starts before navigation, and the result screen gets the same image
            // id. Its isAlwaysFreeRecognition flag equals addToMyYard, which matches the
            // ALWAYS_FREE type chosen above.
            doStartIdentifyPlant(imageId, source, type)
            openRecognitionResultScreen(imageId, captureTask?.addToMyYard ?: false)
        }
    }

    /**
     * When tips are visible, Back only dismisses them. Close tracking and navigation happen only
     * on a Back press with no tips showing.
     */
    override fun onBackPressed() {
        if (tipsShowingState.value) {
            onTipsDismissed()
            return
        }
        trackActionClose()
        navigateBack()
    }

    /**
     * Opens the subscription screen with CAMERA as its source.
     */
    fun onIconSubscriptionPlusClicked() {
        navigateTo(
            actionId = R.id.action_global_dynamicSubscriptionFragment,
            args = DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.CAMERA)
        )
    }

    fun onTipsIconClicked() {
        showSnapTips()
    }

    /**
     * Only logs an analytics event. Any navigation for this click is handled outside this method.
     */
    override fun onLastImageClicked() {
        trackerCamera.trackLastImageClickedIdentifyPlant()
    }

    override fun onTipsDismissed() {
        identifyPlantSnapTipsInteractor.onTipsDismissed()
    }

    override fun showSnapTips() {
        identifyPlantSnapTipsInteractor.showSnapTips()
    }

    /**
     * The when expression must cover every Source value, so adding a new source needs a matching
     * tracker mode here.
     */
    private fun CaptureIdentifyPlantTask.Source.toAnalytics(): ICameraIdentifyTracker.Mode {
        return when (this) {
            CaptureIdentifyPlantTask.Source.TAB -> ICameraIdentifyTracker.Mode.Tab
            CaptureIdentifyPlantTask.Source.HOME -> ICameraIdentifyTracker.Mode.Home
            CaptureIdentifyPlantTask.Source.CAROUSEL -> ICameraIdentifyTracker.Mode.Carousel
            CaptureIdentifyPlantTask.Source.CAROUSEL_WRONG_RESULT -> ICameraIdentifyTracker.Mode.CarouselWrongResult
            CaptureIdentifyPlantTask.Source.CAROUSEL_ERROR -> ICameraIdentifyTracker.Mode.CarouselError
            CaptureIdentifyPlantTask.Source.MY_PLANTS -> ICameraIdentifyTracker.Mode.MyPlants
            CaptureIdentifyPlantTask.Source.EXPLORE_RECOMMENDS -> ICameraIdentifyTracker.Mode.ExploreRecommends
            CaptureIdentifyPlantTask.Source.SHORTCUT -> ICameraIdentifyTracker.Mode.Shortcut
            CaptureIdentifyPlantTask.Source.DEEP_LINK -> ICameraIdentifyTracker.Mode.DeepLink
            CaptureIdentifyPlantTask.Source.WIDGET -> ICameraIdentifyTracker.Mode.Widget
        }
    }

    /**
     * Also used in navigateToProperDestination, where a null task falls back to BY_CONDITION.
     */
    private fun CaptureIdentifyPlantTask.toRecognitionType(): IRecognitionInteractor.RecognitionType {
        return if (addToMyYard) {
            IRecognitionInteractor.RecognitionType.ALWAYS_FREE
        } else {
            IRecognitionInteractor.RecognitionType.BY_CONDITION
        }
    }

    private fun trackActionClose() {
        trackerPhoto.trackActionClose()
    }

    /**
     * Sends no event when there is no task.
     */
    private fun trackScreenShown() {
        captureTask?.source?.let { source ->
            trackerCamera.trackCameraShown(source.toAnalytics())
        }
    }

    /**
     * Opens the result screen with image id 0L and the throwable passed as testError. It sends no
     * popUpTo, so this capture screen stays on the back stack.
     */
    fun openRecognitionResultScreenWithError(throwable: Throwable) {
        navigateTo(
            actionId = R.id.action_captureIdentifyPlantFragment_to_identifyPlantResultFragment,
            args = IdentifyPlantResultFragment.buildArgs(
                imageId = 0L,
                testError = throwable
            )
        )
    }
}
