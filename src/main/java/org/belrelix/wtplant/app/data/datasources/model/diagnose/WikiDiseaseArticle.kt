/*
 * Serializable disease article carrying Wikipedia text and its source URL, plus the shared id,
 * title, symptoms and a nullable image id.
 */
package org.belrelix.wtplant.app.data.datasources.model.diagnose

import kotlinx.serialization.Serializable

@Serializable
data class WikiDiseaseArticle(
    override val id: String,
    override val title: String,
    override val symptoms: String,
    override val imageId: String?,
    val contentType: ContentType,
    val wikipediaContent: WikipediaContent
) : DiseaseArticle() {
    /**
     * Serialized as a nested object, and both fields are required.
     */
    @Serializable
    data class WikipediaContent(
        val text: String,
        val wikipediaURL: String
    )
}
