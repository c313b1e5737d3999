package org.belrelix.wtplant.app.data.datasources.remote.object_info

import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfo

class ObjectInfoRemoteDataSource(
    private val remoteManager: IRemoteManager
) : IObjectInfoRemoteDataSource {

    override suspend fun getInsectObjectInfo(serverObjectId: String, ref: String): Result<InsectObjectInfo> {
        return remoteManager.getInsectObjectInfo(ref).asResult().fold(
            onSuccess = {
                Result.success(it.toDomain(serverObjectId, ref) as InsectObjectInfo)
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    override suspend fun getMushroomObjectInfo(serverObjectId: String, ref: String): Result<MushroomObjectInfo> {
        return remoteManager.getMushroomObjectInfo(ref).asResult().fold(
            onSuccess = {
                Result.success(it.toDomain(serverObjectId, ref) as MushroomObjectInfo)
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    override suspend fun getPlantObjectInfo(serverObjectId: String, ref: String): Result<PlantObjectInfo> {
        return remoteManager.getPlantObjectInfo(ref).asResult().fold(
            onSuccess = {
                Result.success(it.toDomain(serverObjectId, ref) as PlantObjectInfo)
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    override suspend fun getStoneObjectInfo(serverObjectId: String, ref: String): Result<StoneObjectInfo> {
        return remoteManager.getStoneObjectInfo(ref).asResult().fold(
            onSuccess = {
                Result.success(it.toDomain(serverObjectId, ref) as StoneObjectInfo)
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    override suspend fun getObjectIdByRef(ref: String): Result<Pair<String, ObjectType>> {
        // The older response knows only plants as a type; a missing type is taken as a plant too.
        return remoteManager.getObjectInfo(ref).asResult().mapCatching {
            // mapCatching catches this throw, so a response without an id returns a failed Result
            // carrying this message instead of an exception.
            val id = it.id ?: throw IllegalStateException("No object id for ref $ref")
            id to ObjectType.PLANT
        }
    }

}
