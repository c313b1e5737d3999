/*
 * Serializable holder for one content item whose text and image fields surround a list of nested
 * entries.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import kotlinx.serialization.Serializable

/**
 * With no default values, decoding fails if any property is missing from the input.
 */
@Serializable
data class BotanicalTeamContent(
    val contentId: String,
    val ref: String,
    val tag: TagIdentifier,

    val title: String,

    val fullArticleImageId: String,

    val mainText: String,

    val additionalContent: List<AdditionalContent>,

    val finalText: String,
) {

    /**
     * Needs its own annotation so the outer list can be serialized.
     */
    @Serializable
    data class AdditionalContent(
        val imageId: String,

        val botanicName: String,

        val consultantType: ConsultantType,

        val subtitleFirst: String,
        val subtitleSecond: String,

        val additionalFirst: String,
        val additionalSecond: String,

        val introductionQuote: String,

        val descriptionTitle: String,
        val description: String,

        val buttonText: String,
    )
}
