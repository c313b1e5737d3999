/*
 * Narrows ObjectInfo so that copying with new dynamic data keeps the mushroom-specific type.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData

sealed interface MushroomObjectInfo: ObjectInfo {
    override fun copyWithDynamicData(dynamicData: DynamicData): MushroomObjectInfo
}
