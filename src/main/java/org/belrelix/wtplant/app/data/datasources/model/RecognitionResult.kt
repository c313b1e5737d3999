/*
 * Holds one recognition result, with id defaulting to zero, exposed as an IRef.
 */
package org.belrelix.wtplant.app.data.datasources.model

import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.IRef

data class RecognitionResult(
    val id: Long = 0L,
    val serverObjectId: String,
    val dynamicData: DynamicData?,
    val image: String?,

    val ref: String?,

    val ref2: String?,
) : IRef {
    /**
     * Uses ref2 first, then ref, and uses the IRef default only when both are null.
     */
    override fun ref(): String = ref2 ?: ref ?: super.ref()
}
