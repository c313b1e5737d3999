/*
 * Adapts the database's dynamic data DAO to the domain layer: Calendar timestamps become epoch
 * milliseconds, domain DynamicData becomes DynamicDataDb rows on writes, and rows are mapped back
 * to domain objects on reads.
 */
package org.belrelix.wtplant.app.data.datasources.local.dynamic_data

import java.util.Calendar
import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.database.WTPlantDatabase
import timber.log.Timber

class DynamicDataLocalDataSource(
    private val database: WTPlantDatabase,
) : IDynamicDataLocalDataSource {

    /**
     * The cutoff goes to the DAO in milliseconds along with the ids to spare, and the Int returned
     * is the DAO's own result, passed through.
     */
    override suspend fun deleteOldDynamicData(loadTimeStamp: Calendar, exceptIds: Set<String>): Int {
        return database.dynamicDataDao().deleteOldDynamicData(loadTimeStamp.timeInMillis, exceptIds)
    }

    override suspend fun deleteAllDynamicData() {
        database.dynamicDataDao().deleteAllDynamicData()
    }

    /**
     * Every row in the batch gets the same load time, taken once from the Calendar.
     */
    override suspend fun updateDynamicData(list: List<DynamicData>, loadTimeStamp: Calendar) {
        database.dynamicDataDao().insertsDynamicData(list.toData(loadTimeStamp.timeInMillis))
    }

    override suspend fun updateDynamicData(item: DynamicData, loadTimeStamp: Calendar) {
        database.dynamicDataDao().insertDynamicData(item.toData(loadTimeStamp.timeInMillis))
    }

    /**
     * A missing row passes through as null, and the debug log is written only when a cached row is
     * found.
     */
    override suspend fun getDynamicDataByServerObjectId(serverObjectId: String): DynamicData? {
        return database.dynamicDataDao().getDynamicDataByServerObjectId(serverObjectId)?.let {
            Timber.d("object info dynamic data for $serverObjectId is taken from cache")
            it.toDomain()
        }
    }

    override suspend fun getExistedServerObjectIds(serverObjectIds: List<String>): List<String> {
        return database.dynamicDataDao().getExistedServerObjectIds(serverObjectIds)
    }
}
