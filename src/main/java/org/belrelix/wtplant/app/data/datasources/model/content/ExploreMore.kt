package org.belrelix.wtplant.app.data.datasources.model.content

import kotlinx.serialization.Serializable

/**
 * A link from one piece of content to another.
 */
@Serializable
data class ExploreMore(
    val contentId: String,
    val type: ContentType,
)
