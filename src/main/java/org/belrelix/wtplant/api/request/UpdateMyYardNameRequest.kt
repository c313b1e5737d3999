package org.belrelix.wtplant.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renames a card; same body as the older UpdateMyYardRequest.
 */
@Serializable
data class UpdateMyYardNameRequest(
    val id: String,
    @SerialName("customName") val name: String,
)
