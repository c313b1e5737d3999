/*
 * Models a disease group as a DiseaseInfo with article descriptions and text, deriving imageUrl
 * from imageId or the articles.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class GroupDiseaseInfo(
    override val id: String,
    override val title: String,
    override val symptoms: String,
    override val imageId: String?,
    val articleDescriptions: List<ArticleDescriptions>,
    val text: String
) : DiseaseInfo() {
    override val imageUrl: String?
        get() {
            // This is recomputed on every read: imageId wins if set; otherwise the first article
            // image that is not null is used, so images [null, "b", "c"] give "b", or null if
            // there are none.
            return if (imageId == null) {
                articleDescriptions.firstOrNull { it.image != null }?.image
            } else {
                imageId
            }
        }

    data class ArticleDescriptions(
        val id: String?,
        val image: String?,
        val text: String,
        val title: String
    )
}
