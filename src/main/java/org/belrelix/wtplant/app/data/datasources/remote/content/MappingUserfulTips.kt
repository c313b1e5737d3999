/*
 * Maps a useful-tips response into UsefulTipsContent with the caller's ref, converting its tag and
 * dropping any explore-more entries that map to null.
 */
package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.api.response.content.UsefulTipsResponse
import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent

fun UsefulTipsResponse.toDomain(ref: String) = UsefulTipsContent(
    contentId = id,
    ref = ref,
    tag = tag.toDomain(),
    title = title,
    cellImageId = cellImageId,
    fullArticleImageId = fullArticleImageId,
    text = text,
    exploreMore = exploreMore.mapNotNull { it.toDomain() }
)
