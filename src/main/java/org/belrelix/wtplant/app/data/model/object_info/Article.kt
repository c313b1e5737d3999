package org.belrelix.wtplant.app.data.model.object_info

import kotlinx.serialization.Serializable

/**
 * The article of a V2 object: one subclass per object type.
 */
sealed class Article {
    abstract val photos: List<String>?

    @Serializable
    data class Description(
        val text: String?
    )

    @Serializable
    data class RelativeObject(
        val objectId: String
    )
}
