package org.belrelix.wtplant.app.view.capture.identify.stone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A null source means the camera screen sends no shown event.
 */
@Parcelize
data class CaptureIdentifyStoneTask(
    val source: Source? = null
) : Parcelable {

    @Parcelize
    enum class Source : Parcelable {
        HOME, CAROUSEL_ERROR, CAROUSEL_WRONG_RESULT
    }
}
