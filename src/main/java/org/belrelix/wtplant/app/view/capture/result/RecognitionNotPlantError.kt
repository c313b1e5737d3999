package org.belrelix.wtplant.app.view.capture.result

/** "Isn't plant" error message */
object RecognitionNotPlantError : Exception()
