/*
 * Models a daily insight article for kotlinx.serialization decoding, with nullable main and
 * closing text and lists of additional sections and explore-more entries.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Serializable

@Serializable
data class DailyInsightResponse(
    val id: String,
    val tag: TagIdentifierData,
    val title: String,
    val cellImageId: String,
    val fullArticleImageId: String,
    val introductoryText: String,
    val mainText: String?,
    val additionalContent: List<AdditionalContent>,
    val finalText: String?,
    val exploreMore: List<ExploreMoreData>,
) {
    /**
     * Each additional section requires a title and text, while its image and object ids may be
     * null.
     */
    @Serializable
    data class AdditionalContent(
        val title: String,
        val text: String,
        val imageId: String?,
        val objectId: String?,
    )
}
