package org.belrelix.wtplant.api.response.bookmarks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's bookmarks, as the reminders list: server time of the answer, count and rows.
 */
@Serializable
data class GetBookmarksResponse(
    val timestamp: Long,
    @SerialName("total_count") val totalCount: Int,
    val rows: List<BookmarkResponse>,
)
