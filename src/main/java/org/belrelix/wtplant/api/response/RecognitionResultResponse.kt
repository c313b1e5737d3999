/*
 * Describes a recognition result that kotlinx.serialization decodes into an optional type, server
 * image id, category and list of wiki items, with a cause enum parsed from strings.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.CategoryData

@Serializable
data class RecognitionResultResponse(
    val type: ObjectTypeData?,
    @SerialName("image") val serverImageId: String?,
    val category: CategoryData?,
    val wiki: List<RecognitionResultItem>?,
) {
    @Serializable
    data class RecognitionResultItem(
        val id: String,
        val name: String,
        val cname: String?,
        val type: ObjectTypeData?,
        val commonNames: List<String>?,
        val ref: String?,
        val ref2: String?,
        val image: String?,
        @SerialName("image_list") val imageList: List<String>?,
    ) : IApiRef {
        /**
         * Prefers ref2 over ref, and throws with the item id only when both are null.
         */
        override fun ref(): String = ref2 ?: ref ?: throw Exception("RecognitionResultItem id = $id ref is empty")
    }

    enum class Cause(val value: String) {
        BLUR("blur"),
        DARK("dark"),
        LIGHT("light"),
        SIZE("size"),
        UNKNOWN("UNKNOWN");

        companion object {
            const val JSON_FIELD_NAME = "cause"
            fun fromString(type: String?): Cause {
                // Compares against each constant's value, not its name, so "BLUR" gives UNKNOWN;
                // null or unmatched input also gives UNKNOWN.
                return values().find { it.value == type } ?: UNKNOWN
            }
        }

    }
}
