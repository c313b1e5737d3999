/*
 * Describes which of four capture jobs to run, as a Parcelable sealed hierarchy, so the choice can
 * travel in a Bundle.
 */
package org.belrelix.wtplant.app.view.capture

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TaskForInvoke : Parcelable {

    /**
     * Every variant defaults this to null, so callers may omit it.
     */
    abstract val source: String?

    @Parcelize
    class Diagnosing(
        val localIds: List<Long> = emptyList(),
        override val source: String? = null
    ) : TaskForInvoke()

    @Parcelize
    class AutoDiagnosing(
        override val source: String? = null
    ) : TaskForInvoke()

    @Parcelize
    class Recognition(
        val addToMyYard: Boolean = false,
        val availableSwitchMode: Boolean = true,
        override val source: String? = null
    ) : TaskForInvoke()

    /**
     * This is the only variant with a required field: favoriteId has no default.
     */
    @Parcelize
    class ChangeFavoritePhoto(
        val favoriteId: Long,
        override val source: String? = null,
    ) : TaskForInvoke()
}
