/*
 * Local cache contract for DynamicData: writes stamped with a load time, lookups by server object
 * id, and bulk or age-based deletion.
 */
package org.belrelix.wtplant.app.data.datasources.local.dynamic_data

import java.util.Calendar
import org.belrelix.wtplant.app.data.model.DynamicData

interface IDynamicDataLocalDataSource {

    suspend fun deleteAllDynamicData()

    suspend fun deleteOldDynamicData(loadTimeStamp: Calendar, exceptIds: Set<String>): Int

    /**
     * The default Calendar is created on each call, so leaving it out stamps the data with the
     * current time.
     */
    suspend fun updateDynamicData(list: List<DynamicData>, loadTimeStamp: Calendar = Calendar.getInstance())

    suspend fun updateDynamicData(item: DynamicData, loadTimeStamp: Calendar = Calendar.getInstance())

    suspend fun getDynamicDataByServerObjectId(serverObjectId: String): DynamicData?

    suspend fun getExistedServerObjectIds(serverObjectIds: List<String>): List<String>

}
