/*
 * Mushroom record whose ref() comes from ref2 through ObjectInfoV2.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData

data class MushroomObjectInfoV2(
    override val serverObjectId: String,
    override val genus: String?,
    override val dynamicData: DynamicData? = null,
    override val ref2: String,
    override val article: MushroomArticle,
) : MushroomObjectInfo, ObjectInfoV2<MushroomArticle> {

    /**
     * Data-class copy replaces only dynamicData; the return type stays MushroomObjectInfoV2, so
     * callers keep access to article and ref2.
     */
    override fun copyWithDynamicData(dynamicData: DynamicData): MushroomObjectInfoV2 {
        return copy(dynamicData = dynamicData)
    }
}
