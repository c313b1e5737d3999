package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.YardFolderData

/**
 * Moves a card to another folder.
 */
@Serializable
data class UpdateMyYardFolderRequest(
    val id: String,
    val folder: YardFolderData,
)
