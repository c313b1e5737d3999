package org.belrelix.wtplant.app.view.capture.identify.plant

/**
 * The free-recognition counter of the plant camera: hidden, or the photos and time left.
 */
sealed class RecognitionCounterState {
    data object Idle : RecognitionCounterState()
    data class PhotosAndTimeLeft(val photosLeft: Int, val timeLeft: String) : RecognitionCounterState()
}
