package org.belrelix.wtplant.app.repository

/**
 * Where the upload of a recognition's picture stands: still being prepared, uploaded with the
 * measured sharpness and brightness, or refused with the recognition error that says why.
 */
sealed class RecognizeState {
    data object Processing : RecognizeState()
    data class Uploaded(val sharpness: Double, val brightness: Double) : RecognizeState()
    data class Error(val throwable: Throwable) : RecognizeState()
}
