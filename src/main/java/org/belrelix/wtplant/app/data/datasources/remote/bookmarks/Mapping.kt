/*
 * Translates bookmarks to and from the explore API: content types travel as integer codes 0 to 7,
 * and creation times as seconds since the epoch in a Double, rebuilt into a Calendar on the way
 * back.
 */
package org.belrelix.wtplant.app.data.datasources.remote.bookmarks

import org.belrelix.wtplant.api.request.bookmarks.CreateBookmarkRequest
import org.belrelix.wtplant.api.response.bookmarks.BookmarkResponse
import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType.*
import java.util.Calendar

fun Bookmark.buildRequest() = CreateBookmarkRequest(
    careObjectIdentifier = contentId,
    bookmarkType = contentType.toData(),
    momentOfInitiatingInSeconds = dateCreated.convertToDouble()
)

fun BookmarkResponse.toDomain(): Bookmark? {
    return Bookmark(
        contentId = careObjectIdentifier,
        contentType = type.toDomain() ?: return null,
        serverId = id,
        null,
        dateCreated = createdAtMomentInSeconds.convertToCalendar(),
        false,
    )
}

/**
 * Keeps millisecond precision as a fraction, so 1500 ms becomes 1.5.
 */
private fun Calendar.convertToDouble() = timeInMillis / 1000.0

private fun Double.convertToCalendar(): Calendar {
    return Calendar.getInstance().apply {
        // Reverses the seconds, so 1.5 gives 1500 ms; toLong drops any sub-millisecond part.
        timeInMillis = (this@convertToCalendar * 1_000L).toLong()
    }
}

private fun ContentType.toData(): Int {
    return when (this) {
        DAILY_INSIGHT -> 0
        USEFUL_TIP -> 1
        BLOG_VIDEO -> 2
        GUIDE -> 3
        POPULAR_PLANT -> 4
        INFOGRAPHIC -> 5
        SURVEY -> 6
        BOTANICAL_TEAM -> 7
    }
}

/**
 * Must mirror toData code for code, or bookmarks read back from the server would change type or be
 * dropped.
 */
private fun Int.toDomain(): ContentType? {
    return when (this) {
        0 -> DAILY_INSIGHT
        1 -> USEFUL_TIP
        2 -> BLOG_VIDEO
        3 -> GUIDE
        4 -> POPULAR_PLANT
        5 -> INFOGRAPHIC
        6 -> SURVEY
        7 -> BOTANICAL_TEAM
        else -> null
    }
}
