package org.belrelix.wtplant.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

/**
 * Search by name, one page of pageSize items.
 */
@Serializable
data class SearchLangRequest(
    @SerialName("name") val query: String,
    @SerialName("page") val pageNumber: Int,
    @SerialName("limit") val pageSize: Int,
    val lang: LangData,
)
