/*
 * Declares Room access to AutoDiagnoseAccessDb: counting rows, reading the shown flag for one
 * trackingId, and saving an entry.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.belrelix.wtplant.database.model.AutoDiagnoseAccessDb

@Dao
abstract class AutoDiagnoseAccessDao {

    @Query("SELECT COUNT(*) FROM AutoDiagnoseAccessDb")
    abstract suspend fun diagnosingCount(): Int

    @Query("SELECT autoDiagnoseShowed FROM AutoDiagnoseAccessDb WHERE trackingId = :trackingId")
    abstract suspend fun isAutoDiagnoseShowed(trackingId: String): Boolean

    /**
     * A row that conflicts on a unique key is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun autoDiagnoseShowed(autoDiagnoseAccess: AutoDiagnoseAccessDb)

}
