/*
 * Models the states of a plant recognition result: success holding data, loading, or one of two
 * error kinds that share an abstract errorUi describing the error screen's image, background,
 * texts and optional button.
 */
package org.belrelix.wtplant.app.view.results

import org.belrelix.wtplant.app.view.util.TextUi

sealed class RecognitionStateUi<out T> {
    data class Success<out T>(val data: T) : RecognitionStateUi<T>()
    /**
     * Not a data class, so two Loading instances never compare equal, and each loading() call
     * yields a new one.
     */
    class Loading<T> : RecognitionStateUi<T>()
    sealed class Error<out T> : RecognitionStateUi<T>() {
        data class RecognizeError<T>(override val errorUi: ErrorUi) : Error<T>()
        data class OtherError<T>(override val errorUi: ErrorUi) : Error<T>()
        data class ErrorUi(
            val imageRes: Int,
            val imageBgColorRes: Int,
            val title: TextUi,
            val description: TextUi,
            val button: ErrorButtonUi?,
        ) {
            data class ErrorButtonUi(
                val text: TextUi,
                val bgColor: Int,
            )
        }

        abstract val errorUi: ErrorUi
    }

    companion object {
        fun <T> loading() = Loading<T>()
        fun <T> success(data: T) = Success(data)
    }
}
