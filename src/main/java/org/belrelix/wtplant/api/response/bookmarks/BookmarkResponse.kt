package org.belrelix.wtplant.api.response.bookmarks

import kotlinx.serialization.Serializable

/**
 * A stored bookmark; type is the content type code of the create request.
 */
@Serializable
data class BookmarkResponse(
    val id: String,
    val careObjectIdentifier: String,
    val type: Int,
    val createdAtMomentInSeconds: Double,
)
