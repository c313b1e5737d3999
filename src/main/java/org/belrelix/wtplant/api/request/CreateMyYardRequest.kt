/*
 * Serializable request body for creating one yard entry, where localId and date are required and
 * the rest are optional.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.YardFolderData
import org.belrelix.wtplant.api.response.ObjectTypeData

/**
 * type defaults to the PLANT value, while objectId, customName and folder lack defaults, so
 * callers must pass them, even as null.
 */
@Serializable
data class CreateMyYardRequest(
    val type: String = ObjectTypeData.PLANT.value,
    val localId: String,
    val trackingId: String? = null,
    val date: Long,
    val name: String? = null,
    val commonName: String? = null,
    val userImageId: String? = null,
    val objectId: String?,
    val customName: String?,
    val folder: YardFolderData?,
)
