/*
 * Carries object details, keyed by a server object id, in one shape that serves as plant,
 * mushroom, stone and insect info, with a reference and optional header/text sections.
 */
package org.belrelix.wtplant.app.data.model.object_info

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.app.data.model.DynamicData

data class ObjectInfoV1(
    override val serverObjectId: String,
    override val genus: String? = null,
    override val dynamicData: DynamicData? = null,
    val urlInfo: String?,
    val ref: String,
    val content: List<ContentItem>
) : PlantObjectInfo, MushroomObjectInfo, StoneObjectInfo, InsectObjectInfo {
    @Serializable
    data class ContentItem(
        val header: String?,
        val text: String?
    )

    override fun ref() = ref

    /**
     * Returns a new copy with only the dynamic data replaced and leaves this instance unchanged.
     */
    override fun copyWithDynamicData(dynamicData: DynamicData): ObjectInfoV1 {
        return copy(dynamicData = dynamicData)
    }
}
