/*
 * Stone record: ref() returns ref2, and copyWithDynamicData copies with only dynamicData changed.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData

data class StoneObjectInfoV2(
    override val serverObjectId: String,
    override val genus: String?,
    override val dynamicData: DynamicData? = null,
    override val ref2: String,
    override val article: StoneArticle,
) : StoneObjectInfo, ObjectInfoV2<StoneArticle> {

    /**
     * Returns StoneObjectInfoV2 rather than StoneObjectInfo, so callers keep the concrete type.
     */
    override fun copyWithDynamicData(dynamicData: DynamicData): StoneObjectInfoV2 {
        return copy(dynamicData = dynamicData)
    }
}
