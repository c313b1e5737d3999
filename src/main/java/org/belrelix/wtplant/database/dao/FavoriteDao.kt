/*
 * Declares the Room queries for saved favorites, which FavoriteDao_Impl carries out. The plain
 * FavoriteDb methods insert, delete, look up and update single columns. The view methods add the
 * joined dynamic data and, in the reminder methods, each favorite's reminders. Methods returning
 * Flow run again when the tables they read change, while suspend methods run once. Lookups by
 * objectId pair it with trackingId through IS, so a favorite saved with a trackingId and one saved
 * without it stay apart.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.FavoriteDb
import org.belrelix.wtplant.database.model.FavoriteWithLocalImageAndFolderDbView
import org.belrelix.wtplant.database.model.FavoriteWithReminders

/**
 * Favorites (My Plants). The view reads come with the cached dynamic data of the plant, joined on
 * objectId; a favorite without a folder row is missing from the view.
 */
@Dao
abstract class FavoriteDao {

    /**
     * REPLACE makes a favorite with an existing key overwrite the stored row. The returned Long is
     * the row id, which for a new favorite saved with id 0 is the id the database picked.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(favorite: FavoriteDb): Long

    /**
     * Same replace rule for a whole list, written in one transaction; returns nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrUpdate(favorites: List<FavoriteDb>)

    /**
     * Rows are matched by id only; the other fields of the given objects are not compared.
     */
    @Delete
    abstract suspend fun delete(favorites: List<FavoriteDb>)

    @Query("SELECT * FROM FavoriteDb")
    abstract suspend fun getAll(): List<FavoriteDb>

    @Query("SELECT COUNT(*) FROM FavoriteDb")
    abstract suspend fun getAllCount(): Int

    /**
     * Emits the count again whenever FavoriteDb changes.
     */
    @Query("SELECT COUNT(*) FROM FavoriteDb")
    abstract fun getAllCountFlow(): Flow<Int>

    /**
     * Null when no favorite has this id.
     */
    @Query("SELECT * FROM FavoriteDb WHERE id = :id")
    abstract suspend fun getById(id: Long): FavoriteDb?

    @Query("SELECT * FROM FavoriteDb WHERE id = :id")
    abstract fun getByIdFlow(id: Long): Flow<FavoriteDb?>

    /**
     * Returns the first row with this localId, or null.
     */
    @Query("SELECT * FROM FavoriteDb WHERE localId = :localId")
    abstract suspend fun getByLocalId(localId: String): FavoriteDb?

    /**
     * IS matches a null trackingId too, so a null finds the favorite saved without one.
     */
    @Query("SELECT * FROM FavoriteDb WHERE objectId = :objectId AND trackingId IS :trackingId LIMIT 1")
    abstract suspend fun getByObjectIdAndTrackingId(objectId: String, trackingId: String?): FavoriteDb?

    @Query("SELECT * FROM FavoriteDb WHERE objectId = :objectId AND trackingId IS :trackingId LIMIT 1")
    abstract fun getByObjectIdAndTrackingIdFlow(objectId: String, trackingId: String?): Flow<FavoriteDb?>

    /**
     * IN compares with =, so a null in serverIds never matches a row. For example, [null, "s1"]
     * finds only the favorite whose serverId is s1.
     */
    @Query("SELECT * FROM FavoriteDb WHERE serverId IN (:serverIds)")
    abstract suspend fun getByServerIdIn(serverIds: List<String?>): List<FavoriteDb>

    /**
     * Favorites of these objects that were not saved from a recognition (no trackingId).
     */
    @Query("SELECT * FROM FavoriteDb WHERE trackingId IS NULL AND objectId IN (:objectIds)")
    abstract fun getNotTrackedFavoritesByIds(objectIds: List<String>): Flow<List<FavoriteDb>>

    /**
     * Every favorite of the view, emitted again when the view's rows or DynamicDataDb change.
     */
    @Query(VIEW_WITH_DYNAMIC_DATA)
    abstract fun getAllWithLocalImageAndFolderFlow(): Flow<List<FavoriteWithLocalImageAndFolderDbView>>

