/*
 * Drives the crop screen. On creation it loads the image's file path and the minimal supported
 * image side, and publishes them as one CropUi on a replaying shared flow. On crop it scales the
 * selector rectangle from displayed pixels to the stored image's pixels and saves it as the
 * image's crop region. It then either starts or retries recognition and opens the result screen,
 * or replaces a favorite's photo and pops back. The router is assigned from outside, and without
 * it the router-based navigation does nothing.
 */
package org.belrelix.wtplant.app.view.capture.crop

import android.graphics.Rect
import android.util.Size
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ICropEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.capture.TaskForInvoke
import org.belrelix.wtplant.app.view.capture.crop.model.CropUi
import org.belrelix.wtplant.app.view.capture.result.CaptureResultFragment
import org.belrelix.wtplant.app.view.support.Router
import org.belrelix.wtplant.app.view.util.getImageSize
import org.belrelix.wtplant.app.view.util.getMinSide
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class CropViewModel(
    private val cropTask: CropTask,
    private val dispatchersProvider: IDispatchersProvider,
    private val recognitionInteractor: IRecognitionInteractor,
    private val imageRepository: IImageRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val trackerCrop: ICropEventsTracker,
    private val trackerCard: ICardEventsTracker,
) : BaseViewModel() {
    /**
     * With replay 1, late collectors still get the loaded CropUi, and onCropClicked's first()
     * waits until init has emitted it.
     */
    private val cropUiSharedFlow = MutableSharedFlow<CropUi>(replay = 1)
    val cropUiUpdate: SharedFlow<CropUi> = cropUiSharedFlow.asSharedFlow()
    var router: Router? = null

    init {
        viewModelScope.launch(dispatchersProvider.io) {
            // Each flowOf holds one value, computed when init runs on the io dispatcher, so
            // combine emits exactly one CropUi.
            combine(
                flowOf(imageRepository.getById(cropTask.imageId)),
                flowOf(recognitionInteractor.minimalSupportedImageSide)
            ) { file, minSide ->
                CropUi(
                    filePath = file?.filePath,
                    minimalSupportedImageSide = minSide,
                )
            }.collect {
                cropUiSharedFlow.emit(it)
            }
        }
    }

    fun onScreenShown() = Unit

    fun onCloseClicked() {
        // Bundle.getLong gives a non-null Long, so navigateBack runs only when the router is null
        // or has no result for the crop fragment.
        router?.getResult(R.id.cropFragment)
            ?.getLong("recognized_image_id")
            ?.let(this::openRecognitionScreen)
            ?: navigateBack()
    }

    private fun openRecognitionScreen(fileId: Long) {
        navigateTo(
            action = R.id.action_cropFragment_to_captureResultFragment,
            args = CaptureResultFragment.buildArgs(fileId)
        )
    }

    fun onCropClicked(
        imageSize: Size,
        selectorRect: Rect,
    ) {
        viewModelScope.launch(dispatchersProvider.io) {
            val uiModel = cropUiSharedFlow.first()
            // A missing file path ends the crop silently: nothing is saved and there is no
            // navigation.
            val basePixels = getMinSide(size = getImageSize(uiModel.filePath ?: return@launch))
            // Scale factor from the displayed image to the stored one
            val coefficient = (basePixels + 1) / getMinSide(size = imageSize)
            // Copying keeps the caller's selectorRect unchanged while its edges are scaled.
            val croppedRect = Rect(selectorRect).apply {
                top *= coefficient
                left *= coefficient
                right *= coefficient
                bottom *= coefficient
            }
            // The crop region is saved under the image id before either task runs, whichever
            // branch follows.
            imageRepository.setCropRegion(cropTask.imageId, croppedRect.toDomain())
            when (cropTask) {
                is CropTask.Recognition -> runRecognitionTask(cropTask)
                is CropTask.ChangeFavoritePhoto -> runChangeFavoritePhotoTask(cropTask)
            }
        }
    }

    /**
     * Crop starts a fresh identification from the gallery source, while ReCrop retries recognition
     * for the same image. Both then open the result screen marked as coming from crop.
     */
    private fun runRecognitionTask(recognition: CropTask.Recognition) {
        when (recognition) {
            is CropTask.Recognition.Crop -> {
                recognitionInteractor.doStartIdentifyPlant(
                    imageId = recognition.imageId,
                    source = IRecognitionInteractor.Source.GALLERY,
                    recognitionType = recognition.toRecognitionType(),
                )
            }

            is CropTask.Recognition.ReCrop -> {
                recognitionInteractor.doTryAgainRecognition(recognition.imageId)
            }
        }
        navigateTo(
            action = R.id.action_cropFragment_to_captureResultFragment,
            args = CaptureResultFragment.buildArgs(
                imageId = recognition.imageId,
                addToMyYard = recognition.addToMyYard,
                fromCrop = true,
            )
        )
    }

    private fun Rect.toDomain(): CropRegion = CropRegion(
        left = left,
        top = top,
        right = right,
        bottom = bottom
    )

    fun onRetakeClicked() {
        // cropTask is a private val, so the smart cast to Recognition allows reading addToMyYard.
        val asAddOne = cropTask is CropTask.Recognition && cropTask.addToMyYard
        navigateTo(
            action = R.id.action_cropFragment_to_captureFragment,
            args = bundleOf(
                "task for invoke" to TaskForInvoke.Recognition(addToMyYard = asAddOne),
                "repick from gallery" to true,
            )
        )
    }

    /**
     * Images being added to the yard are always recognized free; otherwise the interactor decides
     * by its own condition.
     */
    private fun CropTask.Recognition.toRecognitionType() = when (addToMyYard) {
        true -> IRecognitionInteractor.RecognitionType.ALWAYS_FREE
        false -> IRecognitionInteractor.RecognitionType.BY_CONDITION
    }

    suspend fun runChangeFavoritePhotoTask(
        cropTask: CropTask.ChangeFavoritePhoto
    ) {
        favoriteRepository.updateUserImage(
            favoriteId = cropTask.favoriteId,
            localImageId = cropTask.imageId,
        )
        sinceBack()
    }

    /**
     * Navigation moves to the main dispatcher because callers run on io. If the reminder details
     * screen is not in the back stack, it falls back to the main screen.
     */
    suspend fun sinceBack() {
        withContext(dispatchersProvider.main) {
            router?.let {
                it.back(R.id.reminderDetailsFragment)
                    || it.back(R.id.mainFragment)
            }
        }
    }
}
