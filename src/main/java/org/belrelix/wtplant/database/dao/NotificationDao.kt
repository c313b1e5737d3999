/*
 * Declares the Room operations on UserNotificationDb: a Flow of all rows, a lookup by type text,
 * insert and whole-row update, a setter for the deleted flag, and two hard deletes, one by a list
 * of ids and one by age.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.UserNotificationDb

/**
 * The notification log. Rows marked deleted stay until removed; the readers return them too.
 */
@Dao
abstract class NotificationDao {

    @Query("SELECT * FROM UserNotificationDb")
    abstract fun allNotificationsFlow(): Flow<List<UserNotificationDb>>

    @Query("SELECT * FROM UserNotificationDb WHERE type = :type")
    abstract suspend fun getNotificationsByType(type: String): List<UserNotificationDb>

    @Insert
    abstract suspend fun insert(notification: UserNotificationDb)

    @Update
    abstract suspend fun update(notification: UserNotificationDb)

    /**
     * Changes only the flag on the row with this id; an id with no row is ignored.
     */
    @Query("UPDATE UserNotificationDb SET isDeleted = :isDeleted WHERE id = :id")
    abstract suspend fun updateDeletedMark(id: Int, isDeleted: Boolean)

    /**
     * Every listed id that has a row is removed in one statement; ids with no row are skipped.
     */
    @Query("DELETE FROM UserNotificationDb WHERE id IN (:ids)")
    abstract suspend fun removeNotificationByIds(ids: List<Int>)

    /**
     * The comparison is strict: a row whose updateDate equals timestamp is kept.
     */
    @Query("DELETE FROM UserNotificationDb WHERE updateDate < :timestamp")
    abstract suspend fun removeNotificationsOlderThan(timestamp: Long)
}
