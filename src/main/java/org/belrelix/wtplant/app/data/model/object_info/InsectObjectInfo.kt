/*
 * Common insect type that narrows copyWithDynamicData to return an InsectObjectInfo.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData

sealed interface InsectObjectInfo : ObjectInfo {
    override fun copyWithDynamicData(dynamicData: DynamicData): InsectObjectInfo
}
