/*
 * Caches object-info records for insects, mushrooms, plants and stones in the local database. Each
 * getter runs the same DAO lookup by server id and ref and maps the row with a converter for its
 * kind. Inserts convert back through the same Json instance and stamp each row with a load time in
 * epoch milliseconds, which deleteOldObjectInfo uses as its cutoff.
 */
package org.belrelix.wtplant.app.data.datasources.local.object_info

import java.util.Calendar

import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfo
import org.belrelix.wtplant.database.WTPlantDatabase

import kotlinx.serialization.json.Json

class ObjectInfoLocalDataSource(
    private val database: WTPlantDatabase,
    private val jsonMapper: Json,
) : IObjectInfoLocalDataSource {

    override suspend fun getInsectObjectInfo(serverObjectId: String, ref: String): InsectObjectInfo? {
        // The safe call yields null when the DAO finds no row for this id and ref pair, so callers
        // must handle a cache miss.
        return database.objectInfoDao().getObjectInfoByServerObjectId(serverObjectId, ref)?.toInsectDomain(jsonMapper)
    }

    override suspend fun getMushroomObjectInfo(serverObjectId: String, ref: String): MushroomObjectInfo? {
        return database.objectInfoDao().getObjectInfoByServerObjectId(serverObjectId, ref)
            ?.toMushroomDomain(jsonMapper)
    }

    override suspend fun getPlantObjectInfo(serverObjectId: String, ref: String): PlantObjectInfo? {
        return database.objectInfoDao().getObjectInfoByServerObjectId(serverObjectId, ref)?.toPlantDomain(jsonMapper)
    }

    override suspend fun getStoneObjectInfo(serverObjectId: String, ref: String): StoneObjectInfo? {
        return database.objectInfoDao().getObjectInfoByServerObjectId(serverObjectId, ref)?.toStoneDomain(jsonMapper)
    }

    override suspend fun insertObjectInfo(objectInfo: ObjectInfo, loadTimeStamp: Calendar) {
        // timeInMillis counts milliseconds since the epoch, so a stamp one second after it is
        // stored as 1000, the same scale as the deletion cutoff.
        database.objectInfoDao().insertObjectInfo(objectInfo.toData(jsonMapper, loadTimeStamp.timeInMillis))
    }

    override suspend fun deleteOldObjectInfo(loadTimeStamp: Calendar): Int {
        return database.objectInfoDao().deleteOldObjectInfo(loadTimeStamp.timeInMillis)
    }

    override suspend fun deleteAllObjectInfo() {
        database.objectInfoDao().deleteAllObjectInfo()
    }
}
