/*
 * Kotlinx-serializable response pairing an article of caller-chosen ArticleResponse subtype with
 * optional content sections, URL info and genus.
 */
package org.belrelix.wtplant.api.response.object_info

import kotlinx.serialization.Serializable

@Serializable
data class ObjectInfoResponse<T : ArticleResponse>(
    val content: List<ContentItemResponse>?,
    val urlInfo: String?,
    val article: T?,
    val genus: String?
) {

    /**
     * Each content section has an optional header and text.
     */
    @Serializable
    data class ContentItemResponse(
        val header: String?,
        val text: String?
    )

}
