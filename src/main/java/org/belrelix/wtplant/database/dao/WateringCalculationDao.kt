/*
 * Room DAO for watering calculations. It inserts one record, streams the whole table, and finds a
 * record by favorite id or local id, either once or as a Flow. A null favoriteLocalId in the Flow
 * query matches no row, because = NULL is never true in SQL.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.WateringCalculationDb

@Dao
abstract class WateringCalculationDao {

    /**
     * REPLACE overwrites a row with the same primary key; the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(record: WateringCalculationDb): Long

    /**
     * Emits the full table again after each change to it.
     */
    @Query("SELECT * FROM WateringCalculationDb")
    abstract fun loadAllFlow(): Flow<List<WateringCalculationDb>>

    /**
     * Returns null when no row matches; if several rows match, only the first row read is
     * returned.
     */
    @Query("SELECT * FROM WateringCalculationDb WHERE favoriteId == :favoriteId")
    abstract suspend fun getByFavoriteId(favoriteId: Long): WateringCalculationDb?

    @Query("SELECT * FROM WateringCalculationDb WHERE favoriteLocalId == :favoriteLocalId")
    abstract suspend fun getByFavoriteLocalId(favoriteLocalId: String): WateringCalculationDb?

    @Query("SELECT * FROM WateringCalculationDb WHERE favoriteLocalId = :favoriteLocalId")
    abstract fun loadByFavoriteLocalIdFlow(favoriteLocalId: String?): Flow<WateringCalculationDb?>
}
