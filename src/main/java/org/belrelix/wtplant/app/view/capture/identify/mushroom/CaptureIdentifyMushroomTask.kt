package org.belrelix.wtplant.app.view.capture.identify.mushroom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A null source means the camera screen sends no shown event.
 */
@Parcelize
data class CaptureIdentifyMushroomTask(
    val source: Source? = null
) : Parcelable {

    @Parcelize
    enum class Source : Parcelable {
        HOME, CAROUSEL, CAROUSEL_WRONG_RESULT, CAROUSEL_ERROR, SHORTCUT
    }
}
