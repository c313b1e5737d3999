/*
 * Describes a plant recognition result from the server, decoded with kotlinx.serialization, with
 * nullable fields for object type, server image id, category, matched entries, health and ml id.
 * Nested types hold health, diseases and each matched entry, and the entry resolves its reference
 * through ref(). Cause maps a string code to an enum.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.CategoryData
import org.belrelix.wtplant.api.model.GuideTypeData

@Serializable
data class RecognitionPlantResultResponse(
    val type: ObjectTypeData?,
    @SerialName("image")
    val serverImageId: String?,
    val category: CategoryData?,
    val wiki: List<RecognitionResultItem>?,
    val health: Health?,
    @SerialName("ml_id")
    val mlId: Int?,
) {

    enum class Cause(val value: String) {
        BLUR(value = "blur"),
        DARK(value = "dark"),
        LIGHT(value = "light"),
        SIZE(value = "size"),
        UNKNOWN(value = "UNKNOWN");

        companion object {
            const val JSON_FIELD_NAME = "cause"
            /**
             * Matching is exact and case-sensitive, so null or an unlisted string such as "Blur"
             * yields UNKNOWN rather than null.
             */
            fun fromString(type: String?) = entries.firstOrNull { it.value == type }
                ?: UNKNOWN
        }
    }

    @Serializable
    data class Disease(
        val name: String,
        val probability: Double,
    )

    @Serializable
    data class Health(
        @SerialName("is_healthy")
        val isHealthy: Boolean,
        val probability: Double,
        val diseases: List<Disease>?,
        @SerialName("symptom")
        val symptomId: String?,
    )

    @Serializable
    data class RecognitionResultItem(
        val id: String,
        val name: String,
        val cname: String?,
        val commonName: String?,
        val commonNames: List<String?>?,
        @Contextual
        val tags: List<TagData?>?,
        val guide: GuideTypeData?,
        val ref: String?,
        val ref2: String?,
        val image: String?,
    ) : IApiRef {
        /**
         * Uses ref2 first, then ref, and throws only when both are null, so callers must handle an
         * exception.
         */
        override fun ref() =
            ref2
                ?: ref
                ?: throw Exception("RecognitionResultItem id = $id  ref is empty")
    }
}
