package org.belrelix.wtplant.app.view.capture.result

/** "Image is blurred" error message */
object RecognitionImageIsBlurredError : Exception()
