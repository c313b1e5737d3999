/*
 * Declares loading and caching of per-object dynamic data and type-specific object info, keyed by
 * server object id. Most lookups return Result, so a failure comes back as a value; the cache
 * getter instead has a nullable return. Dynamic data can be refreshed from one recognition, a list
 * of history recognitions or a set of ids of one type. Both caches can be cleared entirely or
 * pruned by a load timestamp.
 */
package org.belrelix.wtplant.app.repository

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfo

interface IObjectRepository {

    /**
     * Returns observable flag of unlimited guides
     */
    fun unlimitedGuidesFlow(): Flow<Boolean>

    /**
     * Reads only the cache: there is no object type parameter and no Result, unlike
     * getDynamicData.
     */
    suspend fun getDynamicDataFromCache(serverObjectId: String): DynamicData?
    suspend fun updateDynamicData(list: List<DynamicData>)
    suspend fun updateDynamicDataFromRecognition(recognition: Recognition.Content)
    suspend fun updateDynamicDataFromHistoryRecognitions(recognitions: List<Recognition.Content>): Result<Unit>
    suspend fun updateDynamicDataByObjectIds(objectIds: Set<String>, type: ObjectType): Result<Unit>

    suspend fun getDynamicData(serverObjectId: String, type: ObjectType): Result<DynamicData>
    /**
     * List overload of the lookup above, with one object type shared by every id.
     */
    suspend fun getDynamicData(serverObjectIds: List<String>, type: ObjectType): Result<List<DynamicData>>

    suspend fun getPlantObjectInfo(serverObjectId: String): Result<PlantObjectInfo>
    suspend fun getStoneObjectInfo(serverObjectId: String): Result<StoneObjectInfo>
    suspend fun getInsectObjectInfo(serverObjectId: String): Result<InsectObjectInfo>
    suspend fun getMushroomObjectInfo(serverObjectId: String): Result<MushroomObjectInfo>

    /**
     * Looks the ref's server object id up on the server, then gives that object's info as the
     * lookups by id do.
     */
    suspend fun getObjectInfoByRef(ref: String): Result<ObjectInfo>

    //cache cleaning:
    suspend fun deleteAllDynamicData()
    /**
     * Unlike deleteOldObjectInfo, this takes a set of ids to exclude from pruning; both return an
     * Int.
     */
    suspend fun deleteOldDynamicData(loadTimeStamp: Calendar, exceptIds: Set<String>): Int

    suspend fun deleteAllObjectInfo()
    suspend fun deleteOldObjectInfo(loadTimeStamp: Calendar): Int
}
