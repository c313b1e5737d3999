/*
 * Maps a recognition failure to the error state shown on the stone results, choosing the
 * illustration, background colour, title, description and button for each known error type.
 * mapToStoneErrorUi is the public entry point. It calls one private get…Error builder, and each
 * builder delegates to recognizeErrorUi or otherErrorUi. Those two wrap an ErrorUi in a
 * RecognizeError or an OtherError. Photo problems become RecognizeError with a retake button,
 * while network, upload and unknown failures become OtherError with an optional try-again button.
 */
package org.belrelix.wtplant.app.view.results.stone

import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

object RecognitionErrors {
    /**
     * T is not used by any builder. It only lets the caller get the error as whatever
     * RecognitionStateUi<T> its state needs.
     */
    fun <T> mapToStoneErrorUi(throwable: Throwable?): RecognitionStateUi<T> {
        // RecognitionNotPlantError is shown as the not-a-stone error. A null throwable, or any
        // type not listed, falls to else and gets the upload error with its try-again button. Only
        // HttpExceptionNoRetry gets that error with no button.
        return when (throwable) {
            is IRecognitionInteractor.RecognitionImageIsBlurredError -> getBlurError()
            is IRecognitionInteractor.RecognitionImageIsSmallError -> getImageIsSmallError()
            is IRecognitionInteractor.RecognitionImageIsLightError -> getImageIsLightError()
            is IRecognitionInteractor.RecognitionImageIsDarkError -> getImageIsDarkError()
            is IRecognitionInteractor.RecognitionNotPlantError -> getNotStoneError()
            is IRecognitionInteractor.RecognitionNetworkUnavailable -> getNetworkUnavailableError()
            is IRecognitionInteractor.RecognitionImageUploadFailedError -> getImageUploadError()
            is IRecognitionInteractor.HttpExceptionNoRetry -> getImageUploadError(false)
            else -> getImageUploadError()
        }
    }

    /**
     * Wrong-subject error, built as RecognizeError so it offers the retake button like the
     * photo-quality errors.
     */
    private fun <T> getNotStoneError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_error_not_a_stone,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_not_stone_title.toTextUi(),
            description = R.string.recognition_result_not_stone_message.toTextUi(),
        )
    }

    /**
     * Uses the generic error picture and always keeps its try-again button, since otherErrorUi's
     * default is used.
     */
    private fun <T> getNetworkUnavailableError(): RecognitionStateUi.Error.OtherError<T> {
        return otherErrorUi(
            imageRes = R.drawable.img_recognition_error_other,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.error_no_internet_connection_title.toTextUi(),
            description = R.string.error_no_internet_connection_text.toTextUi(),
        )
    }

    /**
     * Shared by three branches of mapToStoneErrorUi. The upload failure and the fallback keep the
     * default true, and HttpExceptionNoRetry passes false.
     */
    private fun <T> getImageUploadError(isButtonVisible: Boolean = true): RecognitionStateUi.Error.OtherError<T> {
        return otherErrorUi(
            imageRes = R.drawable.img_recognition_error_other,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_upload_error_title.toTextUi(),
            description = R.string.recognition_result_image_upload_error_message.toTextUi(),
            isButtonVisible = isButtonVisible,
        )
    }

    /**
     * The four photo-quality builders (blurry, dark, bright and small) each use their own stone
     * illustration. All of them share the yellow background and produce RecognizeError.
     */
    private fun <T> getBlurError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_stone_error_blurry,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_blurry_title.toTextUi(),
            description = R.string.recognition_result_image_blurry_message.toTextUi()
        )
    }

    private fun <T> getImageIsDarkError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_stone_error_dark,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_dark_title.toTextUi(),
            description = R.string.recognition_result_image_dark_message.toTextUi()
        )
    }

    private fun <T> getImageIsLightError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_stone_error_bright,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_bright_title.toTextUi(),
            description = R.string.recognition_result_image_bright_message.toTextUi()
        )
    }

    private fun <T> getImageIsSmallError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_stone_error_small,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_small_title.toTextUi(),
            description = R.string.recognition_result_image_small_message.toTextUi()
        )
    }

    /**
     * Always attaches a button: it uses the retake-the-photo text and the orange colour, and
     * callers cannot remove it.
     */
    private fun <T> recognizeErrorUi(
        imageRes: Int,
        imageBgColorRes: Int,
        title: TextUi,
        description: TextUi
    ): RecognitionStateUi.Error.RecognizeError<T> {
        return RecognitionStateUi.Error.RecognizeError(
            RecognitionStateUi.Error.ErrorUi(
                imageRes = imageRes,
                imageBgColorRes = imageBgColorRes,
                title = title,
                description = description,
                button = RecognitionStateUi.Error.ErrorUi.ErrorButtonUi(
                    text = R.string.recognition_retake_the_photo.toTextUi(),
                    bgColor = R.color.identification_error_button_orange,
                )
            )
        )
    }
    /**
     * Same ErrorUi fields as recognizeErrorUi, but the button uses try-again text and can be left
     * out.
     */
    private fun <T> otherErrorUi(
        imageRes: Int,
        imageBgColorRes: Int,
        title: TextUi,
        description: TextUi,
        isButtonVisible: Boolean = true,
    ): RecognitionStateUi.Error.OtherError<T> {
        return RecognitionStateUi.Error.OtherError(
            RecognitionStateUi.Error.ErrorUi(
                imageRes = imageRes,
                imageBgColorRes = imageBgColorRes,
                title = title,
                description = description,
                button = if (isButtonVisible) {
                    RecognitionStateUi.Error.ErrorUi.ErrorButtonUi(
                        text = R.string.try_again.toTextUi(),
                        bgColor = R.color.identification_error_button_orange,
                    )
                } else {
                    // When isButtonVisible is false, the ErrorUi carries no button object at all.
                    null
                },
            )
        )
    }
}
