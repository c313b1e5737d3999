package org.belrelix.wtplant.app.view.capture.identify.plant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What opened the plant camera. addToMyYard makes the recognition always free and hides the
 * recognition counter.
 */
@Parcelize
data class CaptureIdentifyPlantTask(
    val source: Source? = null,
    val addToMyYard: Boolean = false,
) : Parcelable {

    @Parcelize
    enum class Source : Parcelable {
        TAB, HOME, CAROUSEL, CAROUSEL_WRONG_RESULT, CAROUSEL_ERROR, MY_PLANTS, EXPLORE_RECOMMENDS, SHORTCUT, DEEP_LINK, WIDGET
    }
}
