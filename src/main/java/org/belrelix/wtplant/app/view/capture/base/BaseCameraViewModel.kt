/*
 * Backs a camera screen by exposing camera resolution, zoom, flashlight, the last gallery image
 * and one-shot events as flows, and by turning captured or picked images into saved image ids that
 * subclasses route through navigateToProperDestination. A capture starts in onCaptureClicked,
 * which emits the subclass's fileForSaving on outputFile. The UI writes the photo there and
 * reports back through onImageCaptureSaved, which attaches a location and saves the image.
 * Location updates start once in onHaveLocationPermission and stop in onCleared. Subclasses supply
 * enableLocation, fileForSaving and the navigation.
 */
package org.belrelix.wtplant.app.view.capture.base

import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.model.RequestPermissionLocationUi
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toImageLocalUi

/**
 * Delegating ISupportedImageSideProvider gives this class minimalSupportedImageSide, which
 * onImageSelected passes on as the minimum side for gallery imports.
 */
abstract class BaseCameraViewModel(
    private val cameraInteractor: ICameraInteractor,
    private val imageRepository: IImageRepository,
    private val locationRepository: ILocationRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val weatherInteractor: IWeatherInteractor,
    supportedImageSideProvider: ISupportedImageSideProvider,
    private val galleryImageProvider: IGalleryImageProvider,
    private val trackerPermission: IPermissionEventsTracker,
    private val trackerPhoto: IPhotoEventsTracker,
) : BaseViewModel(), ISupportedImageSideProvider by supportedImageSideProvider {

    /**
     * Read once when the ViewModel is constructed and never refreshed afterwards.
     */
    val hasFlashLightsSupport: Boolean = cameraInteractor.hasCameraFlashLight()

    private val _lastImage: MutableStateFlow<ImageUi> = MutableStateFlow(ImageUi.NoImage)
    val lastImage: StateFlow<ImageUi> = _lastImage.asStateFlow()

    private val _zoomValue = MutableStateFlow(ZOOM_MIN)
    val zoomValue: StateFlow<Float> = _zoomValue.asStateFlow()

    /**
     * This flow has no replay or buffer, so an emission made while nothing is collecting is
     * dropped rather than delivered later.
     */
    private val _imageTooSmallMessage = MutableSharedFlow<Boolean>()
    val imageTooSmallMessage: SharedFlow<Boolean> = _imageTooSmallMessage.asSharedFlow()

    private val _lightState = MutableStateFlow(LightUi.OFF)
    val lightState: StateFlow<LightUi> = _lightState.asStateFlow()

    /**
     * Like imageTooSmallMessage, this flow has no replay, so the capture file only reaches
     * collectors that are already subscribed.
     */
    private val _outputFile = MutableSharedFlow<File>()
    val outputFile: SharedFlow<File> = _outputFile.asSharedFlow()

    /**
     * Makes onHaveLocationPermission idempotent, so location updates and the weather refresh start
     * at most once per ViewModel.
     */
    private var hasLocationPermissions: Boolean = false

    abstract val enableLocation: Boolean

    abstract val fileForSaving: File?

    abstract fun navigateToProperDestination(
        imageIds: List<Long>,
        isNeedToCropImage: Boolean,
        fromGallery: Boolean
    )

    open fun onLastImageClicked() = Unit

    /**
     * Suspends until backCameraInfo yields its first non-null value, then maps it to a CameraUi.
     * The returned Deferred lives in viewModelScope and is cancelled with the ViewModel.
     */
    fun getCameraInfoAsync() = viewModelScope.async {
        cameraInteractor.backCameraInfo.filterNotNull().first().let { prepareCameraInfo(it) }
    }

    private suspend fun prepareCameraInfo(cameraInfo: ICameraInteractor.BackCameraInfo): CameraUi {
        val camera = when (cameraInfo) {
            // The early return skips the resolution choice below when no back camera is available.
            ICameraInteractor.BackCameraInfo.NotAvailable -> return CameraUi.NotAvailable
            is ICameraInteractor.BackCameraInfo.Available -> cameraInfo.camera
        }
        return when {
            // When the interactor reports a capture size under 960, the camera's minimum
            // resolution is used; otherwise its maximum resolution is used.
            cameraInteractor.isCaptureSizeLessThan960() -> camera.minResolution
            else -> camera.maxResolution
        }.toModelUi()
    }

    // The location permission request is shown on every fifth camera opening
    fun getStateRequestLocationPermissionsAsync() = viewModelScope.async {
        val result = when {
            // If the remote flag is off or the subclass disables location, the result is OFF no
            // matter what the counter holds.
            !remoteConfigRepository.getShowRequestLocation() || !enableLocation -> RequestPermissionLocationUi.OFF
            // With a counter of 0 or 10 the result is ON; with 7 it is ON_BUT_SKIP.
            cameraInteractor.getOpenedCameraCounter() % EVERY_FIFTH == 0 -> RequestPermissionLocationUi.ON
            else -> RequestPermissionLocationUi.ON_BUT_SKIP
        }
        result
    }


    fun loadLastImage() {
        _lastImage.value = lastImageUi()
    }

    private fun lastImageUi(): ImageUi {
        val imageUrl = galleryImageProvider.getLastImageFile()?.path
        return imageUrl.toImageLocalUi()
    }

    fun onCaptureClicked() {
        viewModelScope.launch {
            // If the subclass has no file to offer, an error alert is shown and nothing is
            // emitted.
            fileForSaving?.let {
                _outputFile.emit(it)
            } ?: showErrorAlert(IllegalStateException("Can't get image file for capture"))
        }
    }

    override fun onCleared() {
        // Stops the updates started in onHaveLocationPermission before the base class tears down
        // its own state.
        locationRepository.stopLocationUpdates()
        super.onCleared()
    }

    fun onHaveLocationPermission() {
        if (hasLocationPermissions) return
        hasLocationPermissions = true
        locationRepository.startLocationUpdates()
        weatherInteractor.trySilentUpdateLocation()
    }

    fun onImageCaptureSaved(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            // Prefers a live Available location, falls back to the last known location, and
            // otherwise records NotAvailable.
            val location = locationRepository.locationState.value as? Location.Available
                ?: locationRepository.getLastKnownLocation()
                ?: Location.NotAvailable

            val imageFile: ImageSourceFile = ImageSourceFile.createByCamera(
                file = file,
                location = location
            )
            val imageId: Long = imageRepository.saveImage(imageFile)
            // Runs on Dispatchers.IO, so subclass implementations of this method are called off
            // the main thread.
            navigateToProperDestination(
                imageIds = listOf(imageId),
                isNeedToCropImage = false,
                fromGallery = false
            )
        }
    }

    fun onImageSelected(items: List<Pair<Uri, String>>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Images that could not be saved (e.g. too small) come back as null ids
            val results = items.map { (uri, mimeType) ->
                imageRepository.saveImageFromUri(
                    uri = uri,
                    mimeType = mimeType,
                    minSupportedSideSize = minimalSupportedImageSide,
                )
            }
            // Suppose three items are picked and one is too small: two ids remain, navigation
            // happens with those two, and no message is shown.
            val ids = results.filterNotNull()
            when {
                ids.isNotEmpty() -> navigateToProperDestination(
                    imageIds = ids,
                    isNeedToCropImage = true,
                    fromGallery = true
                )
                // Reached only when every item failed. An empty selection matches neither branch
                // and does nothing.
                results.contains(null) -> showImageTooSmallMessage()
            }
        }
    }

    private fun showImageTooSmallMessage() {
        trackerPhoto.trackActionAlertTooSmall()
        // Launched separately because emit suspends, while this helper is a plain function.
        viewModelScope.launch { _imageTooSmallMessage.emit(true) }
    }

    fun onSkipRequestLocationPermissions() {
        // Incrementing the counter shifts which later openings satisfy the modulo test in
        // getStateRequestLocationPermissionsAsync.
        viewModelScope.launch { cameraInteractor.incrementOpenedCameraCounter() }
    }

    fun onZoomScale(value: Float) {
        // For example, 3.5 becomes 2 and 0.5 becomes 1.
        _zoomValue.value = value.coerceIn(ZOOM_MIN, ZOOM_MAX)
    }

    fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    fun toggleLights() {
        // update applies toggle atomically, so concurrent toggles are not lost.
        _lightState.update { it.toggle() }
    }

    fun onTrackEventCameraPermission(granted: Boolean) {
        trackerPermission.trackEventPermissionCamera(granted)
    }

    fun onTrackEventLocationPermission(granted: Boolean) {
        trackerPermission.trackEventPermissionLocation(granted)
    }

    fun onTrackEventMediaPermission(granted: Boolean) {
        trackerPermission.trackEventPermissionMedia(granted)
    }

    companion object {
        /**
         * Used as the modulus for the opened-camera counter.
         */
        private const val EVERY_FIFTH = 5
        private const val ZOOM_MIN = 1f
        private const val ZOOM_MAX = 2f
    }
}
