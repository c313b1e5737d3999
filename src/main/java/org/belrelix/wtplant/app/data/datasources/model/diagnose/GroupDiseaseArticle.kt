/*
 * Serializable disease article that adds body text and titled sub-sections to the DiseaseArticle
 * fields it overrides.
 */
package org.belrelix.wtplant.app.data.datasources.model.diagnose

import kotlinx.serialization.Serializable

@Serializable
data class GroupDiseaseArticle(
    override val id: String,
    override val title: String,
    override val symptoms: String,
    override val imageId: String?,

    val articleDescriptions: List<ArticleDescriptions>,
    val text: String,
) : DiseaseArticle() {
    /**
     * Decoding needs text and title, while a missing id or imageId falls back to null.
     */
    @Serializable
    data class ArticleDescriptions(
        val id: String? = null,
        val imageId: String? = null,
        val text: String,
        val title: String,
        )
}
