/*
 * Holds a video's content ID, YouTube ID and preview image string.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class Video(
    val contentId: String,
    val youtubeId: String,
    val imagePreview: String
)
