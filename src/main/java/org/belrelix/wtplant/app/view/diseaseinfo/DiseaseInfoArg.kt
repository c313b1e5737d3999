/*
 * Describes, as a Parcelable sealed type, which source opened the disease info screen. Each
 * variant carries the disease id plus whatever extra data that source has, and ARGS gives the key
 * name used for passing them.
 */
package org.belrelix.wtplant.app.view.diseaseinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DiseaseInfoArg : Parcelable {

    companion object {
        const val ARGS = "disease_info_args"
    }

    @Parcelize
    data class FromHistory(
        val diseaseId: String,
        val trackingId: String,
    ) : DiseaseInfoArg() {
        /**
         * Produces the same text the data class would generate, listing both fields.
         */
        override fun toString(): String =
            "FromHistory(diseaseId=$diseaseId, trackingId=$trackingId)"
    }

    @Parcelize
    data class FromDiagnosing(
        val diseaseId: String,
        val userImageId: Long,
    ) : DiseaseInfoArg()

    @Parcelize
    data class FromSomewhere(
        val diseaseId: String
    ) : DiseaseInfoArg()
}
