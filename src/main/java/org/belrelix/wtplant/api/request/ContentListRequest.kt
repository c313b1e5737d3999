/*
 * Serializable request body whose single field carries the chosen language data.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

@Serializable
data class ContentListRequest(
    val lang: LangData,
)
