/*
 * Declares the lookup of object info by a reference string, returned as DataResult.
 */
package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.ObjectInfo

interface IObjectInfoRemoteDataSource {
    suspend fun getObjectInfo(ref: String): DataResult<ObjectInfo>
}
