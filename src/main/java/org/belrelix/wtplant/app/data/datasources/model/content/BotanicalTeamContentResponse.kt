/*
 * Holds a botanical team article for kotlinx.serialization: a tagged header with title, image id
 * and main text, a list of extra entries, and closing text.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.response.content.TagIdentifierData

/**
 * No property has a default, so decoding throws if any field is missing from the input.
 */
@Serializable
data class BotanicalTeamContentResponse(
    val id: String,
    val tag: TagIdentifierData,
    val title: String,
    val fullArticleImageId: String,
    val mainText: String,
    val additionalContent: List<AdditionalContent>,
    val finalText: String
) {
    /**
     * Each element of additionalContent decodes from one nested object, and all its fields are
     * required strings.
     */
    @Serializable
    data class AdditionalContent(
        val imageId: String,
        val botanicName: String,
        val consultantType: String,
        val subtitleFirst: String,
        val subtitleSecond: String,
        val additionalFirst: String,
        val additionalSecond: String,
        val introductionQuote: String,
        val descriptionTitle: String,
        val description: String,
        val buttonText: String
    )
}
