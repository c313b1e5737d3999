package org.belrelix.wtplant.api.request.bookmarks

import kotlinx.serialization.Serializable

/**
 * bookmarkType is the content type code (0 daily insight ... 7 botanical team).
 */
@Serializable
data class CreateBookmarkRequest(
    val careObjectIdentifier: String,
    val bookmarkType: Int,
    val momentOfInitiatingInSeconds: Double,
)
