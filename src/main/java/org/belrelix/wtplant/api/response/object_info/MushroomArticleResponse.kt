/*
 * Defines a serializable mushroom article payload extending ArticleResponse, where every field may
 * be absent, with nested key-point and edibility types decoded from camelCase JSON strings.
 */
package org.belrelix.wtplant.api.response.object_info

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MushroomArticleResponse(
    val photos: List<String>?,
    val description: Description?,
    val edibility: EdibilityTypeData?,
    val growingSeason: String?,
    val habitat: Description?,
    val importantToKnow: ImportantToKnow?,
    val relative: List<RelativeObject>?
): ArticleResponse() {
    @Serializable
    data class ImportantToKnow(
        val majorPoints: List<String>
    )

    @Serializable
    enum class EdibilityTypeData {
        /**
         * With default Json settings, an edibility string not listed here makes decoding throw.
         */
        @SerialName("edibleWhenYoung")
        EDIBLE_WHEN_YOUNG,
        @SerialName("edibleWhenWellCooked")
        EDIBLE_WHEN_WELL_COOKED
    }
}
