/*
 * Models recognition progress as loading, success with an optional result list, or one of two
 * failure states.
 */
package org.belrelix.wtplant.app.view.capture.model

import org.belrelix.wtplant.app.view.dialog.ErrorDialogFragment
import org.belrelix.wtplant.app.view.util.TextUi

sealed class RecognitionStateUi {
    object Loading : RecognitionStateUi()
    data class Success(val data: List<RecognitionResultUi>?) : RecognitionStateUi()
    data class UploadImageError(val title: TextUi?, val description: TextActionUi?) : RecognitionStateUi()
    /**
     * Unlike an upload failure, this state can also carry an error dialog message, which defaults
     * to null.
     */
    data class Error(val title: TextUi?, val description: TextActionUi?, val message: ErrorDialogFragment.ErrorMessage? = null) : RecognitionStateUi()
}
