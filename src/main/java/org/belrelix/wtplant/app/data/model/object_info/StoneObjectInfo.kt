/*
 * Narrows copyWithDynamicData so stone records stay stone-typed after a dynamic-data update.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData

sealed interface StoneObjectInfo : ObjectInfo {
    override fun copyWithDynamicData(dynamicData: DynamicData): StoneObjectInfo
}
