/*
 * Drives the diagnose camera screen on top of the shared camera view model. It supplies the save
 * file and reports screen and photo analytics. A captured image goes either to cropping or
 * straight into a condition-based diagnosis followed by the result screen. Snap-tip state and
 * actions are forwarded by hand to the injected tips interactor, while the diagnose function
 * provider's members come in through interface delegation. Recognition data is initialized once at
 * construction and again on each AVAILABLE network emission. The optional task supplies the
 * analytics source and the favorite id passed to both the crop and result routes.
 */
package org.belrelix.wtplant.app.view.capture.diagnosing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ICameraDiagnosingTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.IDiagnoseFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IDiagnoseSnapTipsInteractor
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.capture.base.LightUi
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultFragment
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.io.File

class CaptureDiagnoseViewModel(
    private val cameraCaptureTypeTask: CaptureDiagnoseTask?,
    private val diagnoseSnapTipsInteractor: IDiagnoseSnapTipsInteractor,
    interactor: ICameraInteractor,
    private val appStateRepository: IAppStateRepository,
    private val imageRepository: IImageRepository,
    locationRepository: ILocationRepository,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    functionProvider: IDiagnoseFunctionProvider,
    supportedImageSideProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    private val cameraDiagnosingTracker: ICameraDiagnosingTracker,
    permissionEventsTracker: IPermissionEventsTracker,
    private val photoEventsTracker: IPhotoEventsTracker,
) : BaseCameraViewModel(
    interactor,
    imageRepository,
    locationRepository,
    remoteConfigRepository,
    weatherInteractor,
    supportedImageSideProvider,
    galleryImageProvider,
    permissionEventsTracker,
    photoEventsTracker
), IDiagnoseFunctionProvider by functionProvider, IDiagnoseSnapTipsInteractor {

    /**
     * Runs at construction in this order: the shown event is sent first, then recognition data is
     * prepared, then the network collector starts in viewModelScope, so collection stops when the
     * view model is cleared.
     */
    init {
        trackScreenShown()
        doInitializeRecognitionData()
        collectNetworkState()
    }

    // Re-initializes recognition data whenever the network becomes available again.
    private fun collectNetworkState() {
        // Null states are dropped and only AVAILABLE passes, so losing the network triggers
        // nothing, and each later AVAILABLE emission runs the initialization again.
        viewModelScope.launch {
            appStateRepository.networkStateUpdates
                .filterNotNull()
                .filter { it == NetworkState.AVAILABLE }
                .collect { doInitializeRecognitionData() }
        }
    }

    override val enableLocation: Boolean
        get() = true

    /**
     * This is a getter, so each read asks the image repository for a fresh empty file in the
     * recognition directory instead of reusing one.
     */
    override val fileForSaving: File?
        get() = imageRepository.createNewEmptyImageFile(ImageFileDir.RECOGNITION)

    override val tipsShowingState: StateFlow<Boolean>
        get() = diagnoseSnapTipsInteractor.tipsShowingState

    override fun navigateToProperDestination(imageIds: List<Long>, isNeedToCropImage: Boolean, fromGallery: Boolean) {
        // Only the first id is used, and first() throws NoSuchElementException on an empty list,
        // so callers must pass at least one id.
        val imageId = imageIds.first()
        if (isNeedToCropImage) {
            // The favorite id is null when there is no task or the task carries none; the crop
            // screen gets it together with the gallery flag.
            val crop = CropTask.Diagnosing(imageId, cameraCaptureTypeTask?.favoriteId, fromGallery)
            navigateTo(
                actionId = R.id.action_captureDiagnoseFragment_to_cropFragment,
                args = CropFragment.buildArgs(crop)
            )
        } else {
            // Flash counts as on only for LightUi.ON, and zoom is reported as a Float converted
            // from the current zoomValue.
            val flashOn = lightState.value == LightUi.ON
            photoEventsTracker.trackActionPhotoDoneDiagnose(
                lightOn = flashOn,
                zoomValue = zoomValue.value.toFloat()
            )
            // The diagnosis is started before navigating, so the camera-sourced, condition-type
            // recognition is already requested when the result screen opens.
            doStartDiagnosticPlant(
                imageId = imageId,
                source = IRecognitionInteractor.Source.CAMERA,
                recognitionType = IRecognitionInteractor.RecognitionType.BY_CONDITION
            )
            openDiagnoseResultScreen(imageId)
        }
    }

    private fun openDiagnoseResultScreen(userImageId: Long) {
        // Gets the same favorite id as the crop route, and passes both the result and capture
        // destinations as popUpTo targets with inclusive set.
        navigateTo(
            actionId = R.id.action_captureDiagnoseFragment_to_diagnosingResultFragment,
            DiagnosingResultFragment.buildArgsFromDiagnosing(
                plantImageId = userImageId,
                favoriteId = cameraCaptureTypeTask?.favoriteId
            ),
            popUpTo = listOf(R.id.diagnosingResultFragment, R.id.captureDiagnoseFragment),
            inclusive = true
        )
    }

    override fun onBackPressed() {
        // While tips are visible, back only dismisses them; the close event and back navigation
        // happen only when back is pressed with the tips hidden.
        if (tipsShowingState.value) {
            onTipsDismissed()
        } else {
            trackActionClose()
            navigateBack()
        }
    }

    override fun onLastImageClicked() {
        cameraDiagnosingTracker.trackLastImageClickedDiagnose()
    }

    override fun onTipsDismissed() {
        diagnoseSnapTipsInteractor.onTipsDismissed()
    }

    fun onTipsIconClicked() {
        showSnapTips()
    }

    override fun showSnapTips() {
        diagnoseSnapTipsInteractor.showSnapTips()
    }

    private fun trackActionClose() {
        photoEventsTracker.trackActionClose()
    }

    private fun trackScreenShown() {
        // Nothing is tracked when the task or its source is null.
        cameraCaptureTypeTask?.source?.let { source ->
            cameraDiagnosingTracker.trackCameraShown(mode = source.toAnalytics())
        }
    }

    private fun CaptureDiagnoseTask.Source.toAnalytics(): ICameraDiagnosingTracker.Mode {
        // This when has no else branch, so a new Source entry will not compile until it is given a
        // mode; OBJECT_INFO is reported as PlantCard.
        return when (this) {
            CaptureDiagnoseTask.Source.HOME -> ICameraDiagnosingTracker.Mode.Home
            CaptureDiagnoseTask.Source.DIAGNOSE -> ICameraDiagnosingTracker.Mode.Diagnose
            CaptureDiagnoseTask.Source.DIAGNOSE_ERROR -> ICameraDiagnosingTracker.Mode.DiagnoseError
            CaptureDiagnoseTask.Source.HISTORY -> ICameraDiagnosingTracker.Mode.History
            CaptureDiagnoseTask.Source.OBJECT_INFO -> ICameraDiagnosingTracker.Mode.PlantCard
            CaptureDiagnoseTask.Source.SHORTCUT -> ICameraDiagnosingTracker.Mode.Shortcut
            CaptureDiagnoseTask.Source.DEEP_LINK -> ICameraDiagnosingTracker.Mode.DeepLink
        }
    }
}
