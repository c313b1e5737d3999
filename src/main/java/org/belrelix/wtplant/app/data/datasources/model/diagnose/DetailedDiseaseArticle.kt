/*
 * Models a serializable disease article that adds a content type and a nested block of structured
 * text (opening text, final text, damage signs, care advice, causes) to the base article fields.
 */
package org.belrelix.wtplant.app.data.datasources.model.diagnose

import kotlinx.serialization.Serializable

@Serializable
data class DetailedDiseaseArticle(
    override val id: String,
    override val title: String,
    override val symptoms: String,
    override val imageId: String?,
    val contentType: ContentType,
    val detailedContent: DetailedContent,
) : DiseaseArticle() {

    /**
     * Only imageIds has a default, so it may be absent when decoding; every other field is
     * required.
     */
    @Serializable
    data class DetailedContent(
        val finalText: String,
        val imageIds: List<String>? = null,
        val startText: String,
        val externalSignsOfDamage: List<String>,
        val careRecommendations: List<String>,
        val diseaseCauses: List<String>,
    )
}
