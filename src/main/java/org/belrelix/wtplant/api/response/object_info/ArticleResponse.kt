/*
 * Groups two serializable nested data classes, an object id and nullable description text, under a
 * sealed base that neither class extends.
 */
package org.belrelix.wtplant.api.response.object_info

import kotlinx.serialization.Serializable

sealed class ArticleResponse {
    @Serializable
    data class RelativeObject(
        val objectId: String
    )
    @Serializable
    data class Description(
        val text: String?
    )
}
