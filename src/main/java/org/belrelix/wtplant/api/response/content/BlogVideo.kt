/*
 * Holds a blog video item's date, tag, image, title and YouTube id, each of them nullable.
 */
package org.belrelix.wtplant.api.response.content

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Date and tag are contextual, so the Json format must have serializers registered for them at
 * runtime.
 */
@Serializable
data class BlogVideo(
    @Contextual
    override val date: Date?,
    @Contextual
    val tagIdentifier: TagIdentifierData?,
    val image: String?,
    val title: String?,
    @SerialName("video_youtube_id")
    val videoYoutubeId: String?,
) : ContentCommonData()
