/*
 * Parcelable argument for the insect capture screen, carrying an optional source that the view
 * model maps to an analytics mode.
 */
package org.belrelix.wtplant.app.view.capture.identify.insect

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CaptureIdentifyInsectTask(
    val source: Source? = null
) : Parcelable {

    @Parcelize
    enum class Source : Parcelable {
        HOME,
        CAROUSEL_ERROR,
        CAROUSEL_WRONG_RESULT,
    }
}
