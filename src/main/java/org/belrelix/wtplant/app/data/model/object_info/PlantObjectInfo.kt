/*
 * Narrows copyWithDynamicData so plant records stay plant-typed after a dynamic-data update.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData

sealed interface PlantObjectInfo : ObjectInfo {
    override fun copyWithDynamicData(dynamicData: DynamicData): PlantObjectInfo
}
