/*
 * Describes a disease as a DiseaseInfo subtype, adding Wikipedia article text and its link.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class WikiDiseaseInfo(
    override val id: String,
    override val title: String,
    override val symptoms: String,
    override val imageId: String?,
    val wikipediaContent: WikipediaContent
) : DiseaseInfo() {

    /**
     * The image URL is the raw imageId, so both are null together.
     */
    override val imageUrl: String?
        get() = imageId

    data class WikipediaContent(val text: String, val wikipediaURL: String)

}
