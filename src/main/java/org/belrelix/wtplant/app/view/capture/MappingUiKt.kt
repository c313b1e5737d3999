/*
 * Converts data-layer camera, light and recognition models into UI models and builds the fixed
 * error states shown after a failed recognition. Each error property is a getter, so every read
 * builds a new Error or UploadImageError from string resources. The quality and no-plant errors
 * carry the take-photo annotation, the upload error carries upload-again, and the network error
 * carries none.
 */
package org.belrelix.wtplant.app.view.capture

import android.util.Size

import org.belrelix.wtplant.app.data.datasources.model.CameraInfo
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.view.capture.CaptureViewModel.Light
import org.belrelix.wtplant.app.view.capture.model.CameraUi
import org.belrelix.wtplant.app.view.capture.model.LightUi
import org.belrelix.wtplant.app.view.capture.model.RecognitionResultUi
import org.belrelix.wtplant.app.view.capture.model.RecognitionStateUi
import org.belrelix.wtplant.app.view.capture.model.TextActionUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.fullCdnUrl
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Annotation names set on error descriptions; the take-photo name is shared by every image-quality
 * error.
 */
private const val TAG_TAKE_PHOTO = "take_photo"
private const val TAG_UPLOAD_AGAIN = "upload_again"

/**
 * Wraps the resolution as an Android Size; bindCameraUseCases sets it as the capture target
 * resolution.
 */
fun CameraInfo.CameraResolution.toModelUi() = CameraUi.Available(
    resolution = Size(width, height)
)

/**
 * One-to-one mapping of the two light states.
 */
fun Light.toModelUi() = when (this) {
    Light.ON -> LightUi.ON
    Light.OFF -> LightUi.OFF
}

val noPlantError: RecognitionStateUi.Error
    get() = RecognitionStateUi.Error(
        title = toTextUi(R.string.recognition_result_not_plant_title),
        description = TextActionUi(
            text = toTextUi(R.string.recognition_result_not_plant_message),
            annotationName = TAG_TAKE_PHOTO
        )
    )

val blurError: RecognitionStateUi.Error
    get() = RecognitionStateUi.Error(
        title = toTextUi(R.string.recognition_result_blurred_title),
        description = TextActionUi(
            text = toTextUi(R.string.recognition_result_blurred_message),
            annotationName = TAG_TAKE_PHOTO
        ),
    )

val imageIsSmallError: RecognitionStateUi.Error
    get() = RecognitionStateUi.Error(
        title = toTextUi(R.string.recognition_result_image_small_title),
        description = TextActionUi(
            text = toTextUi(R.string.recognition_result_image_small_message),
            annotationName = TAG_TAKE_PHOTO
        ),
    )

val imageIsLightError: RecognitionStateUi.Error
    get() = RecognitionStateUi.Error(
        title = toTextUi(R.string.recognition_result_light_title),
        description = TextActionUi(
            text = toTextUi(R.string.recognition_result_light_message),
            annotationName = TAG_TAKE_PHOTO
        ),
    )

val imageIsDarkError: RecognitionStateUi.Error
    get() = RecognitionStateUi.Error(
        title = toTextUi(R.string.recognition_result_dark_title),
        description = TextActionUi(
            text = toTextUi(R.string.recognition_result_dark_message),
            annotationName = TAG_TAKE_PHOTO
        ),
    )

/**
 * No annotation name is passed, so this description uses the TextActionUi default for it.
 */
val networkUnavailableError: RecognitionStateUi.UploadImageError
    get() = RecognitionStateUi.UploadImageError(
        title = toTextUi(R.string.error_no_internet_connection_title),
        description = TextActionUi(
            text = toTextUi(R.string.error_no_internet_connection_text),
        ),
    )

val imageUploadError: RecognitionStateUi.UploadImageError
    get() = RecognitionStateUi.UploadImageError(
        title = toTextUi(R.string.recognition_image_upload_error_title),
        description = TextActionUi(
            text = toTextUi(R.string.recognition_image_upload_error_message),
            annotationName = TAG_UPLOAD_AGAIN
        ),
    )

/**
 * Merges a recognition result with the identification that produced it: ids come from both, names
 * come from the optional dynamic data, and a missing image URL becomes ImageUi.NoImage.
 */
fun RecognitionResult.toModelUi(recognition: IdentificationResult) =
    RecognitionResultUi(
        id = id,
        trackingId = recognition.trackingId,
        serverImageId = recognition.serverImageId,
        serverId = serverObjectId,
        name = dynamicData?.botanicalName,
        commonNames = dynamicData?.commonNames,
        image = image?.fullCdnUrl()?.let(ImageUi::ImageRemote) ?: ImageUi.NoImage,
        ref = ref,
        ref2 = ref2,
    )
