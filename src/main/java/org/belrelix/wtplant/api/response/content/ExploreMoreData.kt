/*
 * Serializable, nullable content id and content type pair for further content.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Serializable

@Serializable
data class ExploreMoreData(
    val contentId: String?,
    val contentType: ContentTypeData?
)
