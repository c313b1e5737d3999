/*
 * Carries the optional entry source and favorite id into the diagnose camera screen as a
 * parcelable argument; both default to null.
 */
package org.belrelix.wtplant.app.view.capture.diagnosing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CaptureDiagnoseTask(
    val source: Source? = null,
    val favoriteId: Long? = null,
) : Parcelable {
    @Parcelize
    enum class Source : Parcelable {
        HOME, DIAGNOSE, DIAGNOSE_ERROR, HISTORY, OBJECT_INFO, SHORTCUT, DEEP_LINK
    }
}
