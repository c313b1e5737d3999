/*
 * Maps a recognition failure to an error state for the results UI. Photo-quality and not-a-plant
 * errors become RecognizeError with a retake-the-photo button. Network, upload and unrecognised
 * errors become OtherError with a try-again button, except HttpExceptionNoRetry, which gets no
 * button. Every state uses the same yellow image background and orange button color; only the
 * image, title and message vary. The type parameter T lets one mapping serve a RecognitionStateUi
 * of any payload type.
 */
package org.belrelix.wtplant.app.view.results

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.view.results.RecognitionStateUi.Error.ErrorUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

object RecognitionErrors {

    /**
     * Matched by type. For example, RecognitionImageIsDarkError gives a RecognizeError with the
     * dark image, the dark title and message, and a retake button. A null throwable or any
     * unlisted type reaches the else branch and becomes the generic upload error with its button.
     */
    fun <T> mapToPlantErrorUi(throwable: Throwable?): RecognitionStateUi<T> = when (throwable) {
        is IRecognitionInteractor.RecognitionImageIsBlurredError -> getBlurError()
        is IRecognitionInteractor.RecognitionImageIsSmallError -> getImageIsSmallError()
        is IRecognitionInteractor.RecognitionImageIsLightError -> getImageIsLightError()
        is IRecognitionInteractor.RecognitionImageIsDarkError -> getImageIsDarkError()
        is IRecognitionInteractor.RecognitionNotPlantError -> getNotPlantError()
        is IRecognitionInteractor.RecognitionNetworkUnavailable -> getNetworkUnavailableError()
        is IRecognitionInteractor.RecognitionImageUploadFailedError -> getImageUploadError()
        is IRecognitionInteractor.HttpExceptionNoRetry -> getImageUploadError(isButtonVisible = false)
        else -> getImageUploadError()
    }

    private fun <T> getBlurError() = recognizeErrorUi<T>(
        img = R.drawable.img_recognition_plant_error_blurry,
        bgColor = R.color.identification_error_bg_yellow,
        title = R.string.recognition_result_image_blurry_title.toTextUi(),
        message = R.string.recognition_result_image_blurry_message.toTextUi()
    )

    private fun <T> getImageIsSmallError() = recognizeErrorUi<T>(
        img = R.drawable.img_recognition_plant_error_small,
        bgColor = R.color.identification_error_bg_yellow,
        title = R.string.recognition_result_image_small_title.toTextUi(),
        message = R.string.recognition_result_image_small_message.toTextUi()
    )

    private fun <T> getImageIsLightError() = recognizeErrorUi<T>(
        img = R.drawable.img_recognition_plant_error_bright,
        bgColor = R.color.identification_error_bg_yellow,
        title = R.string.recognition_result_image_bright_title.toTextUi(),
        message = R.string.recognition_result_image_bright_message.toTextUi()
    )

    private fun <T> getImageIsDarkError() = recognizeErrorUi<T>(
        img = R.drawable.img_recognition_plant_error_dark,
        bgColor = R.color.identification_error_bg_yellow,
        title = R.string.recognition_result_image_dark_title.toTextUi(),
        message = R.string.recognition_result_image_dark_message.toTextUi()
    )

    private fun <T> getNotPlantError() = recognizeErrorUi<T>(
        img = R.drawable.img_recognition_plant_error_not_a_plant,
        bgColor = R.color.identification_error_bg_yellow,
        title = R.string.recognition_result_not_plant_title.toTextUi(),
        message = R.string.recognition_result_not_plant_message.toTextUi()
    )

    /**
     * isButtonVisible defaults to true; only the HttpExceptionNoRetry branch passes false.
     */
    private fun <T> getImageUploadError(isButtonVisible: Boolean = true) = otherErrorUi<T>(
        img = R.drawable.img_recognition_error_other,
        bgColor = R.color.identification_error_bg_yellow,
        title = R.string.recognition_result_image_upload_error_title.toTextUi(),
        message = R.string.recognition_result_image_upload_error_message.toTextUi(),
        isButtonVisible = isButtonVisible,
    )

    /**
     * Shares the generic image with the upload error but has its own no-connection texts, and it
     * always has a button.
     */
    private fun <T> getNetworkUnavailableError() = otherErrorUi<T>(
        img = R.drawable.img_recognition_error_other,
        bgColor = R.color.identification_error_bg_yellow,
        title = R.string.error_no_internet_connection_title.toTextUi(),
        message = R.string.error_no_internet_connection_text.toTextUi()
    )

    /**
     * Builds a RecognizeError. The button is always present, with the retake-the-photo text and
     * the orange color, whatever the caller passes.
     */
    private fun <T> recognizeErrorUi(
        @DrawableRes img: Int,
        @ColorRes bgColor: Int,
        title: TextUi,
        message: TextUi,
    ) = RecognitionStateUi.Error.RecognizeError<T>(
        ErrorUi(
            imageRes = img,
            imageBgColorRes = bgColor,
            title = title,
            description = message,
            button = ErrorUi.ErrorButtonUi(
                R.string.recognition_retake_the_photo.toTextUi(),
                R.color.identification_error_button_orange
            )
        )
    )

    /**
     * Builds an OtherError. The only button on offer is try-again, and it is present only when
     * isButtonVisible is true.
     */
    private fun <T> otherErrorUi(
        @DrawableRes img: Int,
        @ColorRes bgColor: Int,
        title: TextUi,
        message: TextUi,
        isButtonVisible: Boolean = true,
    ) = RecognitionStateUi.Error.OtherError<T>(
        ErrorUi(
            imageRes = img,
            imageBgColorRes = bgColor,
            title = title,
            description = message,
            button = if (isButtonVisible) {
                ErrorUi.ErrorButtonUi(
                    R.string.try_again.toTextUi(),
                    R.color.identification_error_button_orange
                )
            } else {
                // A null button is how this mapper marks an error state with no action to offer.
                null
            }
        )
    )
}
