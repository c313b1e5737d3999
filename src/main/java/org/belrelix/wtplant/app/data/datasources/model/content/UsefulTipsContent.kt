/*
 * Holds one tips article's identifiers, tag, title, image ids, body text and ExploreMore entries
 * as an immutable serializable value.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates this class's serializer, so TagIdentifier and ExploreMore
 * need serializers of their own.
 */
@Serializable
data class UsefulTipsContent(
    val contentId: String,
    val ref: String,
    val tag: TagIdentifier,
    val title: String,
    val cellImageId: String,
    val fullArticleImageId: String,
    val text: String,
    val exploreMore: List<ExploreMore>
)
