/*
 * Declares the remote lookups for dynamic object data, either by one server object id or by many,
 * each scoped to a language and object type and returning a Result.
 */
package org.belrelix.wtplant.app.data.datasources.remote.dymanic_data

import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.object_info.ObjectType

interface IDynamicDataRemoteDataSource {
    suspend fun getDynamicDataByServerObjectId(
        id: String,
        lang: Lang,
        type: ObjectType
    ): Result<DynamicData>

    suspend fun getDynamicDataByServerObjectIds(
        ids: List<String>,
        lang: Lang,
        type: ObjectType
    ): Result<List<DynamicData>>
}
