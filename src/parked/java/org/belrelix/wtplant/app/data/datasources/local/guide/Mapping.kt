package org.belrelix.wtplant.app.data.datasources.local.guide

import org.belrelix.wtplant.app.data.datasources.model.Video
import org.belrelix.wtplant.database.model.content.YoutubeContentDb

/**
 * Maps a stored video entry to Video; contentId becomes id and youtubeId becomes videoId.
 */
fun YoutubeContentDb.toDomain() = Video(
    id = contentId,
    videoId = youtubeId,
    previewImgUrl = imagePreview
)
