/*
 * Declares the Room queries for plant reminders in remindersdb. Each is either a Flow that emits
 * again when the queried tables change or a suspend call. The joined loaders combine a reminder
 * with its favorite plant from myplantsdb, the plant's latin name from plantsdb and the owner's
 * profile status from socialprofiledb. They use LEFT JOINs, so a reminder is still returned when
 * those rows are missing, deleted or disabled. Removal works either as a soft delete through
 * updateReminderIsDeleted or as an outright delete through the delete methods.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.PlantReminderDb
import org.belrelix.wtplant.database.model.ReminderTypeDb
import org.belrelix.wtplant.database.model.ReminderWithMyPlantImagedDb

/**
 * Deleted reminders are soft-deleted through the deleted flag. Not every query filters them:
 * getReminderById and getAllReminders also return deleted rows.
 */
@Dao
abstract class ReminderDao {

    /**
     * Unlike getAllRemindersWithRemindTimeStartedFromFlow, this keeps every reminder type and
     * every remindTime.
     */
    @Transaction
    @Query("SELECT * FROM remindersdb WHERE isEnabled = 1 AND deleted = 0")
    abstract fun getEnabledRemindersFlow(): Flow<List<PlantReminderDb>>

    /**
     * SkipQueryVerification means this SQL is not checked against the schema at build time, so
     * each selected name must match a ReminderWithMyPlantImagedDb field by hand. Reminder columns
     * that clash with plant columns get aliases, for example r.localId as reminderLocalId next to
     * m.localId. The server thumbnails are renamed to thumbnail and thumbnailSmall.
     */
    @SkipQueryVerification
    @Transaction
    @Query(
        "SELECT r.id, r.remindTime, r.localId as reminderLocalId, r.deleted as reminderDeleted, r.serverId as reminderServerId, " +
            "r.favoriteLocalId, r.reminderType, r.isEnabled, r.reminderAction, r.comment, " +
            "m.localId, m.apiId, m.deleted, m.hasUnreadMessages, m.isEnabled, m.isFailed, m.isSynchronized, m.isPublic, " +
            "m.modifiedAt, m.name, m.plantId, m.serverThumbnail AS thumbnail, m.serverThumbnailSmall AS thumbnailSmall, " +
            "m.localThumbnail, m.localThumbnailSmall, " +
            "p.latinName, " +
            "CASE WHEN s.apiId IS NOT NULL THEN s.status ELSE 'OFFLINE' END AS status " +
            "FROM remindersdb AS r " +
            "LEFT JOIN myplantsdb AS m ON r.favoriteLocalId = m.localId AND m.deleted = 0 AND m.isEnabled = 1 " +
            "LEFT JOIN plantsdb AS p ON m.plantId = p.apiId AND p.deleted = 0 AND p.isEnabled = 1 " +
            "LEFT JOIN socialprofiledb AS s ON m.ownerId = s.apiId AND s.deleted = 0 AND s.isEnabled = 1 " +
            "WHERE r.id = :reminderId AND r.isEnabled = 1 AND r.deleted = 0"
    )
    /**
     * Returns null when the reminder id is missing, disabled or deleted. status is 'OFFLINE', not
     * NULL, when there is no plant or no enabled, undeleted profile matching the plant owner.
     */
    abstract suspend fun loadReminderWithPlant(reminderId: Long): ReminderWithMyPlantImagedDb?

    @Transaction
    @Query(
        "SELECT r.id, r.remindTime, r.localId as reminderLocalId, r.deleted as reminderDeleted, r.serverId as reminderServerId, " +
            "r.favoriteLocalId, r.reminderType, r.isEnabled, r.reminderAction, r.comment, " +
            "m.*, p.latinName, " +
            "CASE WHEN s.apiId IS NOT NULL THEN s.status ELSE 'OFFLINE' END AS status " +
            "FROM remindersdb AS r " +
            "LEFT JOIN myplantsdb AS m ON r.favoriteLocalId = m.localId AND m.deleted = 0 AND m.isEnabled = 1 " +
            "LEFT JOIN plantsdb AS p ON m.plantId = p.apiId AND p.deleted = 0 AND p.isEnabled = 1 " +
            "LEFT JOIN socialprofiledb AS s ON m.ownerId = s.apiId AND s.deleted = 0 AND s.isEnabled = 1 " +
            "WHERE r.favoriteLocalId = :favoriteLocalId AND r.deleted = 0 AND r.isEnabled = 1 " +
            "AND r.reminderType = :reminderType"
    )
    /**
     * A null favoriteLocalId is compared with = NULL, which is never true in SQL, so it yields an
     * empty list rather than the reminders that have no plant.
     */
    abstract fun loadRemindersSpecialByFavoriteLocalIdFlow(
        favoriteLocalId: String?,
        reminderType: ReminderTypeDb,
    ): Flow<List<PlantReminderDb>>

    @Transaction
    @Query(
        "SELECT r.id, r.remindTime, r.localId as reminderLocalId, r.deleted as reminderDeleted, r.serverId as reminderServerId, " +
            "r.favoriteLocalId, r.reminderType, r.isEnabled, r.reminderAction, r.comment, " +
            "m.*, p.latinName, " +
            "CASE WHEN s.apiId IS NOT NULL THEN s.status ELSE 'OFFLINE' END AS status " +
            "FROM remindersdb AS r " +
            "LEFT JOIN myplantsdb AS m ON r.favoriteLocalId = m.localId AND m.deleted = 0 AND m.isEnabled = 1 " +
            "LEFT JOIN plantsdb AS p ON m.plantId = p.apiId AND p.deleted = 0 AND p.isEnabled = 1 " +
            "LEFT JOIN socialprofiledb AS s ON m.ownerId = s.apiId AND s.deleted = 0 AND s.isEnabled = 1 " +
            "WHERE r.favoriteLocalId = :favoriteLocalId AND r.deleted = 0 AND r.isEnabled = 1"
    )
    /**
     * Uses the same joins as the typed loader but keeps every reminderType; a null favoriteLocalId
     * also yields an empty list here.
     */
    abstract fun loadRemindersByFavoriteLocalIdFlow(
        favoriteLocalId: String?
    ): Flow<List<PlantReminderDb>>

