/*
 * Defines parcelable parameters as a sealed class with two data variants; both share a tracking
 * id, a server object id and optional image ids, and only FromRecognition adds a Long local user
 * image id.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.stone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StoneInResultsParams : Parcelable {

    @Parcelize
    data class FromRecognition(
        val trackingId: String,
        val serverObjectId: String,
        val serverImageId: String?,
        val stoneImageId: String?,
        val localUserImageId: Long,
    ) : StoneInResultsParams()

    @Parcelize
    data class FromHistory(
        val trackingId: String,
        val serverObjectId: String,
        val serverImageId: String?,
        val stoneImageId: String?,
    ) : StoneInResultsParams()

    companion object {
        /**
         * Fixed key string, identical to the sealed class's simple name.
         */
        const val ARG_KEY = "StoneInResultsParams"
    }
}
