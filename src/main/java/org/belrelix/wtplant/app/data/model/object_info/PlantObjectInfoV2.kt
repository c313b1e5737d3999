/*
 * Plant record: ref() returns ref2, and copyWithDynamicData copies with only dynamicData changed.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData

data class PlantObjectInfoV2(
    override val serverObjectId: String,
    override val genus: String?,
    override val dynamicData: DynamicData? = null,
    override val ref2: String,
    override val article: PlantArticle,
) : PlantObjectInfo, ObjectInfoV2<PlantArticle> {

    /**
     * Returns PlantObjectInfoV2 rather than PlantObjectInfo, so callers keep the concrete type.
     */
    override fun copyWithDynamicData(dynamicData: DynamicData): PlantObjectInfoV2 {
        return copy(dynamicData = dynamicData)
    }
}
