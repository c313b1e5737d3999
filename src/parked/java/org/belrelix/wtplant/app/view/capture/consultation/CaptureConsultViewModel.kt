package org.belrelix.wtplant.app.view.capture.consultation

import androidx.lifecycle.viewModelScope
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import org.belrelix.wtplant.app.analytics.trackers.ICameraConsultationTracker
import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IDiagnoseSnapTipsInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.capture.base.LightUi
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import org.belrelix.wtplant.app.view.util.ImageUi

class CaptureConsultViewModel(
    private val args: CaptureConsultArg,
    cameraInteractor: ICameraInteractor,
    internal val imageRepository: IImageRepository,
    locationRepository: ILocationRepository,
    private val diagnoseSnapTipsInteractor: IDiagnoseSnapTipsInteractor,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    supportedImageSideProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    trackerPermission: IPermissionEventsTracker,
    private val trackerCamera: ICameraConsultationTracker,
    private val trackerConsultation: IConsultationEventsTracker,
    private val trackerPhoto: IPhotoEventsTracker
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
),
    IDiagnoseSnapTipsInteractor by diagnoseSnapTipsInteractor {

    private val _btnDoneEnableState = MutableStateFlow(false)
    val btnDoneEnableState: StateFlow<Boolean> = _btnDoneEnableState.asStateFlow()

    private val _imageContainerState = MutableStateFlow(ImageContainer().apply {
        putAll(args.imageIds)
    })

    internal val _capturesState = MutableStateFlow<List<ImageUi>>(emptyList())
    val capturesState: StateFlow<List<ImageUi>> = _capturesState.asStateFlow()


    init {
        trackScreenShown()
        viewModelScope.launch {
            _imageContainerState.collect {
                val images = mutableListOf<ImageUi>()
                // A slot whose file is gone still yields NoImage, so the list keeps one entry per
                // slot and positions match clearByPosition.
                it.ids.forEach { id ->
                    val imageFile = imageRepository.getById(id)
                    images += if (imageFile != null) {
                        ImageUi.ImageComplex(ImageSource.Local(imageFile))
                    } else {
                        ImageUi.NoImage
                    }
                }
                _capturesState.emit(images)
                // Done is enabled as soon as at least one slot holds an id.
                _btnDoneEnableState.emit(it.haveImages())
            }
        }
    }

    private fun navigateBackWithPackedResult() {
        val resultValue = CaptureConsultResult(
            imageIds = _imageContainerState.value.ids.toList()
        )
        navigateBackWithResult(FragmentResult.Key.CaptureConsult, resultValue)
    }

    private fun trackActionClose() = trackerPhoto.trackActionClose()

    private fun trackActionPhotoDone(positionToInserted: Int) {
        if (positionToInserted != -1) {
            trackerPhoto.trackActionPhotoDoneConsult(
                lightOn = lightState.value == LightUi.ON,
                zoomValue = zoomValue.value,
                position = positionToInserted + 1
            )
        }
    }

    private fun trackScreenShown() {
        // The camera-shown event is sent only for the consultation source.
        if (args.source == Source.CONSULTATION) {
            trackerCamera.trackCameraShown(ICameraConsultationTracker.Mode.Consultation)
        }
    }

    override val enableLocation = false

    override val fileForSaving: File? get() = imageRepository.createNewEmptyImageFile(ImageFileDir.DIAGNOSING)

    override fun navigateToProperDestination(
        imageIds: List<Long>,
        isNeedToCropImage: Boolean,
        fromGallery: Boolean
    ) {
        viewModelScope.launch {
            val imageContainer = _imageContainerState.value
            var positionToInsert = -1

            // Ids fill empty slots in order. Once all three are taken, putByEmpty returns -1 and
            // later ids are dropped, so only the last insert's slot is tracked.
            imageIds.forEach { id ->
                positionToInsert = imageContainer.putByEmpty(id)
            }

            trackActionPhotoDone(positionToInserted = positionToInsert)

            // This emits the same mutated instance, which reaches collectors only because
            // ImageContainer.equals always returns false.
            _imageContainerState.emit(imageContainer)

            // Filling the third slot returns the result at once, without waiting for the done
            // button.
            if (imageContainer.isFull()) {
                navigateBackWithPackedResult()
            }
        }
    }

    override fun onBackPressed() {
        // When tips are showing, back only dismisses them and stays on the screen.
        if (tipsShowingState.value) {
            onTipsDismissed()
        } else {
            trackActionClose()
            navigateBack()
        }
    }

    override fun onTipsDismissed() = diagnoseSnapTipsInteractor.onTipsDismissed()

    override fun showSnapTips() = diagnoseSnapTipsInteractor.showSnapTips()

    fun onTipsIconClicked() = showSnapTips()

    fun onCaptureItemBtnClearClicked(position: Int) {
        viewModelScope.launch {
            val imageContainer = _imageContainerState.value
            imageContainer.clearByPosition(position)
            _imageContainerState.emit(imageContainer)
        }
    }

    fun onBtnDoneClicked() {
        navigateBackWithPackedResult()
    }

    override fun onLastImageClicked() {
        trackerCamera.trackLastImageClickedConsult()
    }

    fun onDisabledBtnDoneClicked() {
        trackerConsultation.trackViewDisAlert()
    }

    class ImageContainer {

        companion object {
            private const val NOT_INITIALIZED = -1L
        }

        /**
         * Three fixed slots. NOT_INITIALIZED marks an empty one, so a real id of -1 would read as
         * empty.
         */
        private val imageIds = mutableListOf(NOT_INITIALIZED, NOT_INITIALIZED, NOT_INITIALIZED)

        /**
         * Returns a fresh array, so callers cannot change the slots through it.
         */
        val ids get() = imageIds.toLongArray()

        fun isFull() = !imageIds.contains(NOT_INITIALIZED)

        fun haveImages() = imageIds.any { it != NOT_INITIALIZED }

        fun putByEmpty(id: Long): Int {
            // Returns the index of the filled slot, or -1 when none was empty and the id was not
            // stored.
            val emptyIdPosition = imageIds.indexOfFirst { id -> id == NOT_INITIALIZED }
            if (emptyIdPosition != -1) {
                imageIds[emptyIdPosition] = id
            }
            return emptyIdPosition
        }

        fun putAll(ids: List<Long>) {
            // Needs at least three ids or this throws IndexOutOfBoundsException. Ids past the
            // third are ignored.
            imageIds.indices.forEach { imageIds[it] = ids[it] }
        }

        fun clearByPosition(position: Int) {
            // The position must be 0 to 2.
            imageIds[position] = NOT_INITIALIZED
        }

        // Never equal, so re-emitting the same mutated container still reaches the StateFlow collectors
        override fun equals(other: Any?): Boolean = false

        /**
         * Hashes differ on every call, matching an equals that is never true, so a container is
         * useless as a hash key.
         */
        override fun hashCode(): Int = Random.nextInt()
    }
}
