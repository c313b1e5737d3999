package org.belrelix.wtplant.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.GuideTypeData
import org.belrelix.wtplant.api.model.LangData

/**
 * Search within one guide type, by name when query is given.
 */
@Serializable
data class SearchGuideRequest(
    @SerialName("name") val query: String?,
    @SerialName("page") val pageNumber: Int,
    @SerialName("limit") val pageSize: Int,
    val lang: LangData,
    val type: GuideTypeData,
)
