package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData

interface InsectObjectInfo : ObjectInfo {
    override fun copyWithDynamicData(dynamicData: DynamicData): InsectObjectInfo
}
