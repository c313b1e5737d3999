/*
 * Drives the insect camera screen on top of BaseCameraViewModel. It reports the screen to
 * analytics and loads recognition data at start. It loads that data again each time the network
 * becomes available. Each captured image goes either to cropping or to insect identification
 * followed by the result screen. Snap tips are forwarded to the injected tips interactor,
 * identify-insect functions are delegated to the injected provider, and a back press closes
 * visible tips before a close is tracked.
 */
package org.belrelix.wtplant.app.view.capture.identify.insect

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.io.File
import org.belrelix.wtplant.app.analytics.trackers.ICameraIdentifyInsectTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.IIdentifyInsectFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IIdentifyInsectSnapTipsInteractor
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.capture.base.LightUi
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.results.insect.IdentifyInsectResultFragment
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * captureTask may be null; in that case no screen-shown event is tracked, but everything else
 * works the same.
 */
class CaptureIdentifyInsectViewModel(
    private val captureTask: CaptureIdentifyInsectTask?,
    private val identifyInsectSnapTipsInteractor: IIdentifyInsectSnapTipsInteractor,
    cameraInteractor: ICameraInteractor,
    private val appStateRepository: IAppStateRepository,
    locationRepository: ILocationRepository,
    private val imageRepository: IImageRepository,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    identifyInsectFunctionProvider: IIdentifyInsectFunctionProvider,
    supportedImageSideProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    private val trackerCamera: ICameraIdentifyInsectTracker,
    private val trackerPhoto: IPhotoEventsTracker,
    trackerPermission: IPermissionEventsTracker,
) : BaseCameraViewModel(
    cameraInteractor,
    imageRepository,
    locationRepository,
    remoteConfigRepository,
    weatherInteractor,
    supportedImageSideProvider,
    galleryImageProvider,
    trackerPermission,
    trackerPhoto
), IIdentifyInsectFunctionProvider by identifyInsectFunctionProvider,
    IIdentifyInsectSnapTipsInteractor {

    /**
     * Overrides the base class flag with false, so this capture screen runs without location.
     */
    override val enableLocation = false

    /**
     * Read through to the interactor on every access, so onBackPressed always checks the
     * interactor's current tips state rather than a cached copy.
     */
    override val tipsShowingState: StateFlow<Boolean>
        get() = identifyInsectSnapTipsInteractor.tipsShowingState

    /**
     * Order matters here: the shown event is tracked first, then recognition data is requested
     * once up front, and only later requests come from the network collector.
     */
    init {
        trackScreenShown()
        doInitializeRecognitionData()
        collectNetworkState()
    }

    /**
     * Collects in viewModelScope for the life of the view model. Every emission equal to AVAILABLE
     * runs the initialization again, so repeated AVAILABLE values cause repeated calls.
     */
    private fun collectNetworkState() {
        viewModelScope.launch {
            appStateRepository.networkStateUpdates
                .filter { it == NetworkState.AVAILABLE }
                .collect { doInitializeRecognitionData() }
        }
    }

    /**
     * A getter, not a stored value: each read asks the repository for a new empty file in the
     * recognition directory, and the result may be null.
     */
    override val fileForSaving: File?
        get() = imageRepository.createNewEmptyImageFile(
            imageFileDir = ImageFileDir.RECOGNITION
        )

    private fun openInsectResultScreen(
        userImageId: Long,
        throwable: Throwable? = null
    ) {
        // The popUpTo list names both the result destination and this capture destination, with
        // inclusive set, for the base navigateTo to apply.
        navigateTo(
            actionId = R.id.action_captureIdentifyInsectFragment_to_identifyInsectResultFragment,
            args = IdentifyInsectResultFragment.buildArgs(userImageId, testError = throwable),
            popUpTo = listOf(
                R.id.identifyInsectResultFragment,
                R.id.captureIdentifyInsectFragment
            ),
            inclusive = true
        )
    }

    /**
     * Exhaustive when with no else branch, so a new Source value will not compile until it is
     * given a tracker mode.
     */
    private fun CaptureIdentifyInsectTask.Source.toAnalytics(): ICameraIdentifyInsectTracker.Mode {
        return when (this) {
            CaptureIdentifyInsectTask.Source.HOME -> ICameraIdentifyInsectTracker.Mode.Home
            CaptureIdentifyInsectTask.Source.CAROUSEL_ERROR -> ICameraIdentifyInsectTracker.Mode.CarouselError
            CaptureIdentifyInsectTask.Source.CAROUSEL_WRONG_RESULT -> ICameraIdentifyInsectTracker.Mode.CarouselWrongResult
        }
    }

    private fun trackActionClose() {
        trackerPhoto.trackActionClose()
    }

    /**
     * Nothing is tracked when the task or its source is null.
     */
    private fun trackScreenShown() {
        captureTask
            ?.source
            ?.let { trackerCamera.trackCameraShown(it.toAnalytics()) }
    }

    override fun navigateToProperDestination(
        imageIds: List<Long>,
        isNeedToCropImage: Boolean,
        fromGallery: Boolean
    ) {
        // Only the first id is used; an empty list makes first() throw NoSuchElementException.
        val userImageId = imageIds.first()
        // Crop branch: passes the image id and gallery flag to the crop screen, and nothing is
        // tracked or identified here.
        if (isNeedToCropImage) {
            navigateTo(
                actionId = R.id.action_captureIdentifyInsectFragment_to_cropFragment,
                args = CropFragment.buildArgs(CropTask.IdentifyInsect(userImageId, fromGallery))
            )
        } else {
            // Light and zoom are read from the base state flows at the moment of the shot for the
            // photo-done event; the zoom value is converted to Float.
            val isLightOn = lightState.value == LightUi.ON
            val cameraZoom = zoomValue.value.toFloat()
            trackerPhoto.trackActionPhotoDoneInsect(
                lightOn = isLightOn,
                zoomValue = cameraZoom
            )

            // Identification starts before navigation, as a free camera recognition, and the
            // result screen is then opened for the same image id.
            doStartIdentifyInsect(
                userImageId,
                source = IRecognitionInteractor.Source.CAMERA,
                recognitionType = IRecognitionInteractor.RecognitionType.ALWAYS_FREE
            )
            openInsectResultScreen(userImageId)
        }
    }

    override fun onBackPressed() {
        // While tips are visible, back only dismisses them: no close is tracked and no back
        // navigation happens.
        if (tipsShowingState.value) {
            onTipsDismissed()
            return
        }
        trackActionClose()

        navigateBack()
    }

    override fun onLastImageClicked() {
        trackerCamera.trackLastImageClickedIdentifyInsect()
    }

    override fun onTipsDismissed() {
        identifyInsectSnapTipsInteractor.onTipsDismissed()
    }

    fun onTipsIconClicked() {
        showSnapTips()
    }

    /**
     * Passes 0L as the image id together with the throwable, which the result screen receives as
     * testError.
     */
    fun openInsectResultScreenWithError(throwable: Throwable) {
        openInsectResultScreen(
            userImageId = 0L,
            throwable = throwable
        )
    }

    /**
     * Forwarded to the injected interactor, which also owns the tipsShowingState read by this view
     * model.
     */
    override fun showSnapTips() {
        identifyInsectSnapTipsInteractor.showSnapTips()
    }
}
