/*
 * Declares Room access to DynamicDataDb rows keyed by serverObjectId: replacing inserts, lookups
 * by id, and deletion of stale rows or of all rows.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.belrelix.wtplant.database.model.DynamicDataDb

@Dao
abstract class DynamicDataDao {

    /**
     * Returns the subset of the given ids that already have a row; ids with no row are left out.
     */
    @Query("SELECT serverObjectId FROM DynamicDataDb WHERE serverObjectId in (:serverObjectIds)")
    abstract suspend fun getExistedServerObjectIds(serverObjectIds: List<String>): List<String>

    /**
     * REPLACE: an existing row that clashes on a unique key is removed and the new row is inserted
     * in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDynamicData(item: DynamicDataDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertsDynamicData(list: List<DynamicDataDb>)

    @Query("SELECT * FROM DynamicDataDb WHERE serverObjectId = :serverObjectId LIMIT 1")
    abstract suspend fun getDynamicDataByServerObjectId(serverObjectId: String): DynamicDataDb?

    @Query("DELETE FROM DynamicDataDb WHERE (timeStamp <= :loadTimeStamp) AND (serverObjectId NOT IN (:exceptIds))")
    abstract suspend fun deleteOldDynamicData(loadTimeStamp: Long, exceptIds: Set<String>): Int

    /**
     * Empties the whole table.
     */
    @Query("DELETE FROM DynamicDataDb")
    abstract suspend fun deleteAllDynamicData()
}
