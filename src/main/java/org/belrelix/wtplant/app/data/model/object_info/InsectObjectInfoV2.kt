/*
 * Version 2 insect info holding an InsectArticle; copyWithDynamicData returns a copy that differs
 * only in dynamicData and leaves the source unchanged.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData

data class InsectObjectInfoV2(
    override val serverObjectId: String,
    override val genus: String?,
    override val dynamicData: DynamicData? = null,
    override val ref2: String,
    override val article: InsectArticle,
) : InsectObjectInfo, ObjectInfoV2<InsectArticle> {
    override fun copyWithDynamicData(dynamicData: DynamicData): InsectObjectInfoV2 {
        return copy(dynamicData = dynamicData)
    }
}
