/*
 * Decodes a search-count reply into its single integer field, found.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchCountResponse(
    val found: Int
)
