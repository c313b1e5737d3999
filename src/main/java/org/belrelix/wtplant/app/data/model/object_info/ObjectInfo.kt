/*
 * Contract shared by all object-info records. Because it is sealed, implementers must sit in this
 * module and package, so when-checks over it can be exhaustive.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.IRef

sealed interface ObjectInfo : IRef {
    val serverObjectId: String
    val genus: String?
    val dynamicData: DynamicData?
    fun copyWithDynamicData(dynamicData: DynamicData): ObjectInfo
    override fun ref(): String
}
