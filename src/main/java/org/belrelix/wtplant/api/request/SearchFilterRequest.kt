/*
 * Serializable search request holding the chosen guide types, three string filter lists and a
 * language.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.GuideTypeData
import org.belrelix.wtplant.api.model.LangData

@Serializable
class SearchFilterRequest(
    val guide: List<GuideTypeData>,
    val height: List<String>,
    val maintanance: List<String>,
    val other: List<String>,
    val lang: LangData,
    val page: Int? = null,
    val limit: Int? = null
)