    @Transaction
    @Query(
        "SELECT r.id, r.remindTime, r.localId as reminderLocalId, r.deleted as reminderDeleted, r.serverId as reminderServerId, " +
            "r.favoriteLocalId, r.reminderType, r.isEnabled, r.reminderAction, r.comment, " +
            "m.*, p.latinName, " +
            "CASE WHEN s.apiId IS NOT NULL THEN s.status ELSE 'OFFLINE' END AS status " +
            "FROM remindersdb AS r " +
            "LEFT JOIN myplantsdb AS m ON r.favoriteLocalId = m.localId AND m.deleted = 0 AND m.isEnabled = 1 " +
            "LEFT JOIN plantsdb AS p ON m.plantId = p.apiId AND p.deleted = 0 AND p.isEnabled = 1 " +
            "LEFT JOIN socialprofiledb AS s ON m.ownerId = s.apiId AND s.deleted = 0 AND s.isEnabled = 1 " +
            "WHERE r.isEnabled = 1 AND r.deleted = 0"
    )
    /**
     * Emits every enabled, undeleted reminder, including those whose plant is gone; for those, the
     * plant columns and latinName are null and status is 'OFFLINE'.
     */
    abstract fun loadEnabledRemindersWithPlant(): Flow<List<ReminderWithMyPlantImagedDb>>

    @Transaction
    @Query("SELECT * FROM remindersdb WHERE id = :reminderId")
    abstract suspend fun getReminderById(reminderId: Long?): PlantReminderDb?

    @Transaction
    @Query("SELECT * FROM remindersdb")
    abstract suspend fun getAllReminders(): List<PlantReminderDb>

    @Transaction
    @Query("SELECT * FROM remindersdb WHERE isEnabled = 1 AND deleted = 0")
    abstract suspend fun getEnabledReminders(): List<PlantReminderDb>

    /**
     * Also returns disabled and deleted reminders; a null favoriteLocalId matches no row.
     */
    @Transaction
    @Query("SELECT * FROM remindersdb WHERE favoriteLocalId = :favoriteLocalId")
    abstract suspend fun getRemindersByFavoriteLocalId(favoriteLocalId: String?): List<PlantReminderDb>

    /**
     * Counts deleted and disabled rows as well, so the count can exceed what the enabled Flows
     * show.
     */
    @Transaction
    @Query("SELECT count(*) FROM remindersdb WHERE favoriteLocalId = :favoriteLocalId AND reminderType = :reminderType")
    abstract suspend fun countRemindersByFavoriteLocalId(
        favoriteLocalId: String?,
        reminderType: ReminderTypeDb,
    ): Int

    /**
     * The time comparison is strict: with from = 1000, a reminder at remindTime 1000 is left out
     * and one at 1001 is kept. HARVEST and WATER_AGAIN reminders never appear.
     */
    @Transaction
    @Query(
        "SELECT * FROM remindersdb WHERE isEnabled = 1 " +
            "AND reminderType != 'HARVEST' " +
            "AND reminderType != 'WATER_AGAIN' " +
            "AND deleted = 0 " +
            "AND remindTime > :from"
    )
    abstract fun getAllRemindersWithRemindTimeStartedFromFlow(from: Long): Flow<List<PlantReminderDb>>

    @Transaction
    @Query("SELECT count(*) FROM remindersdb WHERE isEnabled = 1 AND deleted = 0")
    abstract suspend fun allRemindersCount(): Int

    @Transaction
    @Insert
    abstract suspend fun saveReminder(plantReminder: PlantReminderDb): Long

    /**
     * Matches the row by primary key and returns the number of rows changed, which is 0 when that
     * id is absent.
     */
    @Transaction
    @Update
    abstract suspend fun updateReminder(plantReminder: PlantReminderDb): Int

    /**
     * serverId is cleared whether the flag is set or unset, so restoring a reminder also drops its
     * server link.
     */
    @Transaction
    @Query("UPDATE remindersdb SET deleted = :isDeleted, serverId = NULL WHERE id = :reminderId")
    abstract suspend fun updateReminderIsDeleted(reminderId: Long, isDeleted: Boolean): Int

    /**
     * Moves every reminder from one favorite local id to another. A null localItemLocalId matches
     * no row, while a null serverItemLocalId detaches the matched reminders from any favorite.
     */
    @Transaction
    @Query("UPDATE remindersdb SET favoriteLocalId = :serverItemLocalId WHERE favoriteLocalId = :localItemLocalId")
    abstract suspend fun updateReminderWithNewLocalId(
        localItemLocalId: String?,
        serverItemLocalId: String?,
    )

    /**
     * Removes the row for good, unlike updateReminderIsDeleted, so the reminder no longer appears
     * even in getAllReminders.
     */
    @Transaction
    @Query("DELETE FROM remindersdb WHERE id = :reminderId")
    abstract suspend fun deleteById(reminderId: Long)

    @Transaction
    @Query("DELETE FROM remindersdb")
    abstract suspend fun deleteAll()

    /**
     * Deletes every reminder of the favorite outright, whether enabled, disabled or already
     * soft-deleted.
     */
    @Transaction
    @Query("DELETE FROM remindersdb WHERE favoriteLocalId = :favoriteLocalId")
    abstract suspend fun deleteAllRemindersForFavorite(favoriteLocalId: String?)
}
