/*
 * Maps a daily insight API response to its domain model, nulling empty texts and dropping
 * additional entries without an image.
 */
package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.api.response.content.DailyInsightResponse
import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent

/**
 * Only null and "" become null; whitespace such as " " is kept.
 */
private fun String?.extractValue(): String? {
    return if (this.isNullOrEmpty()) null
    else this
}

/**
 * ref comes from the caller, not the response; mapNotNull leaves out list entries whose conversion
 * returns null.
 */
fun DailyInsightResponse.toDomain(ref: String): DailyInsightContent {
    return DailyInsightContent(
        contentId = id,
        ref = ref,
        tag = tag.toDomain(),
        title = title,
        cellImageId = cellImageId,
        fullArticleImageId = fullArticleImageId,
        introductoryText = introductoryText,
        mainText = mainText.extractValue(),
        additionalContent = additionalContent.mapNotNull { it.toDomain() },
        finalText = finalText.extractValue(),
        exploreMore = exploreMore.mapNotNull { it.toDomain() }
    )
}

// Additional content without an image is skipped.
private fun DailyInsightResponse.AdditionalContent.toDomain(): DailyInsightContent.AdditionalContent? {
    // A local copy lets the isNullOrEmpty check narrow it to non-null for the constructor.
    val imageId = imageId
    return if (imageId.isNullOrEmpty()) {
        null
    } else {
        DailyInsightContent.AdditionalContent(
            title = title,
            text = text,
            imageId = imageId,
            objectId = objectId
        )
    }
}
