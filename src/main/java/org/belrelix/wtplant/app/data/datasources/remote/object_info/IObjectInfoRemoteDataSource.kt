package org.belrelix.wtplant.app.data.datasources.remote.object_info

import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectType

/**
 * Each lookup takes the server-side object id and a ref, one method per object kind.
 */
interface IObjectInfoRemoteDataSource {

    suspend fun getInsectObjectInfo(serverObjectId: String, ref: String): Result<ObjectInfo>

    suspend fun getMushroomObjectInfo(serverObjectId: String, ref: String): Result<ObjectInfo>

    suspend fun getPlantObjectInfo(serverObjectId: String, ref: String): Result<ObjectInfo>

    suspend fun getStoneObjectInfo(serverObjectId: String, ref: String): Result<ObjectInfo>

    /**
     * The server object id and type of a ref, read from the older by-URL object-info response.
     */
    suspend fun getObjectIdByRef(ref: String): Result<Pair<String, ObjectType>>

}
