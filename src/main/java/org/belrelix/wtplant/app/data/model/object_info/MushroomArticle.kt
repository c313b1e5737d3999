/*
 * Declares the serializable shape of a mushroom article as an Article subtype, covering photos,
 * description, edibility, season, habitat, key points and related objects, with every top-level
 * field nullable.
 */
package org.belrelix.wtplant.app.data.model.object_info

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class MushroomArticle(
    override val photos: List<String>?,
    val description: Article.Description?,
    val edibility: EdibilityType?,
    val growingSeason: String?,
    val habitat: Article.Description?,
    val importantToKnow: ImportantToKnow?,
    val relativeIds: List<Article.RelativeObject>?,
) : Article() {

    @Serializable
    enum class EdibilityType {
        @SerialName("edibleWhenYoung")
        EDIBLE_WHEN_YOUNG,

        @SerialName("edibleWhenWellCooked")
        EDIBLE_WHEN_WELL_COOKED,

        @SerialName("")
        UNKNOWN,
    }

    /**
     * Unlike the article's fields, majorPoints is not nullable, so any importantToKnow object
     * present must carry a list.
     */
    @Serializable
    data class ImportantToKnow(
        val majorPoints: List<String>,
    )
}
