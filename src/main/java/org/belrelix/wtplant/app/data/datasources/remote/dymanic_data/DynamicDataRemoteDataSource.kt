/*
 * Fetches dynamic object data from the remote manager and converts the responses into DynamicData
 * models. The single-id lookup reuses the batch call with a one-element list, then turns an empty
 * result into ObjectNotFoundException.
 */
package org.belrelix.wtplant.app.data.datasources.remote.dymanic_data

import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.error.ObjectNotFoundException
import org.belrelix.wtplant.app.data.model.object_info.ObjectType

internal class DynamicDataRemoteDataSource(
    private val remoteManager: IRemoteManager
) : IDynamicDataRemoteDataSource {

    override suspend fun getDynamicDataByServerObjectId(
        id: String,
        lang: Lang,
        type: ObjectType
    ): Result<DynamicData> {
        val itemsResult = getDynamicDataByServerObjectIds(
            ids = listOf(id),
            lang = lang,
            type = type
        )
        if (itemsResult.isFailure) {
            // The batch call's original exception is passed on unchanged, wrapped in a failure of
            // the single-item result type.
            return Result.failure(itemsResult.exceptionOrNull()!!)
        }
        val item = itemsResult.getOrThrow().firstOrNull()
            ?: return Result.failure(ObjectNotFoundException(id))
        return Result.success(item)
    }

    override suspend fun getDynamicDataByServerObjectIds(
        ids: List<String>,
        lang: Lang,
        type: ObjectType
    ): Result<List<DynamicData>> {
        val request = buildRequest(ids, lang, type)

        // Items that cannot be converted are dropped without error, and any exception thrown while
        // converting becomes a failed Result through mapCatching.
        return remoteManager.getDynamicData(request)
            .asResult()
            .mapCatching { list ->
                list.mapNotNull { it.toDomain() }
            }
    }
}
