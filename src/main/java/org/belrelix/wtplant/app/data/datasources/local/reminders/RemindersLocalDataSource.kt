package org.belrelix.wtplant.app.data.datasources.local.reminders

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged
import org.belrelix.wtplant.app.utils.toDayStartTime
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.ReminderTypeDb

class RemindersLocalDataSource(
    private val database: WTPlantDatabase
) : IRemindersLocalDataSource {

    override suspend fun allReminders(): List<PlantReminder> =
        database.reminderDao().getAllReminders().map { it.toDomain() }

    override suspend fun allRemindersByFavoriteLocalId(favoriteLocalId: String?): List<PlantReminder> =
        database.reminderDao().getRemindersByFavoriteLocalId(favoriteLocalId).map { it.toDomain() }

    override suspend fun allRemindersCount(): Int = database.reminderDao().allRemindersCount()

    override suspend fun countRemindersSpecialByFavoriteLocalId(favoriteLocalId: String?): Int =
        database.reminderDao().countRemindersByFavoriteLocalId(favoriteLocalId, ReminderTypeDb.SPECIAL)

    override suspend fun deleteAllReminders() {
        database.reminderDao().deleteAll()
    }

    override suspend fun deleteAllRemindersForFavorite(favoriteLocalId: String?) {
        database.reminderDao().deleteAllRemindersForFavorite(favoriteLocalId)
    }

    override suspend fun enabledReminders(): List<PlantReminder> =
        database.reminderDao().getEnabledReminders().map { it.toDomain() }

    override suspend fun getReminderWithPlantById(reminderId: Long): ReminderWithMyPlantImaged? =
        database.reminderDao().loadReminderWithPlant(reminderId)?.toReminderWithMyPlantImagedDomain()

    /**
     * The lower bound is taken from day.toDayStartTime(), not from day itself, so the query bound
     * depends only on what that conversion returns.
     */
    override fun loadAllRemindersFromDay(day: Calendar): Flow<List<PlantReminder>> =
        database.reminderDao().getAllRemindersWithRemindTimeStartedFromFlow(
            day.toDayStartTime().timeInMillis
        ).map { list -> list.map { it.toDomain() } }

    override fun loadEnabledReminders(): Flow<List<PlantReminder>> =
        database.reminderDao().getEnabledRemindersFlow().map { list -> list.map { it.toDomain() } }

    override fun loadEnabledRemindersWithPlant(): Flow<List<ReminderWithMyPlantImaged>> =
        database.reminderDao().loadEnabledRemindersWithPlant().map { list ->
            list.map { it.toReminderWithMyPlantImagedDomain() }
        }

    override fun loadRemindersByFavoriteLocalId(favoriteLocalId: String?): Flow<List<PlantReminder>> =
        database.reminderDao().loadRemindersByFavoriteLocalIdFlow(favoriteLocalId).map { list ->
            list.map { it.toDomain() }
        }

    override fun loadRemindersSpecialByFavoriteLocalId(favoriteLocalId: String?): Flow<List<PlantReminder>> =
        database.reminderDao()
            .loadRemindersSpecialByFavoriteLocalIdFlow(favoriteLocalId, ReminderTypeDb.SPECIAL)
            .map { list -> list.map { it.toDomain() } }

    /**
     * A null id is passed straight to the DAO, and a null row becomes a null result.
     */
    override suspend fun reminderById(reminderId: Long?): PlantReminder? =
        database.reminderDao().getReminderById(reminderId)?.toDomain()

    /**
     * This removes the row by id, unlike updateReminderIsDeleted, which only sets a flag on it.
     */
    override suspend fun removeReminderById(reminderId: Long) {
        database.reminderDao().deleteById(reminderId)
    }

    /**
     * The Long returned is whatever the DAO's saveReminder gives back, unchanged.
     */
    override suspend fun saveReminder(plantReminder: PlantReminder): Long =
        database.reminderDao().saveReminder(plantReminder.toData())

    /**
     * The DAO result is tested as a count: for example, 1 returns the reminder's own id, and 0
     * returns -1.
     */
    override suspend fun updateReminder(plantReminder: PlantReminder): Long {
        val result = database.reminderDao().updateReminder(plantReminder.toData())
        return if (result > 0) plantReminder.id else -1
    }

    /**
     * Marks the reminder deleted by setting its flag to true instead of removing the row; the
     * result follows the same id-or-minus-one rule as updateReminder.
     */
    override suspend fun updateReminderIsDeleted(plantReminder: PlantReminder): Long {
        val result = database.reminderDao().updateReminderIsDeleted(plantReminder.id, true)
        return if (result > 0) plantReminder.id else -1
    }

    /**
     * Moves reminders linked to oldLocalId over to newLocalId; either id may be null.
     */
    override suspend fun updateReminderNewWithLocalId(oldLocalId: String?, newLocalId: String?) {
        database.reminderDao().updateReminderWithNewLocalId(oldLocalId, newLocalId)
    }

}
