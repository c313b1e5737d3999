/*
 * Defines local storage for object info records. One generic insert records a load time, and typed
 * lookups return each object kind. Records can be deleted all at once or by load time.
 */
package org.belrelix.wtplant.app.data.datasources.local.object_info

import java.util.Calendar
import org.belrelix.wtplant.app.data.model.object_info.InsectObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.MushroomObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfo
import org.belrelix.wtplant.app.data.model.object_info.StoneObjectInfo

interface IObjectInfoLocalDataSource {

    /**
     * The default is evaluated on each call, so omitting it stamps the record with the moment of
     * insertion.
     */
    suspend fun insertObjectInfo(
        objectInfo: ObjectInfo,
        loadTimeStamp: Calendar = Calendar.getInstance(),
    )

    /**
     * Lookups need both the server object id and the ref; null means no stored record of this kind
     * matched.
     */
    suspend fun getPlantObjectInfo(serverObjectId: String, ref: String): PlantObjectInfo?

    suspend fun getMushroomObjectInfo(serverObjectId: String, ref: String): MushroomObjectInfo?

    suspend fun getInsectObjectInfo(serverObjectId: String, ref: String): InsectObjectInfo?

    suspend fun getStoneObjectInfo(serverObjectId: String, ref: String): StoneObjectInfo?

    suspend fun deleteAllObjectInfo()

    /**
     * The cutoff is compared against the load time given to insertObjectInfo.
     */
    suspend fun deleteOldObjectInfo(loadTimeStamp: Calendar): Int
}
