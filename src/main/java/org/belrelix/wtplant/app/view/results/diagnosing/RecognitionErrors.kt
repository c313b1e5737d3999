/*
 * Turns a recognition failure into the error state the diagnosing screen shows.
 * mapToDiagnosingErrorUi picks a builder by the throwable's type. The builder fills a shared
 * ErrorUi through recognizeErrorUi or otherErrorUi. Image-quality and not-a-plant failures become
 * RecognizeError with a retake-photo button. Network, upload and unmatched failures become
 * OtherError with a try-again button, or no button. Every error uses the yellow image background
 * and the orange button colour.
 */
package org.belrelix.wtplant.app.view.results.diagnosing

import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

object RecognitionErrors {
    /**
     * T is not used in the body; it is inferred at the call in mapToDiagnosingErrorUi, so the same
     * error fits a RecognitionStateUi of any content type.
     */
    private fun <T> getBlurError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_diagnosing_plant_error_blurry,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_blurry_title.toTextUi(),
            description = R.string.recognition_result_image_blurry_message.toTextUi()
        )
    }

    private fun <T> getImageIsDarkError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_diagnosing_plant_error_dark,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_dark_title.toTextUi(),
            description = R.string.recognition_result_image_dark_message.toTextUi()
        )
    }

    private fun <T> getImageIsLightError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_diagnosing_plant_error_bright,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_bright_title.toTextUi(),
            description = R.string.recognition_result_image_bright_message.toTextUi()
        )
    }

    private fun <T> getImageIsSmallError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_diagnosing_plant_error_small,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_small_title.toTextUi(),
            description = R.string.recognition_result_image_small_message.toTextUi()
        )
    }

    /**
     * The default keeps the try-again button; only the HttpExceptionNoRetry branch passes false.
     */
    private fun <T> getImageUploadError(isButtonVisible: Boolean = true): RecognitionStateUi.Error.OtherError<T> {
        return otherErrorUi(
            imageRes = R.drawable.img_recognition_error_other,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_upload_error_title.toTextUi(),
            description = R.string.recognition_result_image_upload_error_message.toTextUi(),
            isButtonVisible = isButtonVisible
        )
    }

    /**
     * Shares the upload error's image but has its own texts. It always has a try-again button
     * because it leaves isButtonVisible at its default.
     */
    private fun <T> getNetworkUnavailableError(): RecognitionStateUi.Error.OtherError<T> {
        return otherErrorUi(
            imageRes = R.drawable.img_recognition_error_other,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.error_no_internet_connection_title.toTextUi(),
            description = R.string.error_no_internet_connection_text.toTextUi()
        )
    }

    private fun <T> getNotPlantError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_diagnosing_plant_error_not_a_plant,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_not_plant_title.toTextUi(),
            description = R.string.recognition_result_not_plant_message.toTextUi()
        )
    }

    /**
     * Texts arrive already wrapped as TextUi, while the image and colour are resource ids passed
     * through unchanged.
     */
    private fun <T> otherErrorUi(
        imageRes: Int,
        imageBgColorRes: Int,
        title: TextUi,
        description: TextUi,
        isButtonVisible: Boolean = true
    ) : RecognitionStateUi.Error.OtherError<T> {
        // When isButtonVisible is false, button is null and the error shows no action at all.
        val ui = RecognitionStateUi.Error.ErrorUi(
            imageRes = imageRes,
            imageBgColorRes = imageBgColorRes,
            title = title,
            description = description,
            button = if (isButtonVisible) RecognitionStateUi.Error.ErrorUi.ErrorButtonUi(
                text = R.string.try_again.toTextUi(),
                bgColor = R.color.identification_error_button_orange
            ) else null,
        )
        // RecognizeError wraps an ErrorUi of the same shape, so this wrapper type is what sets
        // these failures apart from the image ones.
        return RecognitionStateUi.Error.OtherError(ui)
    }

    /**
     * Unlike otherErrorUi, this has no way to hide the button, so every recognize error offers a
     * retake.
     */
    private fun <T> recognizeErrorUi(
        imageRes: Int,
        imageBgColorRes: Int,
        title: TextUi,
        description: TextUi
    ) : RecognitionStateUi.Error.RecognizeError<T> {
        val ui = RecognitionStateUi.Error.ErrorUi(
            imageRes = imageRes,
            imageBgColorRes = imageBgColorRes,
            title = title,
            description = description,
            button = RecognitionStateUi.Error.ErrorUi.ErrorButtonUi(
                text = R.string.recognition_retake_the_photo.toTextUi(),
                bgColor = R.color.identification_error_button_orange
            ),
        )
        return RecognitionStateUi.Error.RecognizeError(ui)
    }

    fun <T> mapToDiagnosingErrorUi(throwable: Throwable?): RecognitionStateUi<T> {
        // Branches are tested top to bottom by runtime type. A null throwable or any type not
        // listed falls to else and gets the upload error with its button. For example, a
        // HttpExceptionNoRetry gets the upload texts with button null.
        return when (throwable) {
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
    }
}