    /**
     * Appends a WHERE to the shared view query; null when no view row has this id.
     */
    @Query("$VIEW_WITH_DYNAMIC_DATA WHERE v.id = :id")
    abstract suspend fun getFavoriteWithLocalImageAndFolderById(id: Long): FavoriteWithLocalImageAndFolderDbView?

    @Query("$VIEW_WITH_DYNAMIC_DATA WHERE v.id = :id")
    abstract fun getFavoriteWithLocalImageAndFolderByIdFlow(id: Long): Flow<FavoriteWithLocalImageAndFolderDbView?>

    /**
     * Filters on the view's favoriteLocalId column.
     */
    @Query("$VIEW_WITH_DYNAMIC_DATA WHERE v.favoriteLocalId = :localId")
    abstract suspend fun getFavoriteWithLocalImageAndFolderByLocalId(localId: String): FavoriteWithLocalImageAndFolderDbView?

    @Query("$VIEW_WITH_DYNAMIC_DATA WHERE v.objectId = :objectId AND v.trackingId IS :trackingId LIMIT 1")
    abstract suspend fun getPlantByObjectIdAndTrackingId(objectId: String, trackingId: String?): FavoriteWithLocalImageAndFolderDbView?

    @Transaction
    @Query(VIEW_WITH_DYNAMIC_DATA)
    abstract fun getFavoritesWithRemindersFlow(): Flow<List<FavoriteWithReminders>>

    @Transaction
    @Query(VIEW_WITH_DYNAMIC_DATA)
    abstract suspend fun loadFavoritesWithRemindersList(): List<FavoriteWithReminders>

    /**
     * Removes the row outright, whereas markFavoriteToBeDeleted keeps the row and only sets a
     * flag.
     */
    @Query("DELETE FROM FavoriteDb WHERE id = :id")
    abstract suspend fun deleteFavorite(id: Long)

    @Query("DELETE FROM FavoriteDb")
    abstract suspend fun deleteAll()

    /**
     * Only sets needToBeDeleted to 1; the row stays and still shows up in every query here.
     */
    @Query("UPDATE FavoriteDb SET needToBeDeleted = 1 WHERE id = :id")
    abstract suspend fun markFavoriteToBeDeleted(id: Long)

    @Query("UPDATE FavoriteDb SET needToBeDeleted = 0 WHERE id = :id")
    abstract suspend fun markFavoriteToBeNotDeleted(id: Long)

    @Query("UPDATE FavoriteDb SET customName = :newName WHERE id = :id")
    abstract suspend fun updateCustomName(id: Long, newName: String)

    @Query("UPDATE FavoriteDb SET serverId = :serverId WHERE id = :id")
    abstract suspend fun updateServerId(id: Long, serverId: String)

    @Query("UPDATE FavoriteDb SET localImageId = :localImageId WHERE id = :favoriteId")
    abstract suspend fun updateLocalImageId(favoriteId: Long, localImageId: Long)

    /**
     * The LEFT JOIN keeps favorites that have no DynamicDataDb row, with all their d columns NULL.
     * The view columns take positions 0 to 15 and the dynamic data takes 16 to 24.
     * FavoriteDao_Impl reads these positions, so any change to this list needs a matching change
     * in its reader.
     */
    companion object {
        /**
         * The view's columns, then the DynamicDataDb columns of the favorite's object. Both have a
         * ref column, so the columns are listed and read by position.
         */
        const val VIEW_WITH_DYNAMIC_DATA = "SELECT v.id, v.customName, v.serverId, v.objectId, v.objectImageId, " +
            "v.userImageId, v.trackingId, v.ref, v.ref2, v.refCommon, v.localImageId, v.localImagePath, " +
            "v.localImageCropRegion, v.favoriteLocalId, v.needToBeDeleted, v.folderType, " +
            "d.serverObjectId, d.ref, d.botanicalName, d.cname, d.commonNames, d.tags, d.guide, " +
            "d.serverImageId, d.loadTimeStamp " +
            "FROM FavoriteWithLocalImageAndFolderDbView AS v LEFT JOIN DynamicDataDb AS d ON v.objectId = d.serverObjectId"
    }
}
