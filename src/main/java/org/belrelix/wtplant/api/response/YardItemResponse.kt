/*
 * Holds one yard item as decoded by kotlinx.serialization, and implements IApiRef by resolving a
 * reference from its two optional ref fields; the tags list is marked Contextual, so its
 * serializer must be registered in the serializers module at runtime.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.GuideTypeData

/**
 * Only the two image ids are var and can change after decoding.
 */
@Serializable
data class YardItemResponse(
    val id: String,
    val localId: String,
    val trackingId: String?,
    val date: Long,
    var userImageId: String?,
    var objectImageId: String?,
    val objectId: String,
    val type: String,
    val name: String,
    val commonName: String?,
    val commonNames: List<String?>?,
    @Contextual
    val tags: List<TagData?>?,
    val guide: GuideTypeData?,
    val customName: String?,
    val folder: String?,
    val ref: String?,
    val ref2: String?
) : IApiRef {
    // Prefers ref2, falls back to ref, and fails when neither is set
    override fun ref() = ref2 ?: ref ?: throw Exception("YardItem id = $id  ref is empty")
}
