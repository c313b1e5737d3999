/*
 * Room DAO for FavoriteFolderDb rows; Room generates the SQL, and the inserts overwrite a row
 * whose key already exists.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.belrelix.wtplant.database.model.FavoriteFolderDb

@Dao
abstract class FavoriteFolderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrReplace(folder: FavoriteFolderDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrUpdate(folders: List<FavoriteFolderDb>)

    @Query("SELECT * FROM FavoriteFolderDb")
    abstract suspend fun getAll(): List<FavoriteFolderDb>

    /**
     * Returns null when no row has this favoriteId; if several match, LIMIT 1 returns whichever
     * one SQLite reads first.
     */
    @Query("SELECT * FROM FavoriteFolderDb WHERE favoriteId = :favoriteId LIMIT 1")
    abstract suspend fun getByFavoriteId(favoriteId: Long): FavoriteFolderDb?
}
