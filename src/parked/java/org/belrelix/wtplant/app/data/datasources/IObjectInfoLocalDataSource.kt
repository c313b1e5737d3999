/*
 * Declares suspend lookup of stored object information by its ref string and insertion of new
 * entries.
 */
package org.belrelix.wtplant.app.data.datasources

import org.belrelix.wtplant.app.data.model.ObjectInfo

interface IObjectInfoLocalDataSource {
    suspend fun getObjectInfoByRef(ref: String): ObjectInfo?
    suspend fun insertObjectInfo(objectInfo: ObjectInfo)
}
