package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.CategoryData

/**
 * One past recognition of the user: upload time (epoch ms), the server's image id, the results and,
 * for a diagnosis, the health answer.
 */
@Serializable
data class HistoryRecognition(
    @SerialName("upload_ts") val uploadTs: Long,
    @SerialName("image_pre") val imagePre: String,
    val results: List<ResultItem>,
    val health: Health? = null,
    val category: CategoryData? = null,
    @SerialName("diagnose") val isDiagnose: Boolean? = null,
) {
    @Serializable
    data class ResultItem(
        val id: String,
        val image: String?,
        val ref: String?,
        val ref2: String?,
    )

    @Serializable
    data class Health(
        @SerialName("is_healthy") val isHealthy: Boolean,
        val probability: Double,
        val diseases: List<Disease>?,
        @SerialName("symptom") val symptomId: String?,
    )

    @Serializable
    data class Disease(
        val name: String,
        val probability: Double,
    )
}
