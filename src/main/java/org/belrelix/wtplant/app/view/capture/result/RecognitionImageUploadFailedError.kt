package org.belrelix.wtplant.app.view.capture.result

/** Image upload action failed */
object RecognitionImageUploadFailedError : Exception()
