/*
 * Converts a recognition failure from the mushroom identification flow into the error state shown
 * on the results screen. It follows the same case mapping as the insect mapper but uses mushroom
 * drawables and not-a-mushroom texts. The public mapper matches the throwable's type and delegates
 * to private builders. These feed recognizeErrorUi for photo problems the user can fix by
 * retaking, and otherErrorUi for upload and network failures. Every builder here uses the same
 * yellow image background and keeps no state between calls.
 */
package org.belrelix.wtplant.app.view.results.mushroom

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

object RecognitionErrors {
    /**
     * Branches are tried in order and the first match wins. A null throwable, or any type not
     * listed, lands in else and is shown as an upload error that keeps its try-again button.
     */
    fun <T> mapToMushroomErrorUi(throwable: Throwable?): RecognitionStateUi<T> {
        return when (throwable) {
            is IRecognitionInteractor.RecognitionImageIsBlurredError -> {
                getBlurError()
            }
            is IRecognitionInteractor.RecognitionImageIsSmallError -> {
                getImageIsSmallError()
            }
            is IRecognitionInteractor.RecognitionImageIsLightError -> {
                getImageIsLightError()
            }
            is IRecognitionInteractor.RecognitionImageIsDarkError -> {
                getImageIsDarkError()
            }
            is IRecognitionInteractor.RecognitionNotPlantError -> {
                // The interactor's not-a-plant error is the case shown here as not a mushroom.
                getNotMushroomError()
            }
            is IRecognitionInteractor.RecognitionNetworkUnavailable -> {
                getNetworkUnavailableError()
            }
            is IRecognitionInteractor.RecognitionImageUploadFailedError -> {
                getImageUploadError()
            }
            is IRecognitionInteractor.HttpExceptionNoRetry -> {
                // This uses the same texts as the generic upload error, but the button is removed
                // for this exception type.
                getImageUploadError(isButtonVisible = false)
            }
            else -> {
                getImageUploadError()
            }
        }
    }

    /**
     * Blur, small, bright and dark all follow one pattern: a mushroom-specific drawable plus the
     * shared image-quality title and message, passed to recognizeErrorUi.
     */
    private fun <T> getBlurError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_mushroom_error_blurry,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_blurry_title.toTextUi(),
            description = R.string.recognition_result_image_blurry_message.toTextUi()
        )
    }

    private fun <T> getImageIsSmallError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_mushroom_error_small,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_small_title.toTextUi(),
            description = R.string.recognition_result_image_small_message.toTextUi()
        )
    }

    private fun <T> getImageIsLightError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_mushroom_error_bright,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_bright_title.toTextUi(),
            description = R.string.recognition_result_image_bright_message.toTextUi()
        )
    }

    private fun <T> getImageIsDarkError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_mushroom_error_dark,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_image_dark_title.toTextUi(),
            description = R.string.recognition_result_image_dark_message.toTextUi()
        )
    }

    private fun <T> getNotMushroomError(): RecognitionStateUi.Error.RecognizeError<T> {
        return recognizeErrorUi(
            imageRes = R.drawable.img_recognition_error_not_a_mushroom,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.recognition_result_not_mushroom_title.toTextUi(),
            description = R.string.recognition_result_not_mushroom_message.toTextUi()
        )
    }

    /**
     * isButtonVisible defaults to true, and mapToMushroomErrorUi passes false only for
     * HttpExceptionNoRetry. So both the explicit upload failure and the else fallback show a
     * try-again button.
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
     * Network loss hard-codes false rather than taking a parameter, so this state never has a
     * button.
     */
    private fun <T> getNetworkUnavailableError(): RecognitionStateUi.Error.OtherError<T> {
        return otherErrorUi(
            imageRes = R.drawable.img_recognition_error_other,
            imageBgColorRes = R.color.identification_error_bg_yellow,
            title = R.string.error_no_internet_connection_title.toTextUi(),
            description = R.string.error_no_internet_connection_text.toTextUi(),
            isButtonVisible = false,
        )
    }

    /**
     * The button here cannot be turned off: each RecognizeError gets the retake-the-photo text on
     * an orange background, whatever the image or texts passed in.
     */
    private fun <T> recognizeErrorUi(
        @DrawableRes imageRes: Int,
        @ColorRes imageBgColorRes: Int,
        title: TextUi,
        description: TextUi,
    ): RecognitionStateUi.Error.RecognizeError<T> {
        return RecognitionStateUi.Error.RecognizeError(
            errorUi = RecognitionStateUi.Error.ErrorUi(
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
     * Chooses between a try-again ErrorButtonUi and null. For example,
     * getImageUploadError(isButtonVisible = false) reaches this with false and gets an ErrorUi
     * whose button is null. The same texts with true get the try-again button instead.
     */
    private fun <T> otherErrorUi(
        @DrawableRes imageRes: Int,
        @ColorRes imageBgColorRes: Int,
        title: TextUi,
        description: TextUi,
        isButtonVisible: Boolean = true
    ): RecognitionStateUi.Error.OtherError<T> {
        return RecognitionStateUi.Error.OtherError(
            errorUi = RecognitionStateUi.Error.ErrorUi(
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
                    null
                }
            )
        )
    }
}
