/*
 * Drives the mushroom-identification camera screen on top of the shared camera view model.
 * Recognition calls are delegated to the injected function provider, and snap-tip calls are
 * forwarded by hand to the tips interactor. On creation it logs the screen, prepares recognition
 * data, prepares it again on every network AVAILABLE update, and decides once whether the warning
 * banner shows. After a capture, navigateToProperDestination either routes to cropping or starts
 * identification and opens the result screen straight away.
 */
package org.belrelix.wtplant.app.view.capture.identify.mushroom

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ICameraIdentifyMushroomTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.IIdentifyMushroomFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IIdentifyMushroomSnapTipsInteractor
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.capture.base.LightUi
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.results.mushroom.IdentifyMushroomsResultFragment
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.io.File

/**
 * The task may be null; in that case no screen-shown event is tracked. Only the mushroom
 * recognition members come from the provider by delegation.
 */
class CaptureIdentifyMushroomViewModel(
    private val task: CaptureIdentifyMushroomTask?,
    private val identifyMushroomSnapTipsInteractor: IIdentifyMushroomSnapTipsInteractor,
    cameraInteractor: ICameraInteractor,
    private val appStateRepository: IAppStateRepository,
    private val imageRepository: IImageRepository,
    locationRepository: ILocationRepository,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val identifyMushroomFunctionProvider: IIdentifyMushroomFunctionProvider,
    supportedImageSideProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    private val trackerCamera: ICameraIdentifyMushroomTracker,
    trackerPermission: IPermissionEventsTracker,
    private val trackerPhoto: IPhotoEventsTracker,
) : BaseCameraViewModel(
    cameraInteractor = cameraInteractor,
    imageRepository = imageRepository,
    locationRepository = locationRepository,
    remoteConfigRepository = remoteConfigRepository,
    weatherInteractor = weatherInteractor,
    supportedImageSideProvider = supportedImageSideProvider,
    galleryImageProvider = galleryImageProvider,
    trackerPermission = trackerPermission,
    trackerPhoto = trackerPhoto,
),
    IIdentifyMushroomFunctionProvider by identifyMushroomFunctionProvider,
    IIdentifyMushroomSnapTipsInteractor {

    companion object {
        /**
         * Makes the warning toggle wait this long after a click so the touch ripple can finish
         * first.
         */
        private const val WAITE_BY_END_RIPPLE_EFFECT_DELAY_MS = 150L
    }

    /**
     * Starts false, so the warning stays hidden until the prefs read in collectWarningMessageState
     * has finished.
     */
    private val _warningMessageVisibleState = MutableStateFlow(false)
    val warningMessageVisibleState: StateFlow<Boolean> = _warningMessageVisibleState.asStateFlow()

    /**
     * All collectors below run in viewModelScope, so they stop when the view model is cleared.
     */
    init {
        trackScreenShown()
        doInitializeRecognitionData()
        collectNetworkState()
        collectWarningMessageState()
    }

    /**
     * Each read of this getter asks the repository for a new empty file in the recognition
     * directory.
     */
    override val fileForSaving: File?
        get() = imageRepository.createNewEmptyImageFile(ImageFileDir.RECOGNITION)

    override val enableLocation: Boolean get() = true

    /**
     * onBackPressed reads this state to decide whether a back press only closes the tips.
     */
    override val tipsShowingState get() = identifyMushroomSnapTipsInteractor.tipsShowingState

    private fun collectNetworkState() {
        viewModelScope.launch {
            // Only AVAILABLE updates pass the filter, so every return of connectivity triggers
            // another initialisation, and other states are ignored.
            appStateRepository.networkStateUpdates
                .filter { it == NetworkState.AVAILABLE }
                .collect {
                    doInitializeRecognitionData()
                }
        }
    }

    private fun collectWarningMessageState() {
        viewModelScope.launch {
            // The call reports whether the warning was shown before and marks it as shown. On the
            // first launch it returns false, so the banner becomes visible, and on later launches
            // it stays hidden.
            val wasShown = firstLaunchPrefsDataSource.getAndSetIdentifyMushroomCameraWarningMessageShown()
            _warningMessageVisibleState.value = !wasShown
        }
    }

    override fun onTipsDismissed() {
        identifyMushroomSnapTipsInteractor.onTipsDismissed()
    }

    fun onTipsIconClicked() {
        showSnapTips()
    }

    fun onWarningMessageClicked() {
        viewModelScope.launch {
            delay(WAITE_BY_END_RIPPLE_EFFECT_DELAY_MS)
            // This is a toggle, not a hide, so a second click shows the banner again.
            _warningMessageVisibleState.value = !_warningMessageVisibleState.value
        }
    }

    override fun onBackPressed() {
        // While the tips are open, back only dismisses them. A second press tracks the close and
        // leaves the screen.
        if (tipsShowingState.value) {
            onTipsDismissed()
            return
        }
        trackActionClose()
        navigateBack()
    }

    override fun navigateToProperDestination(
        imageIds: List<Long>,
        isNeedToCropImage: Boolean,
        fromGallery: Boolean
    ) {
        // Only the first id is used. first() throws NoSuchElementException if the list is empty.
        val imageId = imageIds.first()
        if (isNeedToCropImage) {
            navigateTo(
                actionId = R.id.action_captureIdentifyMushroomFragment_to_cropFragment,
                args = CropFragment.buildArgs(CropTask.IdentifyMushroom(imageId, fromGallery))
            )
        } else {
            // The light and zoom values are read at the moment the photo is done, so the analytics
            // event reflects the capture settings.
            val isLightOn = lightState.value == LightUi.ON
            val zoomValue = this.zoomValue.value.toFloat()
            trackerPhoto.trackActionPhotoDoneMushroom(isLightOn, zoomValue)
            // Identification is always started as a camera-sourced, always-free recognition. The
            // result screen is opened right after, without waiting for the result.
            doStartIdentifyMushroom(
                imageId = imageId,
                source = IRecognitionInteractor.Source.CAMERA,
                recognitionType = IRecognitionInteractor.RecognitionType.ALWAYS_FREE
            )
            openMushroomResultScreen(imageId)
        }
    }

    fun openMushroomResultScreenScreenWithError(throwable: Throwable) {
        // Passes 0 as the image id and sends the throwable as the result screen's testError
        // argument.
        openMushroomResultScreen(0, throwable)
    }

    /**
     * Runs from init and again on each network AVAILABLE update.
     */
    override fun doInitializeRecognitionData() {
        identifyMushroomFunctionProvider.doInitializeRecognitionData()
    }

    override fun doStartIdentifyMushroom(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType,
    ) {
        identifyMushroomFunctionProvider.doStartIdentifyMushroom(imageId, source, recognitionType)
    }

    override fun showSnapTips() {
        identifyMushroomSnapTipsInteractor.showSnapTips()
    }

    override fun onLastImageClicked() {
        trackerCamera.trackLastImageClickedIdentifyMushroom()
    }

    /**
     * The popUpTo list names both the result and camera destinations with inclusive set. The
     * throwable is null for normal captures.
     */
    private fun openMushroomResultScreen(imageId: Long, throwable: Throwable? = null) {
        navigateTo(
            actionId = R.id.action_captureIdentifyMushroomFragment_to_identifyMushroomsResultFragment,
            args = IdentifyMushroomsResultFragment.buildArgs(imageId, testError = throwable),
            popUpTo = listOf(
                R.id.identifyMushroomsResultFragment,
                R.id.captureIdentifyMushroomFragment,
            ),
            inclusive = true
        )
    }

    /**
     * This when is an expression with no else branch, so a new Source value must be mapped here
     * before the code compiles.
     */
    private fun CaptureIdentifyMushroomTask.Source.toAnalytics(): ICameraIdentifyMushroomTracker.Mode =
        when (this) {
            CaptureIdentifyMushroomTask.Source.HOME -> ICameraIdentifyMushroomTracker.Mode.Home
            CaptureIdentifyMushroomTask.Source.CAROUSEL -> ICameraIdentifyMushroomTracker.Mode.Carousel
            CaptureIdentifyMushroomTask.Source.CAROUSEL_WRONG_RESULT -> ICameraIdentifyMushroomTracker.Mode.CarouselWrongResult
            CaptureIdentifyMushroomTask.Source.CAROUSEL_ERROR -> ICameraIdentifyMushroomTracker.Mode.CarouselError
            CaptureIdentifyMushroomTask.Source.SHORTCUT -> ICameraIdentifyMushroomTracker.Mode.Shortcut
        }

    private fun trackActionClose() {
        trackerPhoto.trackActionClose()
    }

    private fun trackScreenShown() {
        // If either the task or its source is null, no camera-shown event is sent.
        task?.source?.let {
            trackerCamera.trackCameraShown(it.toAnalytics())
        }
    }
}
