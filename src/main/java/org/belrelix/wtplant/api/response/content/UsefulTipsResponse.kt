/*
 * Decodable shape of one useful tip. Every field is non-null and has no default, so decoding fails
 * when any field is missing or null.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Serializable

@Serializable
data class UsefulTipsResponse(
    val id: String,
    val tag: TagIdentifierData,
    val title: String,
    val cellImageId: String,
    val fullArticleImageId: String,
    val text: String,
    val exploreMore: List<ExploreMoreData>,
)
