package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

/**
 * Asks for the current wiki data (names, tags, refs) of objects by their server ids.
 */
@Serializable
data class WikiRefRequest(
    val gids: List<GidItem>,
    val lang: LangData,
) {
    /**
     * type is an ObjectTypeData value.
     */
    @Serializable
    data class GidItem(
        val type: String,
        val gid: String,
    )
}
