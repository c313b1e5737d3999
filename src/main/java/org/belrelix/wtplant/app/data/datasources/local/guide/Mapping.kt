package org.belrelix.wtplant.app.data.datasources.local.guide

import org.belrelix.wtplant.app.data.datasources.model.Video
import org.belrelix.wtplant.database.model.content.YoutubeContentDb

/**
 * Maps a stored video entry to Video, field for field.
 */
fun YoutubeContentDb.toDomain() = Video(
    contentId = contentId,
    youtubeId = youtubeId,
    imagePreview = imagePreview
)
