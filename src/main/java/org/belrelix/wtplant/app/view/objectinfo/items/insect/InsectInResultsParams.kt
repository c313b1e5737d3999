/*
 * Parcelable arguments for an insect results screen, stored under ARG_KEY. There are two variants:
 * recognition, which adds a local user image id, and history.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.insect

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class InsectInResultsParams : Parcelable {

    /**
     * Only this variant carries localUserImageId, as a non-null Long.
     */
    @Parcelize
    data class FromRecognition(
        val trackingId: String,
        val serverObjectId: String,
        val serverImageId: String?,
        val insectImageId: String?,
        val localUserImageId: Long
    ) : InsectInResultsParams()

    @Parcelize
    data class FromHistory(
        val trackingId: String,
        val serverObjectId: String,
        val serverImageId: String?,
        val insectImageId: String?
    ) : InsectInResultsParams()

    companion object {
        const val ARG_KEY = "InsectInResultsParams"
    }
}
