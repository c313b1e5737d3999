/*
 * Parcelable arguments recording which of nine entry points opened this consult step; downToMain
 * defaults to true when callers pass only the source.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step1.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsultArgs(
    val source: Source,
    val downToMain: Boolean = true
) : Parcelable {
    @Parcelize
    enum class Source : Parcelable {
        CAROUSEL,
        CAROUSEL_WRONG_RESULT,
        SNAP_HISTORY,
        HOME,
        DIAGNOSE_TAB,
        DIAGNOSE_COMMON_PROBLEMS,
        DIAGNOSE_RESULT,
        DISEASES_CARD,
        EXPLORE
    }
}
