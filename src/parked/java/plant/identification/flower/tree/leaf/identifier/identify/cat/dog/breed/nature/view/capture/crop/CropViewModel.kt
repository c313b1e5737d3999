/*
 * Drives the crop screen. It loads the image named by the crop task and maps a crop drawn on the
 * scaled-down preview onto the original picture's pixels. It saves that region, then continues
 * with the task the screen was opened for. A recognition task records metrics, uploads a preview
 * and moves to the result screen; a favorite-photo task swaps a saved plant's photo and goes back.
 * All navigation goes through the nullable router, and onCropClicked needs image to have emitted
 * first.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.crop

import android.graphics.Rect
import android.util.Size

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.belrelix.wtplant.api.request.MetricsRequest
import org.belrelix.wtplant.database.model.Image

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.MetricKey
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.RecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.TaskForInvoke
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.getImageSize
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.getMinSide
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.keepSquareRectWithinImageBounds

class CropViewModel(
    private val cropTask: CropTask,
    private val imageRepository: ImageRepository,
    private val recognitionRepository: RecognitionRepository,
    private val favoriteRepository: FavoriteRepository,
    private val analytics: Analytics,
) : ViewModel() {
    /**
     * Set from outside the view model; every navigation call here is skipped while it is null.
     */
    var router: Router? = null

    /**
     * Loaded once on the IO dispatcher when first observed; its value stays null until then.
     */
    val image: LiveData<Image> = liveData(Dispatchers.IO) {
        emit(imageRepository.getById(cropTask.imageId))
    }

    private fun openRecognitionScreen(recognizedImageId: Long, recognizedTrackingId: String) {
        // Uses the same bundle keys as the navigation in runRecognitionTask, with a flag instead
        // of the add-to-yard and from_crop entries.
        val bundle = bundleOf(
            "image id from database" to recognizedImageId,
            "tracking id" to recognizedTrackingId,
            "back from camera" to true,
        )
        router?.navigate(R.id.action_cropFragment_to_captureResultFragment, bundle)
    }

    fun onCloseClicked() {
        // Bundle.getLong returns 0 for a missing key rather than null, so the id is null only when
        // there is no result bundle; a missing tracking id alone also leads to back.
        val resultBundle = router?.getResult(R.id.cropFragment)
        val recognizedImageId = resultBundle?.getLong("recognized_image_id")
        val recognizedTrackingId = resultBundle?.getString("recognized_tracking_id")

        if (recognizedImageId == null || recognizedTrackingId == null) {
            router?.back()
        } else {
            openRecognitionScreen(recognizedImageId, recognizedTrackingId)
        }
    }

    fun onCropClicked(loadedImageSize: Size, cropRegion: Rect) {
        val event = AnalyticsEvent.ACTION_CROP_DONE
        // If the image has not loaded yet, the tap does nothing.
        image.value?.let { image ->
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val originalImageSize = getImageSize(image.path)
                    // Scale the crop region from the loaded preview up to the original image
                    val downsamplingCoefficient =
                        (originalImageSize.getMinSide() + 1).toFloat() / loadedImageSize.getMinSide()
                    // With an original short side of 3000 and a preview short side of 1000, the
                    // factor is 3001/1000 = 3.001, so a left edge of 100 becomes 300 once toInt
                    // truncates 300.1.
                    val scaledToOriginal = Rect(cropRegion)
                        .apply {
                            // Rect(cropRegion) copies the caller's rect, so only the copy is
                            // rescaled.
                            top = (top * downsamplingCoefficient).toInt()
                            left = (left * downsamplingCoefficient).toInt()
                            right = (right * downsamplingCoefficient).toInt()
                            bottom = (bottom * downsamplingCoefficient).toInt()
                        }
                        .keepSquareRectWithinImageBounds(originalImageSize)
                    // Saved before the task branch, because withContext suspends until this write
                    // finishes, so both tasks run after the region is stored.
                    imageRepository.setCropRegion(cropTask.imageId, scaledToOriginal)
                }

                // Runs on viewModelScope's main dispatcher after the IO block returns.
                when (cropTask) {
                    is CropTask.Recognition -> runRecognitionTask(cropTask)
                    is CropTask.ChangeFavoritePhoto -> runChangeFavoritePhotoTask(cropTask)
                }
            }
        }
    }

    fun onRetakeClicked() {
        val event = AnalyticsEvent.ACTION_RETAKE_CROP_BTN
        val taskForInvoke = TaskForInvoke.Recognition()
        val bundle = bundleOf(
            "task for invoke" to taskForInvoke,
            "repick from gallery" to true
        )
        // Opens capture for a new recognition from the gallery, whatever the current crop task is.
        router?.navigate(R.id.action_cropFragment_to_captureFragment, bundle)
    }

    fun onScreenShown() {
        val event = AnalyticsEvent.VIEW_CROP_SCR
    }

    suspend fun runChangeFavoritePhotoTask(cropTask: CropTask.ChangeFavoritePhoto) {
        withContext(Dispatchers.IO) {
            // Points the favorite at the cropped image's id before navigating away.
            favoriteRepository.updateUserImage(cropTask.favoriteId, cropTask.imageId)
        }
        val event = AnalyticsEvent.ACTION_EDITPLANTCARDPHOTO_BTN

        // Tries to return to reminder details first; if that back call returns false, it returns
        // to main instead.
        router?.let { router ->
            if (!router.back(R.id.reminderDetailsFragment)) {
                router.back(R.id.mainFragment)
            }
        }
    }

    suspend fun runRecognitionTask(cropTask: CropTask.Recognition) {
        val trackingId = cropTask.trackingId

        // The start time and gallery source are recorded before the preview upload, all under the
        // same tracking id.
        recognitionRepository.addCurrentTimeMetric(trackingId, MetricKey.START_TIME)
        recognitionRepository.addMetric(trackingId, MetricKey.SOURCE, MetricsRequest.Source.GALLERY)
        recognitionRepository.uploadPreviewPhoto(trackingId, cropTask.imageId)

        // Passes the same image and tracking id on, so the result screen works with the
        // recognition started here.
        router?.navigate(
            R.id.action_cropFragment_to_captureResultFragment,
            bundleOf(
                "image id from database" to cropTask.imageId,
                "tracking id" to trackingId,
                "add to my yard" to cropTask.addToMyYard,
                "from_crop" to true
            )
        )
    }
}
