/*
 * Models one daily insight article as a kotlinx-serializable record, with intro text, optional
 * main and final text, extra sections and explore-more entries.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import kotlinx.serialization.Serializable

/**
 * No field has a default, so each key must appear in decoded input, even the nullable ones.
 */
@Serializable
data class DailyInsightContent(
    val contentId: String,
    val ref: String,
    val tag: TagIdentifier,
    val title: String,
    val cellImageId: String,
    val fullArticleImageId: String,
    val introductoryText: String,
    val mainText: String?,
    val additionalContent: List<AdditionalContent>,
    val finalText: String?,
    val exploreMore: List<ExploreMore>,
) {

    /**
     * Each extra section carries its own optional image and object ids.
     */
    @Serializable
    data class AdditionalContent(
        val title: String,
        val text: String,
        val imageId: String?,
        val objectId: String?
    )

}
