/*
 * Runs the stone-identification camera screen on top of the shared camera view model. Each
 * captured image goes either to cropping or straight into stone recognition and then to the result
 * screen. Recognition data is prepared on creation, and again each time the app-state repository
 * reports the network as available. Snap-tips state and actions are forwarded to the tips
 * interactor, and the stone-identify function interface is delegated to the provider passed in.
 * Camera and photo trackers record screen show, capture, last-image taps and close.
 */
package org.belrelix.wtplant.app.view.capture.identify.stone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ICameraIdentifyStoneTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.IIdentifyStoneFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IIdentifyStoneSnapTipsInteractor
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.capture.base.LightUi
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.results.stone.IdentifyStoneResultFragment
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.io.File

/**
 * The capture task may be null; then no screen-shown event is tracked, since only its source is
 * read.
 */
class CaptureIdentifyStoneViewModel(
    private val captureTask: CaptureIdentifyStoneTask?,
    private val identifyStoneSnapTipsInteractor: IIdentifyStoneSnapTipsInteractor,
    cameraInteractor: ICameraInteractor,
    private val appStateRepository: IAppStateRepository,
    locationRepository: ILocationRepository,
    private val imageRepository: IImageRepository,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    identifyStoneFunctionProvider: IIdentifyStoneFunctionProvider,
    supportedImageSideProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    private val trackerCamera: ICameraIdentifyStoneTracker,
    private val trackerPhoto: IPhotoEventsTracker,
    trackerPermission: IPermissionEventsTracker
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
), IIdentifyStoneFunctionProvider by identifyStoneFunctionProvider,
    IIdentifyStoneSnapTipsInteractor {

    /**
     * The shown event is tracked first, then recognition data is prepared once, then the network
     * collector starts, which may prepare it again.
     */
    init {
        trackScreenShown()
        doInitializeRecognitionData()

        collectNetworkState()
    }

    private fun collectNetworkState() {
        // The collector lives in viewModelScope, so it stops when the view model is cleared. Every
        // AVAILABLE emission, repeated ones included, reruns the initialization.
        viewModelScope.launch {
            appStateRepository.networkStateUpdates
                .filter { it == NetworkState.AVAILABLE }
                .collect {
                    doInitializeRecognitionData()
                }
        }
    }

    /**
     * Both the result and capture destinations are passed as popUpTo targets with inclusive set.
     * The error, when given, travels to the result screen as its test error argument.
     */
    private fun openStoneResultScreen(userImageId: Long, throwable: Throwable? = null) {
        navigateTo(
            actionId = R.id.action_captureIdentifyStoneFragment_to_identifyStoneResultFragment,
            args = IdentifyStoneResultFragment.buildArgs(
                imageId = userImageId,
                testError = throwable
            ),
            popUpTo = listOf(
                R.id.identifyStoneResultFragment,
                R.id.captureIdentifyStoneFragment
            ),
            inclusive = true
        )
    }

    /**
     * The when is exhaustive over the three sources, so a new Source value will not compile until
     * it gets a tracker mode here.
     */
    private fun CaptureIdentifyStoneTask.Source.toAnalytics() = when (this) {
        CaptureIdentifyStoneTask.Source.HOME -> ICameraIdentifyStoneTracker.Mode.Home
        CaptureIdentifyStoneTask.Source.CAROUSEL_ERROR -> ICameraIdentifyStoneTracker.Mode.CarouselError
        CaptureIdentifyStoneTask.Source.CAROUSEL_WRONG_RESULT -> ICameraIdentifyStoneTracker.Mode.CarouselWrongResult
    }

    /**
     * This screen always asks the base class for location.
     */
    override val enableLocation: Boolean get() = true

    private fun trackActionClose() {
        trackerPhoto.trackActionClose()
    }

    private fun trackScreenShown() {
        captureTask?.source?.also {
            trackerCamera.trackCameraShown(it.toAnalytics())
        }
    }

    /**
     * Each read creates a fresh empty file in the recognition directory, so callers should read it
     * once per capture.
     */
    override val fileForSaving: File?
        get() = imageRepository.createNewEmptyImageFile(ImageFileDir.RECOGNITION)

    /**
     * Read through on every access, so it always reflects the interactor's current flow.
     */
    override val tipsShowingState: StateFlow<Boolean>
        get() = identifyStoneSnapTipsInteractor.tipsShowingState

    override fun navigateToProperDestination(
        imageIds: List<Long>,
        isNeedToCropImage: Boolean,
        fromGallery: Boolean
    ) {
        // Only the first id is used and any others are ignored; an empty list makes first() throw
        // NoSuchElementException.
        val userImageId = imageIds.first()

        // The crop branch returns early: no photo-done event, no recognition and no result screen
        // here. The crop task carries the id and gallery flag onward.
        if (isNeedToCropImage) {
            val arg = CropFragment.buildArgs(
                task = CropTask.IdentifyStone(
                    imageId = userImageId,
                    fromGallery = fromGallery
                )
            )
            navigateTo(
                actionId = R.id.action_captureIdentifyStoneFragment_to_cropFragment,
                args = arg
            )
            return
        }

        // Light and zoom are sampled at this moment for the photo-done event only.
        val useLight = lightState.value == LightUi.ON
        val zoom = zoomValue.value
        trackerPhoto.trackActionPhotoDoneStone(
            lightOn = useLight,
            zoomValue = zoom
        )

        // Recognition is started before navigating, with the camera source and the always-free
        // type, so the result screen opens while the work is already under way.
        doStartIdentifyStone(
            imageId = userImageId,
            source = IRecognitionInteractor.Source.CAMERA,
            recognitionType = IRecognitionInteractor.RecognitionType.ALWAYS_FREE
        )
        openStoneResultScreen(userImageId)
    }

    /**
     * When tips are showing, the first back press only dismisses them; a second press tracks close
     * and leaves the screen.
     */
    override fun onBackPressed() {
        if (tipsShowingState.value) {
            onTipsDismissed()
            return
        }
        trackActionClose()
        navigateBack()
    }

    override fun onLastImageClicked() {
        trackerCamera.trackLastImageClickedIdentifyStone()
    }

    override fun onTipsDismissed() {
        identifyStoneSnapTipsInteractor.onTipsDismissed()
    }

    override fun showSnapTips() {
        identifyStoneSnapTipsInteractor.showSnapTips()
    }

    /**
     * Same effect as showSnapTips, exposed as a click handler for the tips icon.
     */
    fun onTipsIconClicked() {
        showSnapTips()
    }

    /**
     * Image id 0 is passed because no captured image exists on this error path; the result screen
     * gets the throwable instead.
     */
    fun openStoneResultScreenWithError(throwable: Throwable) {
        openStoneResultScreen(0, throwable)
    }
}
