/*
 * Declares the Room queries on the ObjectInfoDb cache: a lookup by object id together with ref, an
 * insert that replaces a clashing row, a delete by age, and a full clear.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.belrelix.wtplant.database.model.ObjectInfoDb

/**
 * Cache of object info pages, one row per serverObjectId.
 */
@Dao
abstract class ObjectInfoDao {

    /**
     * Returns null unless a row matches both values.
     */
    @Query("SELECT * FROM ObjectInfoDb WHERE serverObjectId = :serverObjectId AND ref = :ref LIMIT 1")
    abstract suspend fun getObjectInfoByServerObjectId(serverObjectId: String, ref: String): ObjectInfoDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertObjectInfo(objectInfo: ObjectInfoDb)

    /**
     * Returns the number of removed rows.
     */
    @Query("DELETE FROM ObjectInfoDb WHERE loadTimeStamp <= :loadTimeStamp")
    abstract suspend fun deleteOldObjectInfo(loadTimeStamp: Long): Int

    /**
     * Empties the cache regardless of how old the rows are.
     */
    @Query("DELETE FROM ObjectInfoDb")
    abstract suspend fun deleteAllObjectInfo()
}
