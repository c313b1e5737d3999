package org.belrelix.wtplant.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Names the card to delete by its server id.
 */
@Serializable
data class DeleteMyYardRequest(
    @SerialName("id") val serverId: String,
)
