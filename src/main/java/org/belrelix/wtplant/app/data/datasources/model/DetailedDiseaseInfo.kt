/*
 * A disease article with structured content: opening text, damage signs, causes, care tips and
 * closing text. Its image is its own imageId, otherwise the first of the content's image ids,
 * otherwise null.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class DetailedDiseaseInfo(
    override val id: String,
    override val title: String,
    override val symptoms: String,
    override val imageId: String?,
    val detailedContent: DetailedContent,
) : DiseaseInfo() {

    override val imageUrl: String?
        get() = imageId ?: detailedContent.imageIds?.firstOrNull()

    data class DetailedContent(
        val startText: String,
        val externalSignsOfDamage: List<String>,
        val diseaseCauses: List<String>,
        val careRecommendations: List<String>,
        val finalText: String,
        val imageIds: List<String>? = null,
    )
}
